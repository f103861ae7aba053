// Stand-in for the OTX interpreter: an OTX project, the documents of the packages (.ptx) added to it.
package com.jalsazo.otx.beans_1_0_0Ext.extensions.project;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.jalsazo.otx.beans_1_0_0.OtxDocument;
import com.jalsazo.otx.beans_1_0_0Ext.extensions.project.filemanager.FileManager;
import com.jalsazo.otx.beans_1_0_0Ext.extensions.project.filemanager.WinZipAesParameters;

public class OtxProject {

	private final FileManager fileManager;

	public OtxProject(File rootDir, WinZipAesParameters aesParameters) {
		fileManager = new FileManager(rootDir, aesParameters);
	}

	public FileManager getFileManager() {
		return fileManager;
	}

	public List<OtxDocument> getDocuments() {
		List<OtxDocument> all = new ArrayList<OtxDocument>();
		for (List<OtxDocument> docs : fileManager.getDocumentsByFile().values()) {
			all.addAll(docs);
		}
		return all;
	}
}
