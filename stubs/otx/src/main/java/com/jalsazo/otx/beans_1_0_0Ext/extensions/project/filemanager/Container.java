// Stand-in for the OTX interpreter: the directory the packages of a project are extracted to.
package com.jalsazo.otx.beans_1_0_0Ext.extensions.project.filemanager;

import java.io.File;

public class Container {

	private final File sourceContainer;

	Container(File sourceContainer) {
		this.sourceContainer = sourceContainer;
	}

	public File getSourceContainer() {
		return sourceContainer;
	}
}
