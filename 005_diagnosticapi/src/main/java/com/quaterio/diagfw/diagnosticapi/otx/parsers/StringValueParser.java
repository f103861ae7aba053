package com.quaterio.diagfw.diagnosticapi.otx.parsers;

import asam.d.MCDException;
import asam.d.MCDParameter;

import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.datarecord.Value;

import java.util.logging.Logger;

import org.apache.xmlbeans.impl.common.XMLChar;

/****************************************************************************/
/*!
 *  @brief StringValueParser parses wParameter and builds StringValue
 *
 *  @addtogroup DavinciESeriesService main parser API
 *
 *  @{
 */
/****************************************************************************/

public class StringValueParser extends ValueParser implements IStringValueParser {

    /************************ Global Variables **********************************/

    private static final Logger LOGGER = Logger.getLogger(StringValueParser.class.getName());

    /************************ Methods *******************************************/

    /**********************************************************************/
    /*!
     * @brief Parse the received WParameter to stringValue
     *
     * @param parameter
     *        a DPart wparameter
     * @return stringValue the created and setted data record value
     * @throws MCDException
     *         if failed to convert value
     *
     ************************************************************************/
    @Override
    public StringValue parseValue(WParameter parameter) throws MCDException {
        // The record is created before super.parse, which writes the parameter names into it.
        dataRecordValue = (Value<?>) DataRecordFactory.eINSTANCE.createStringValue();
        super.parse(parameter);
        LOGGER.finer("Parsing wParameter " + ((MCDParameter) parameter.getMCD()).getLongName() + " to StringValue ...");

        String value = ((MCDParameter) parameter.getMCD()).getValue().getUnicode2string();

        // Filter the invalid XML chars
        StringBuilder filteredValue = new StringBuilder();
        char charc;
        // Drops every char that XML does not allow, e.g. U+0001 is removed while tab and newline
        // stay. Each UTF-16 char is checked on its own, so a surrogate pair is tested half by
        // half. Input made only of invalid chars yields an empty string.
        for (int cnt = 0; cnt < value.length(); cnt++) {
            charc = value.charAt(cnt);
            if (XMLChar.isValid(charc)) {
                filteredValue.append(charc);
            }
        }
        ((StringValue) dataRecordValue).setValue(filteredValue.toString());
        ((StringValue) dataRecordValue).getSampleList().add(filteredValue.toString());
        LOGGER.finer("Parsing wParameter to StringValue completed.");
        return (StringValue) dataRecordValue;
    }

}
/** @} ***********/

/******************************** E-N-D *************************************/
