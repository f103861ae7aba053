// Stand-in for the OTX interpreter: opens OTX packages (.ptx, a zip of OTX documents; WinZip-AES entries through zip4j),
// extracts them to the project's source container and reads their documents.
package com.jalsazo.otx.beans_1_0_0Ext.extensions.project.filemanager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import com.jalsazo.otx.beans_1_0_0.OtxDocument;

public class FileManager {

	private final WinZipAesParameters aesParameters;
	private final Map<File, List<OtxDocument>> documents = new LinkedHashMap<File, List<OtxDocument>>();
	private Container container;

	public FileManager(File rootDir, WinZipAesParameters aesParameters) {
		this.aesParameters = aesParameters;
	}

	/**
	 * Adds a package. A package that is no zip, or whose encrypted entries the given password does not open,
	 * throws OtxException; a document that is no OTX goes to the listener.
	 */
	public void addFile(File file, Object monitor, ErrorListener listener) throws OtxException {
		List<OtxDocument> docs = new ArrayList<OtxDocument>();
		try {
			if (container == null) {
				container = new Container(Files.createTempDirectory("otxproject").toFile());
			}
			ZipFile zip = new ZipFile(file);
			if (!zip.isValidZipFile()) {
				throw new OtxException("Not an OTX package: " + file, null);
			}
			File dir = container.getSourceContainer();
			for (Object o : zip.getFileHeaders()) {
				FileHeader header = (FileHeader) o;
				String name = header.getFileName();
				if (header.isDirectory() || !aesParameters.extractionAllowed(name)) {
					continue;
				}
				if (header.isEncrypted()) {
					zip.setPassword(new String(aesParameters.getPassword(file, name, false), StandardCharsets.UTF_8));
				}
				try {
					zip.extractFile(header, dir.getPath());
				} catch (ZipException wrongPassword) {
					aesParameters.getPassword(file, name, true);
					throw wrongPassword;
				}
				if (name.endsWith(".otx")) {
					try {
						docs.add(new OtxDocument(DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder()
								.parse(new File(dir, name)).getDocumentElement()));
					} catch (Exception e) {
						listener.error(file, name, e);
					}
				}
			}
		} catch (OtxException e) {
			throw e;
		} catch (ZipException | IOException e) {
			throw new OtxException("Cannot open OTX package " + file + ": " + e.getMessage(), e);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new OtxException("No password for OTX package " + file, e);
		}
		documents.put(file, docs);
	}

	public void removeFile(File file) {
		documents.remove(file);
	}

	public Container getContainer() {
		return container;
	}

	public Map<File, List<OtxDocument>> getDocumentsByFile() {
		return documents;
	}
}
