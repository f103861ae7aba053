/*
 * Keeps a set of named byte arrays in one zip file, optionally encrypted as a whole with a key
 * derived from a password, and changes it only by rewriting all of it. A change reads every entry
 * into a map with readZipEntries, edits the map, and has writeZipEntries write a ".tmp" file that
 * replaces the original. readZipEntries returns null when the file cannot be read through, and
 * addAsFileInZipArchive and removeZipEntry then return without writing. A null password means a
 * plain zip. Reading and writing must use the same password, because the key comes only from the
 * password.
 */
package com.quaterio.diagfw.remotefilestore.client;

import com.quaterio.diagfw.model.util.ProjectHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class ZipUtil {
    private static final Logger LOGGER = Logger.getLogger(ZipUtil.class.getName());

    /**
     * Replaces filestore.zip with an empty archive keyed by the current project key, because
     * FileOutputStream truncates any existing file.
     */
    public static void main(String... args) throws Exception {

    	String password = null;
    	password = ProjectHandler.getCurrentkey();

        createEmptyArchive("filestore.zip", password);
    }

    /**
     * Errors are logged, not thrown, so the caller cannot tell whether the file was created.
     */
    private static void createEmptyArchive(String name, String password) {
        OutputStream fileOutputStream= null;
        try {
            fileOutputStream = new FileOutputStream(name);
            if (password != null) {
                // The cipher wraps the whole zip byte stream, so the zip structure itself is
                // encrypted, not each entry on its own.
                fileOutputStream = new CipherOutputStream(fileOutputStream, createCipher(Cipher.ENCRYPT_MODE, password));
            }

            ZipOutputStream out = new ZipOutputStream(fileOutputStream);
            // finish writes the central directory, so the result is a valid zip with zero entries
            // that readZipEntries can open.
            out.finish();
            out.flush();
            out.close();
        } catch (FileNotFoundException fnfe) {
			LOGGER.log(Level.FINE, "File not found exception.", fnfe);
		} catch (Exception e) {
            LOGGER.log(Level.FINE, "Exception", e);
        } finally {
            try {
                if (fileOutputStream !=null) {
                	// Also closes the file when the cipher or zip stream failed to build; after
                	// the zip stream has closed, a second close does nothing.
                	fileOutputStream.close();
                }
            } catch(IOException ie) {
				LOGGER.log(Level.FINEST, "Exception while closing fileOutputStream.", ie);
			}
        }
    }

    /**
     * Acts only when the file is missing, so an existing file is left as it is, whatever key it
     * was written with.
     */
    public static void checkIfZipContainerExistOrCreateIt(String zipContainerName) {
        File file = new File(zipContainerName);
        if (file.exists() == false) {
        	createEmptyArchive(zipContainerName, ProjectHandler.getCurrentkey());
        }
    }

	/**
	 * Read, modify and rewrite the whole archive. The same password must be used for both steps.
	 * An archive that cannot be read whole is left as it is.
	 */
	public static void addAsFileInZipArchive(String name, String password, String key, byte[] content) throws FileNotFoundException {
        Map<ZipEntry, byte[]> list = readZipEntries(name, password);
        if (list == null) {
            return;
        }
        // ZipEntry matches by object identity, not by name, so a name already in the archive is
        // added as a second key. ZipOutputStream then rejects the duplicate name, writeZipEntries
        // logs it, and the old archive stays as it was.
        list.put(new ZipEntry(key), content);
        writeZipEntries(name, password, list);
    }

	/**
	 * Reads only the first entry. Unlike readZipEntries, a decryption or zip error gives an empty
	 * map rather than null.
	 */
	public static Map<ZipEntry, byte[]> readFirstZipEntry(String name, String password) throws FileNotFoundException {

		Map<ZipEntry, byte[]> result = new HashMap<ZipEntry, byte[]>();

        InputStream fileInputStream = null;
        try {
        	fileInputStream = new FileInputStream(name);
            if (password != null) {
                fileInputStream = new CipherInputStream(fileInputStream, createCipher(Cipher.DECRYPT_MODE, password));
            }
            ZipInputStream in = new ZipInputStream(fileInputStream);
            ZipEntry entry;
            entry = in.getNextEntry();
            result.put(entry, toByteArray(in));
            in.closeEntry();
            in.close();
        } catch (FileNotFoundException fnfe) {
        	// Passed on so the caller can tell a missing file from a damaged one.
        	throw fnfe;
		} catch (IOException ioe) {
			LOGGER.log(Level.FINER, "IO exception", ioe);
		} catch (Exception e) {
            LOGGER.log(Level.FINER, "Exception", e);
        } finally {
        	try {
                if (fileInputStream !=null) {
                	fileInputStream.close();
                }
            } catch(IOException ie) {
				LOGGER.log(Level.FINEST, "Exception while closinf fileInputStream.", ie);
			}
        }
        return result;
    }

    public static void removeZipEntry(String name, String password, String key) throws FileNotFoundException {
        Map<ZipEntry, byte[]> list = readZipEntries(name, password);
        if (list == null) {
            return;
        }
        // Removes the first entry whose name matches. The break ends the loop before the changed
        // key set is iterated again. If no name matches, the archive is rewritten unchanged.
        for (ZipEntry zip : list.keySet()) {
            if (zip.getName().equals(key)) {
                list.remove(zip);
                break;
            }
        }
        writeZipEntries(name, password, list);
    }

    /**
     * Errors are logged, not thrown. The archive is written to a temporary file first and replaces
     * the old file only when writing succeeded.
     */
    private static void writeZipEntries(String name, String password, Map<ZipEntry, byte[]> list) {
        OutputStream fileOutputStream= null;
        boolean written = false;
        try {
            // Writing to name plus ".tmp" keeps the original intact while the new content is
            // produced.
            fileOutputStream = new FileOutputStream(name + ".tmp");
            if (password != null) {
            	fileOutputStream = new CipherOutputStream(fileOutputStream, createCipher(Cipher.ENCRYPT_MODE, password));
            }

            ZipOutputStream out = new ZipOutputStream(fileOutputStream);
            for (ZipEntry zip : list.keySet()) {
                out.putNextEntry(zip);
                out.write(list.get(zip));
                out.closeEntry();
            }
            out.finish();
            out.flush();
            out.close();
            // Set only after close succeeds, so any failure during writing or encryption skips the
            // move and the old archive is kept.
            written = true;
        } catch (FileNotFoundException fnfe) {
        	LOGGER.log(Level.FINER, "File not found exception", fnfe);
		} catch (Exception e) {
            LOGGER.log(Level.FINER, "Exception", e);
        } finally {
            try {
                if (fileOutputStream !=null) {
                	fileOutputStream.close();
                }
            } catch(IOException ie) {
				LOGGER.log(Level.FINEST, "Exception while closing fileOutputStream.", ie);
			}
        }
        if (written) {
            try {
                // If the move fails, the old archive is kept and the ".tmp" file is left behind.
                Files.move(Paths.get(name + ".tmp"), Paths.get(name), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException ioe) {
                LOGGER.log(Level.FINER, "Exception while replacing archive.", ioe);
            }
        }
    }

	/**
	 * A missing or unreadable file returns an empty map without throwing. Decryption or zip errors
	 * are logged and give null, so no caller rewrites the archive from a part of it.
	 */
	public static Map<ZipEntry, byte[]> readZipEntries(String name, String password) throws FileNotFoundException {

		Map<ZipEntry, byte[]> result = new HashMap<ZipEntry, byte[]>();

        File file = new File(name);
        // A missing file gives an empty map. addAsFileInZipArchive then writes a new archive
        // holding only the added entry.
        if(file.canRead()) {
	        InputStream fileInputStream = null;
	        try {
	        	fileInputStream = new FileInputStream(file);
	            if (password != null) {
	                fileInputStream = new CipherInputStream(fileInputStream, createCipher(Cipher.DECRYPT_MODE, password));
	            }

	            ZipInputStream in = new ZipInputStream(fileInputStream);
	            ZipEntry entry = null;

	            // The loop reads until getNextEntry returns null and stores each entry with all of
	            // its bytes.
	            while ((entry = in.getNextEntry()) != null) {
	                result.put(entry, toByteArray(in));
	                in.closeEntry();
	            }
	            in.close();
	        } catch (FileNotFoundException fnfe) {
	        	throw fnfe;
			} catch (IOException ioe) {
				LOGGER.log(Level.FINER, "IO exception", ioe);
				// Null rather than the entries read so far: a wrong password or a damaged file
				// gives an error partway through, and a partial map must not be written back.
				result = null;
			} catch (Exception e) {
	            LOGGER.log(Level.FINER, "Exception", e);
	            result = null;
	        } finally {
	        	try {
	                if (fileInputStream !=null) {
	                	fileInputStream.close();
	                }
	            } catch(IOException ie) {
					LOGGER.log(Level.FINEST, "Exception while trying to close fileInputStream.", ie);
				}
	        }
        }
        return result;
    }

    /**
     * The key comes from PBE with SHA-1 and triple DES over a fixed salt and 2000 iterations, so
     * the same password always gives the same key and a later run can decrypt the archive. Each
     * caller checks the password for null first, because toCharArray needs a value.
     */
    private static Cipher createCipher(int encryptMode, String password) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
        final String salt = "saltsalt";
        PBEKeySpec pbeKeySpec;
        PBEParameterSpec pbeParamSpec;
        SecretKeyFactory keyFac;

        pbeParamSpec = new PBEParameterSpec(salt.getBytes(), 2000);
        pbeKeySpec = new PBEKeySpec(password.toCharArray());

        keyFac = SecretKeyFactory.getInstance("PBEWithSHA1AndDESede");
        SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
        Cipher cipher = Cipher.getInstance("PBEWithSHA1AndDESede");
        cipher.init(encryptMode, pbeKey, pbeParamSpec);
        return cipher;
    }

    /**
     * On a ZipInputStream, -1 marks the end of the current entry, not of the archive, so this
     * returns one entry's bytes. It reads through a 16 KiB buffer.
     */
    private static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int read = 0;
        while ((read = in.read(buf, 0, buf.length)) != -1) {
            out.write(buf, 0, read);
        }
        out.flush();
        return out.toByteArray();
    }
}
