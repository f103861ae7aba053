// Stand-in for the OTX interpreter: supplies the password of WinZip-AES encrypted package entries.
package com.jalsazo.otx.beans_1_0_0Ext.extensions.project.filemanager;

import java.io.File;

public interface WinZipAesParameters {

	byte[] getPassword(File file, String entryName, boolean notValid) throws Exception;

	boolean extractionAllowed(String entryName);
}
