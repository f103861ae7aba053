package com.quaterio.diagfw.application.dllcall;

import java.io.File;
import java.util.logging.Logger;

/**
 * JNI wrapper around the InjectorDll native library.
 */
public class InjectorAPI
{
	private static final Logger LOGGER = Logger.getLogger(InjectorAPI.class
			.getName());
	
	/**
	 * load library
	 */
	public InjectorAPI()
	{
		try {
			String fileName = System.getProperty("user.dir")
					+ File.separator + "lib"+ File.separator+ "InjectorDll.dll";
			// The DLL is loaded from lib under the JVM working directory, so it only loads when
			// the application is started from that directory.
			System.load(fileName);
		}
		catch (Exception e)
		{
			LOGGER.fine("Failed to load library" + e.getLocalizedMessage());
		}
		catch (Error e)
		{
			LOGGER.fine("Failed to load library  " + e.getLocalizedMessage());
			// Errors such as UnsatisfiedLinkError are logged and rethrown. Only Exceptions are
			// swallowed.
			throw e;
		}
	}
	
	/**
	 * Native function provided by InjectorDll.
	 *
	 * @param fileName file to be decrypted
	 * @return String decrypted file
	 */
	public native String decryptFile(String fileName);
	
}
