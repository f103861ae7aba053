/*
 * Encrypts a chosen XML file into the workspace folder and decrypts such files back into temporary
 * plain copies, both with the password-based cipher built by createCipher. encodeXml writes the
 * encrypted copy under an _enc.xml name and asks before overwriting. It then removes every other
 * enc.xml file, so only one remains for ParseXmlForModelNumber to find. decodeXml turns a named
 * encrypted file into a _TEMP file that the caller parses and later deletes, and closeAndFlush
 * releases the streams on both paths.
 */
package com.quaterio.diagfw.application.util;

import com.quaterio.diagfw.application.messages.Messages;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Class to handle the Decryption and Encryption of the xml files
 */
public class XmlEncoder {

	private static final Logger LOGGER = Logger.getLogger(XmlEncoder.class
			.toString());
	/**
	 * folderPath and PATH must name the same folder, because the codec methods build paths from
	 * folderPath while deleteOtherXmlFiles lists PATH.
	 */
	public static String folderPath = "./workspace/";
	public static File PATH = new File("./workspace/");

	/**
	 * Encrypts the xml into the workspace folder and deletes the other
	 * encrypted xml files there
	 * 
	 * @param filePath
	 *            - FilePath of xml
	 * @param password
	 *            - password used for the encryption
	 * @return true if the encrypted file was written, false if overwriting was declined
	 * @throws Exception
	 * @throws FileNotFoundException
	 */
	public static boolean encodeXml(String filePath, String password)
			throws Exception {
		File file;
		File dataFile;
		String fileName;
		FileOutputStream fos = null;
		CipherInputStream cis = null;
		InputStream fis = null;
	
		try {
			file = new File(filePath);
			fileName = file.getName();
			// Spaces become underscores and a trailing .xml becomes _enc.xml, e.g. My Model.xml is
			// stored as My_Model_enc.xml; a name that does not end in .xml is left as it is.
			fileName = fileName.replaceAll(" ", "_");
			fileName = fileName.replaceFirst("\\.xml$", "_enc.xml");
			// The whole source file is read into memory and encrypted from that buffer.
			fis = new ByteArrayInputStream(readContentIntoByteArray(file));
			dataFile = new File(folderPath, fileName);
			if (dataFile.exists()) {
				Dialog dialog = new MessageDialog(null,
						Messages.get().dialogTitleSaveAs, null,
						Messages.get().dialogTextFileOverwrite, 3,
						new String[] { Messages.get().yes, Messages.get().no },
						0);
				// Only the first button, Yes, allows overwriting; No or closing the dialog returns
				// false without writing anything.
				if (dialog.open() != 0)
					return false;
				fos = new FileOutputStream(dataFile, false);
			}
			else{
					fos = new FileOutputStream(dataFile);
			 }
			// Reading through the cipher stream encrypts the data as it is read; the 8-byte buffer
			// only sets the size of each copied chunk.
			cis = new CipherInputStream(fis, createCipher(Cipher.ENCRYPT_MODE,
					password));
			byte[] bytyArray = new byte[8];
			int index;
			while ((index = cis.read(bytyArray)) != -1) {
				fos.write(bytyArray, 0, index);
			}
			// Runs after all bytes are written, leaving this one enc.xml file in the folder, which
			// getXmlFileName requires.
			deleteOtherXmlFiles(fileName);
			return true;
		} catch (FileNotFoundException fnfe) {
			LOGGER.log(Level.WARNING, "Error opening external file.", fnfe);
			MessageDialog.openError(Display.getDefault().getActiveShell(),
					Messages.get().dialogTitleError,
					Messages.get().cannotEncryptProperlyAnErrorOccurred);
			// Failures are shown to the user and rethrown carrying only the message, so the
			// original stack trace appears only in the log.
			throw new FileNotFoundException(fnfe.getMessage());
		} catch (Exception exception) {
			LOGGER.log(Level.WARNING, "Error opening external file.",
					exception);
			MessageDialog.openError(Display.getDefault().getActiveShell(),
					Messages.get().dialogTitleError,
					Messages.get().cannotEncryptProperlyAnErrorOccurred);
			throw new Exception(exception.getMessage());
		} finally {
			closeAndFlush(fos, cis, fis);
		}
	}

	/**
	 * Flush and close, Output stream, CipherInputStream and InputStream
	 * 
	 * @param fos
	 * @param cis
	 * @param fis
	 */
	private static void closeAndFlush(OutputStream fos, CipherInputStream cis,
			InputStream fis) {
		// Each stream is closed in its own try, so a failure on one still lets the others close.
		try {
			if (fos != null) {
				fos.flush();
				fos.close();
			}
		} catch (IOException ioexception) {
			LOGGER.log(Level.WARNING, "Error closing external file.",
					ioexception);
		}
		try {
			if (cis != null) {
				cis.close();
			}
		} catch (IOException ioexception) {
			LOGGER.log(Level.WARNING, "Error closing external file.",
					ioexception);
		}
		try {
			if (fis != null) {
				fis.close();
			}
		} catch (IOException ioexception) {
			LOGGER.log(Level.WARNING, "Error closing external file.",
					ioexception);
		}
	}

	/**
	 * Read the xml and pass the data to the byte array
	 * 
	 * @param file
	 * @return
	 */
	private static byte[] readContentIntoByteArray(File file) {
		FileInputStream fileInputStream = null;
		byte[] bFile = new byte[(int) file.length()];
		try {
			fileInputStream = new FileInputStream(file);
			fileInputStream.read(bFile);
			fileInputStream.close();
			for (int i = 0; i < bFile.length; i++) {
			}
			return bFile;
		} catch (Exception exception) {
			LOGGER.log(Level.WARNING, "Error opening external file.",
					exception);
			// Read failures surface as IllegalStateException, which the general catch in encodeXml
			// reports and rethrows as Exception.
			throw new IllegalStateException(exception.getMessage(), exception);
		}
	}

	/**
	 * Decrypts the given file of the workspace folder into a "_TEMP" file
	 * 
	 * @param fileName
	 * @param password
	 * @return
	 * @throws FileNotFoundException
	 */
	public static File decodeXml(String fileName,String password) throws FileNotFoundException {
		CipherInputStream cis = null;
		FileOutputStream fos = null;
		FileInputStream fis = null;
		File dataFile;
		File newDataFile = null;
		try {
			dataFile = new File(folderPath + (fileName));
			// The output keeps the input name plus _TEMP, e.g. a_enc.xml decodes to
			// a_enc.xml_TEMP; that name does not end in enc.xml, so getXmlFileName and
			// deleteOtherXmlFiles ignore it.
			newDataFile = new File(folderPath, fileName + "_TEMP");
			fis = new FileInputStream(dataFile);
			if (dataFile.exists()) {
				cis = new CipherInputStream(fis, createCipher(Cipher.DECRYPT_MODE,
						password));
				fos = new FileOutputStream(newDataFile);
				byte[] byteArray = new byte[8];
				int index;
				while ((index = cis.read(byteArray)) != -1) {
					fos.write(byteArray, 0, index);
				}
				return newDataFile;
			} 
		}catch (FileNotFoundException fnfe) {		
				// A missing input file is rethrown unchanged, while any other failure closes the
				// streams, deletes the partial _TEMP file and is also reported as
				// FileNotFoundException.
				throw fnfe;
			} 
		catch (Exception exception) {				
			LOGGER.log(Level.WARNING, "Error opening external file.", exception);
			closeAndFlush(fos, cis, fis);
			if (newDataFile != null)
				newDataFile.delete();
			throw new FileNotFoundException(exception.getMessage());
		} finally {
			closeAndFlush(fos, cis, fis);
		}		
		return newDataFile;
	}

	/**
	 * 
	 * @param opmode
	 * @param password
	 * @return
	 * @throws Exception
	 */
	private static Cipher createCipher(int opmode , String password) throws Exception {
		//
		// Our cryptographic algorithm
		String alg = "PBEWithSHA1AndDESede";
		// Both directions derive the key the same way, from the password's characters, a fixed
		// salt and 2000 iterations of PBEWithSHA1AndDESede, so decryption needs exactly the
		// password and settings used for encryption.
		PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray());
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(alg);
		SecretKey secretKey = keyFactory.generateSecret(keySpec);
		Cipher cipher = Cipher.getInstance(alg);
		cipher.init(opmode,
				secretKey,
				new PBEParameterSpec("saltsalt".getBytes(), 2000 /* iterationCount */));
		//
		return cipher;
	}
	
	/**
	 * Delete all other xml files other than the one passed in the parameter
	 * in workspace folder
	 * @param latestXmlFileName
	 * @throws FileNotFoundException
	 */
	public static void deleteOtherXmlFiles(String latestXmlFileName) throws FileNotFoundException{
		// Matches enc.xml by absolute path, as getXmlFileName does, and compares the file to keep
		// by its bare name.
		for (File filePath : PATH.listFiles()) {
			if(filePath.getAbsolutePath().endsWith("enc.xml") && !filePath.getName().equals(latestXmlFileName)){
				filePath.delete();
			}
		}
	}


}
