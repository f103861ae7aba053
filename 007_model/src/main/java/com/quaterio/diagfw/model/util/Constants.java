/*
 * Holds one shared string constant named as the password for binary files.
 */
package com.quaterio.diagfw.model.util;

public class Constants {
	
	public static final String passwordForBinaryFile="<binary-file-password>";

}
