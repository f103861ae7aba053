/*
 * Builds a StringValue record for a text-table parameter. It creates the record and fills in the
 * common names through ValueParser.parse. It then copies the long name of each text-table element
 * in the parameter's database object into the possible-values list. Finally it reads the current
 * value as a Unicode string and appends that value as a sample. A failed value read is logged and
 * does not stop the method.
 */
package com.quaterio.diagfw.diagnosticapi.otx.parsers;

import asam.d.MCDDbParameter;
import asam.d.MCDException;
import asam.d.MCDParameter;

import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.datarecord.Value;

import java.util.logging.Level;
import java.util.logging.Logger;

/****************************************************************************/
/*!
 *  @brief TextTableValueParser parses wParameter and builds TextTable
 *
 *  @addtogroup DavinciESeriesService main parser API
 *
 *  @{
 */
/****************************************************************************/

public class TextTableValueParser extends ValueParser implements ITextTableValueParser {

    /************************ Global Variables **********************************/

    private static final Logger LOGGER = Logger.getLogger(TextTableValueParser.class.getName());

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

        dataRecordValue = (Value<?>) DataRecordFactory.eINSTANCE.createStringValue();
        // This must follow the record's creation, since ValueParser.parse writes into
        // dataRecordValue.
        super.parse(parameter);

        LOGGER.finer("Parsing wParameter " + ((MCDParameter) parameter.getMCD()).getLongName() + " to TextTable ...");
        // get text table db object
        MCDDbParameter textTable = ((MCDParameter) parameter.getMCD()).getDbObject();
        // The count is taken once, so a count of zero leaves the possible-values list empty.
        // Elements are added in index order, which keeps the database order.
        long noOfPossibleValues = textTable.getTextTableElements().getCount();
        for (int i = 0; i < noOfPossibleValues; i++) {
            ((StringValue) dataRecordValue).getPossibleValuesList()
                    .add(((MCDParameter) parameter.getMCD()).getDbObject().getTextTableElements().getItemByIndex(i).getLongName());
        }

        // Only the value read is guarded. A failure leaves the value unset, and the sample added
        // next is whatever getValue returns at that point.
        try {
            // used UNICODE formatted string
            ((StringValue) dataRecordValue).setValue(((MCDParameter) parameter.getMCD()).getValue().getUnicode2string());
        } catch (MCDException e) {
            LOGGER.log(Level.SEVERE,
                    "Failed to get valueAsString from wParameter " + ((MCDParameter) parameter.getMCD()).getLongName());
        }
        ((StringValue) dataRecordValue).getSampleList().add((String) ((StringValue) dataRecordValue).getValue());
        LOGGER.finer("Parsing wParameter to StringValue completed.");
        return (StringValue) dataRecordValue;
    }
}
/** @} ***********/

/******************************** E-N-D *************************************/
