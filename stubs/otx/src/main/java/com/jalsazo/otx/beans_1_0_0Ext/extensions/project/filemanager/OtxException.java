// Stand-in for the OTX interpreter: a package that cannot be opened.
package com.jalsazo.otx.beans_1_0_0Ext.extensions.project.filemanager;

public class OtxException extends Exception {

	private static final long serialVersionUID = 1L;

	public OtxException(String message, Throwable cause) {
		super(message, cause);
	}
}
