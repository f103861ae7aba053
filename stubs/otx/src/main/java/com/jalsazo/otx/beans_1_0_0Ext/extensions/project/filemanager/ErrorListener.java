// Stand-in for the OTX interpreter: told of a document in a package that cannot be read.
package com.jalsazo.otx.beans_1_0_0Ext.extensions.project.filemanager;

import java.io.File;

public interface ErrorListener {

	void error(File file, String entryName, Exception exception);
}
