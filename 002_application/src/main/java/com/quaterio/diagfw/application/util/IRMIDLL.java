package com.quaterio.diagfw.application.util;

import java.io.File;
import java.util.logging.Logger;

/**
 * Class to load and call functions from the native IRMIDLL library
 * 
 */
public class IRMIDLL {

    private static final Logger LOGGER = Logger.getLogger(IRMIDLL.class.getName());

    public IRMIDLL() {
        try {
            // The path is resolved against the working directory, so the process must start in the
            // folder that holds lib.
            String path = System.getProperty("user.dir") + File.separator + "lib" + File.separator + "IRMIDLL.dll";
            // A load failure such as UnsatisfiedLinkError is logged and rethrown, so no instance
            // exists without the library.
            System.load(path);
        } catch (Exception exception) {
            LOGGER.fine("Failed to load library"+exception.getLocalizedMessage());
        } catch (Error error) {
            LOGGER.fine("Failed to load library  "+error.getLocalizedMessage());
            throw error;
        }
    }

    /**
     * Calls the native function to encrypt the given data
     * 
     * @param data
     *            : data to be encrypted
     * @return : encrypted data
     */
    public native String encrypt(String[]... data);
}
