/*
 * Supplies data-binding validators for vehicle fields, each returning an ok or error IStatus whose
 * message comes from the Messages bundle. The VIN validator checks the maximum length first and
 * then scans for forbidden symbols through regularExpressionCheck. Each validator casts the
 * incoming value to String.
 */
package com.quaterio.diagfw.application.view.validators;

import com.quaterio.diagfw.application.messages.Messages;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;

/***
 * Application validator. 
 */
public class CustomValidators {

    /**
     * Private so that callers use the shared INSTANCE.
     */
    private CustomValidators() {}
    
    /** Maximum length of the vin field. */
    protected static final int VIN_LENGTH_MAX = 20;
    
    /** Shared instance. */
    public static final CustomValidators INSTANCE = new CustomValidators();
    
    /**
     * Length of the VIN must be max 20
     * and contains the letters and numbers
     * @return
     */
    public IValidator vinValidator(){
        return new IValidator(){
			
			@Override
			public IStatus validate(Object value) {
				String strValue = (String)value;
				// Because the length check runs first, a VIN that is both too long and contains
				// symbols reports only the length error.
				if(strValue.length() > VIN_LENGTH_MAX){
					return ValidationStatus.error(Messages.get().validationStatusVinCharsNumbersLettersMax);
				}
				// A true result means at least one forbidden character was found, so it leads to
				// an error.
				if(regularExpressionCheck(strValue)) {
					return ValidationStatus.error(Messages.get().validationStatusVinCharsNumbersLettersSpecialChar);
				}
				return ValidationStatus.ok();
			}        	
        };
    }
    
    /**
     * Returns number of letters found in string.
     * @param str
     * @return
     */
    int countCharacters(String str) {
        int letters = 0;
         
        // Character.isLetter also counts non-ASCII letters; "AB12" gives 2.
        for (char c : str.toCharArray()) {
            letters += (Character.isLetter(c)) ? 1 : 0;
        }
 
        return letters;
    }
    
   /**
    * Engine type must start with letter M
    * @return
    */ 
    public IValidator engineValidator() {
    	return new IValidator() {
            @Override
            public IStatus validate(Object value)
            {
            	String str = (String)value;
            	// The test is case-sensitive: "M123" passes, while "m123" fails.
            	if (str.startsWith("M"))
            		return ValidationStatus.ok();
            	else
            		return ValidationStatus.error(Messages.get().validationStatusStartWithM);
            }        	
        };    	
    }
    
	/**
	 * Model number must be 4 characters long
	 * @return
	 */
	public IValidator modelNumberValidator() {
		return new IValidator() {
			@Override
			public IStatus validate(Object value) {
				String str = (String) value;
				// Exactly four characters pass: "1234" is ok, while "123" and "12345" give an
				// error.
				if (str.length() == 4)
					return ValidationStatus.ok();
				else
					return ValidationStatus.error(Messages.get().validationStatus4Chars);
			}
		};
	}

	@SuppressWarnings("all")
	public boolean regularExpressionCheck(String stringValue) {
		// The pattern is a single character class, and find reports true as soon as any one
		// character of the input belongs to it; for example "AB_12" returns true because of the
		// underscore.
		Pattern pattern = Pattern.compile("[/,:<>!~@#$%^*\b_.';&()+=?\\\\()\"|![#$-]]");
		// The subsequence spans the whole string, so the entire input is scanned.
		Matcher matcher = pattern.matcher(stringValue.subSequence(0, stringValue.length()));
		if (matcher.find()) {
			return true;
		}
		return false;
	}
}
