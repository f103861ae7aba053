/*
 * Supplies factory methods that each return a fresh Eclipse data-binding UpdateValueStrategy whose
 * convert override reshapes a value as it moves between a bound field and its model. Strategies
 * cover uppercasing, adding a command prefix, formatting dates and minute durations, keeping a
 * four-character suffix, computing a checksum, and wrapping EObjects in observable lists. Two of
 * them also attach a caller-supplied validator at a fixed stage of the binding pipeline. Callers
 * reach the methods through the shared INSTANCE; the class holds no mutable state.
 */
package com.quaterio.diagfw.application.view.validators;

import com.quaterio.diagfw.application.util.CheckSumAlgorithm;
import com.quaterio.diagfw.application.util.LoggerUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.logging.Logger;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/***
 * Update strategies.
 */
public class CustomUpdateStrategies {

    /**
     * Private so that INSTANCE, created once below, is the only instance.
     */
    private CustomUpdateStrategies() {
        // do nothing
    }

    private static final Logger LOGGER = Logger.getLogger(CustomUpdateStrategies.class.getName());

    /** Default date format. */
    private static final String DATE_FORMAT = "yyyy/MM/dd";
    
    /** Default time format. */
    private static final String DURATION_FORMAT = "%04dh%02d";

    /** Shared instance. */
    public static final CustomUpdateStrategies INSTANCE = new CustomUpdateStrategies();
    
    /**
     * The UpdateValueStrategy default implementation that changes input to UpperCase.
     */
    public UpdateValueStrategy getDefaultUpdateValueStrategy() {
        return new UpdateValueStrategy() {
            @Override
            public Object convert(Object value) {
                // A null input yields the empty string rather than null, so the target never
                // receives null.
                if (value != null) {
                    return String.valueOf(value).toUpperCase();

                }
                return "";
            }
        };
    }

    public UpdateValueStrategy getStringFormatter(final String errorString) {
        return new UpdateValueStrategy() {
            @Override
            public Object convert(Object value) {
                // Same uppercasing as the default strategy, except that a null input yields the
                // caller's errorString, for example a placeholder text.
                if (value != null) {
                    return String.valueOf(value).toUpperCase();

                }
                return errorString;
            }
        };
    }

    /***
     * Custom strategy that adds a string command in front e.g. M, F, B, R
     * @param inFront - String command
     * @param beforeValidator - validator
     * @return
     */
    public UpdateValueStrategy addInFront(final String inFront, final IValidator beforeValidator) {
        UpdateValueStrategy valueStrategy =  new UpdateValueStrategy() {
            @Override
            public Object convert(Object value) {
                // The value is trimmed and uppercased before the prefix test, so with inFront "M"
                // both " m12 " and "12" become "M12", while a blank input stays "".
                if (value != null) {
                    String toWrite = String.valueOf(value).trim().toUpperCase();
                    if (!toWrite.isEmpty() && !toWrite.startsWith(inFront)) {
                        toWrite = new StringBuilder(inFront).append(toWrite).toString();
                    }
                    return toWrite;

                }

                return ""; 
            }
        };

        // The before-set validator checks the converted, prefixed value just before it is written
        // to the destination.
        valueStrategy.setBeforeSetValidator(beforeValidator);
        return valueStrategy;
    }

    /**
     * Strategy that formats the string to be a date.
     * 
     * @param errorResponse
     * @return
     */
    public UpdateValueStrategy convertToDate(final String errorResponse) {
        return new UpdateValueStrategy() {
            @Override
            public Object convert(Object value) {
                // Three outcomes: a Date is formatted, any other non-null value is logged and
                // becomes "", and null becomes errorResponse.
                if (value != null) {
                    if (value instanceof Date) {
                        // value is java.util.Date
                        LOGGER.finest("... converting date to apropriate format ...");
                        // A new SimpleDateFormat is built for each call, so no formatter instance
                        // is shared between conversions.
                        return new SimpleDateFormat(DATE_FORMAT).format(((Date) value).getTime());
                    }
                    LOGGER.log(LoggerUtils.INTER, "... conversion to date failed!");
                    return "";

                }
                return errorResponse;
            }
        };
    }

    /**
     * Converts time format from minutes to hours. So the 4800 minutes will be converted to 0080h00.
     * @return
     */
    public UpdateValueStrategy convertToHours() {
        return new UpdateValueStrategy() {
            @Override
            public Object convert(Object value) {
                if (value != null) {
                    try {
                        // Integer division gives the hours and the remainder gives the minutes:
                        // 4800 becomes "0080h00" and 125 becomes "0002h05", with hours padded to
                        // four digits and minutes to two.
                        return String.valueOf(String.format(DURATION_FORMAT, ((Integer) value) / 60, ((Integer) value) % 60));

                    } catch (IllegalFormatException ex) {
                        LOGGER.log(LoggerUtils.INTER, "Conversion to hours failed! ", ex);
                        // If formatting throws, the raw minute count is returned as a string.
                        return String.valueOf(((Integer) value));
                    }

                }
                return "";
            }
        };
    }


    /**
     * Gets the string back to model, check only for the comparison.
     * 
     * @param customValidator
     *            - value validator.
     * @return UpdateValueStrategy - a strategy for the getBack2Model.
     */
    public UpdateValueStrategy getStrategyBack2Model(final IValidator customValidator) {
        UpdateValueStrategy valueStrategy =  new UpdateValueStrategy() {
            @Override   
            public Object convert(Object value) {
                // The default conversion runs first and its result is uppercased as a string.
                return super.convert(value).toString().toUpperCase();
            }
        };
        // The after-get validator checks the value read from the source before convert is applied.
        valueStrategy.setAfterGetValidator(customValidator);
        return valueStrategy;

    }


    public UpdateValueStrategy getVehicleModelUpdateValueStrategy() {
        return new UpdateValueStrategy() {
            @Override
            public Object convert(Object value) {
                if (value != null) {
                    // Only the last four characters are kept, so "ABC12345" becomes "2345";
                    // shorter values and null pass through unchanged.
                    final int strLen = value.toString().length();
                    if (strLen >= 4) {
                        return value.toString().substring(strLen - 4, strLen);
                    }
                }

                return value;
            }

        };
    }

    public UpdateValueStrategy createEStructuralFeatureConverter(
            final EStructuralFeature feature) {
        return new UpdateValueStrategy() {
            @Override
            public Object convert(Object value) {
                // An EObject is replaced by an observable list of the given feature on that
                // object, and any other value gets the default conversion.
                if (value instanceof EObject) {
                    return EMFProperties.list(feature).observe(value);
                }
                return super.convert(value);
            }
        };
    }

    public UpdateValueStrategy getChecksumUpdateValueStrategy() {
        return new UpdateValueStrategy() {
            @Override
            public Object convert(Object value) {
                if (value != null) {
                    // The checksum is computed from the value's string form by the shared
                    // CheckSumAlgorithm instance; null yields "".
                    return CheckSumAlgorithm.getInstance().getCheckSumValue(
                            value.toString());
                }
                return "";
            }

        };
    }

    
    /***
     * Custom updateValuaStrategy for String type field
     * @return UpdateValueStrategy
     */
    public UpdateValueStrategy getTextFieldUpdateValueStrategy(){
    	return new UpdateValueStrategy()
        {
    		
    		@Override
        	public Object convert(Object value)
        	{
        		// Converts any non-null value to its string form and maps null to "", unlike the
        		// default strategy, which uppercases.
        		if(value != null){
        			return value.toString();
        		}
        		return "";
        	}
        };    	
    }
    
}
