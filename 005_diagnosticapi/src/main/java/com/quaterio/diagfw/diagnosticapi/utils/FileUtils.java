/*
 * Static helpers for copying streams, files and directory trees, deleting recursively with
 * retries, renaming over an existing target, and normalising path separators. copyFile and
 * copyDirectory call each other to walk directory trees, and rename relies on delete to clear the
 * target first. I/O failures in the copy methods are logged and turned into a false return, or, in
 * copyStream, only logged.
 */
package com.quaterio.diagfw.diagnosticapi.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * General file handling, loading...
 */
public class FileUtils {

    protected static final char FILE_SEPERATOR_CHAR = '/';
    protected static final String FILE_SEPERATOR = "/";
    protected static final String FILE_SEPERATOR_REG_EX = "/";
    private static final Logger LOGGER = Logger.getLogger(FileUtils.class.getName());
    /**
     * Holds the separator pattern shared by all callers; normalize compiles it on first use, and
     * setFilePattern replaces it for all later calls.
     */
    private static Pattern filePattern;

    private FileUtils() {
    }

    /**
     * Passes shutdown as true, so both streams are flushed and closed when the copy ends.
     */
    public static void copyStream(InputStream source, OutputStream target) {
        LOGGER.log(Level.FINER, "START - copyStream(InputStream, OutputStream) ...");
        copyStream(source, target, true);
        LOGGER.log(Level.FINER, "END - copyStream.");
    }

    /**
     * Copies until read reports the end of the stream. An IOException is only logged, and the
     * method returns normally either way. With shutdown false, both streams stay open for the
     * caller to close.
     */
    public static void copyStream(InputStream source, OutputStream target, boolean shutdown) {
        LOGGER.log(Level.FINER, "START - copyStream(InputStream, OutputStream, boolean) ...");
        try {
            int len = 1024 * 32;
            // Example: if available reports 100, a 100-byte buffer is reused until the end of the
            // stream; if it reports 0, or more than 32768, the buffer is 32768 bytes.
            int available = source.available();
            // available() may report 0 although data follows, so fall back to the full buffer size
            byte buff[] = new byte[available > 0 ? (int) Math.min((long) len, (long) available) : len];
            while ((len = source.read(buff)) > 0) {
                target.write(buff, 0, len);
            }
        } catch (IOException e) {
            LOGGER.log(Level.FINEST, "Can not copy Stream!", e);
        } finally {
            if (shutdown) {
                try {
                    // The target is flushed first so that buffered output reaches it before both
                    // streams are closed.
                    target.flush();
                    target.close();
                    source.close();
                } catch (IOException ex) {
                    LOGGER.log(Level.FINEST, "Failed to close streams... ", ex);
                }
            }
        }
        LOGGER.log(Level.FINER, "END - copyStream.");
    }

    public static void copyFile(String sFileSrc, String sFileDst) {
        LOGGER.log(Level.FINER, "START - copyFile(String, String) ...");
        copyFile(new File(sFileSrc), new File(sFileDst));
        LOGGER.log(Level.FINER, "END - copyFile.");
    }

    /**
     * Directories are passed to copyDirectory before out is checked for null; a
     * NullPointerException on that path is caught below and yields false.
     */
    public static boolean copyFile(File in, File out) {
        LOGGER.log(Level.FINER, "START - copyFile(File, File) ...");
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            if (in != null && in.isDirectory()) {
                return copyDirectory(in, out);
            }

            if (in == null || out == null) {
                throw new IllegalArgumentException();
            }

            // Copying a file onto its own absolute path is rejected; the IllegalArgumentException
            // is caught below, so the caller only sees false.
            if (in.getAbsolutePath().equals(out.getAbsolutePath())) {
                throw new IllegalArgumentException(new StringBuilder("Failed to copy file! Source equal Target: ").append(in.getAbsolutePath()).toString());
            }

            int len = 1024 * 32;
            // The buffer is at most 32 KiB and no larger than the file. For an empty file the
            // buffer has length zero, read returns 0, the loop never runs, and an empty target is
            // created.
            byte[] buff = new byte[(int) Math.min(len, in.length())];
            fis = new FileInputStream(in);
            fos = new FileOutputStream(out);
            while ((len = fis.read(buff)) > 0) {
                fos.write(buff, 0, len);
            }
            fos.flush();
            // The finally block still closes both streams after this return; a failure to close is
            // only logged and does not turn true into false.
            return true;
        } catch (Exception e) {
            LOGGER.log(Level.FINEST, "CopyFile failed!", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ex) {
                    LOGGER.log(Level.FINEST, "Could not close FileOutputStream.", ex);
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ex) {
                    LOGGER.log(Level.FINEST, "Could not close FileInputStream.", ex);
                }
            }
            LOGGER.log(Level.FINER, "END - copyFile.");
        }
        return false;
    }

    public static boolean copyDirectory(File in, File out) {
        LOGGER.log(Level.FINER, "START - copyDirectory(File, File) ...");
        // Missing target directories, including parents, are created; an existing directory is
        // reused and its other contents are kept.
        if (!out.isDirectory() && !out.mkdirs()) {
            return false;
        }
        File list[] = in.listFiles();
        File temp = null;
        // Each entry goes through copyFile, which recurses into subdirectories. The first failure
        // stops the copy and leaves the entries already copied in place.
        for (int i = 0; i < list.length; i++) {
            if (!copyFile(temp = list[i], new File(out, temp.getName()))) {
                return false;
            }
        }
        LOGGER.log(Level.FINER, "END - copyDirectory.");
        return true;
    }

    /**
     * Deletes children first, because File.delete fails on a non-empty directory. The children's
     * results are ignored, so the return value reflects only this file or directory. A file that
     * does not exist counts as success.
     */
    public static boolean delete(File file) {
        LOGGER.log(Level.FINER, "START - delete(File) ...");
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] entries = file.listFiles();
                for (int i = 0; i < entries.length; i++) {
                    delete(entries[i]);
                }
            }

            if (!file.delete()) {
                LOGGER.log(Level.FINEST, "Failed to delete! Try again..", new Exception());
                // Retries up to three times, 100 ms apart, through a fresh File for the same path;
                // if the file vanishes in the meantime, that also counts as success.
                for (int counter = 0; counter < 3; counter++) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception ex) {
                        LOGGER.log(Level.FINER, "Failed to sleep thread.", ex);
                    }

                    File fileLocal = new File(file.getAbsolutePath());
                    if (!fileLocal.exists()) {
                        LOGGER.log(Level.FINEST, "File disappeared ... ");
                        return true;
                    } else {
                        LOGGER.log(Level.FINEST, "Trying to delete fail once again ...");
                        if (fileLocal.delete()) {
                            LOGGER.log(Level.FINEST, "File was deleted ...");
                            return true;
                        }
                    }
                    LOGGER.log(Level.FINEST, new StringBuilder("Failed to delete! Waiting for System ").append(counter + 1).toString());
                }
                LOGGER.log(Level.FINEST, new StringBuilder("Failed to delete : ").append(file.getName()).toString());
                return false;
            }

        } else {
            LOGGER.log(Level.FINER, "... file doesn't exist.");
            return true;
        }
        LOGGER.log(Level.FINER, "END - delete.");
        return true;
    }

    public static boolean rename(String pFromName, String pToName) {
        LOGGER.log(Level.FINER, "START - rename(String, String) ...");
        return rename(new File(pFromName), new File(pToName));
    }

    /**
     * The target is removed first with delete, which also returns true when the target does not
     * exist. If renameTo then fails, false is returned and the old target is already gone.
     */
    public static boolean rename(File source, File target) {
        LOGGER.log(Level.FINE, "START - rename(File, File) ...");
        if (!delete(target)) {
            LOGGER.log(Level.FINER, new StringBuilder("Failed to delete target \\").append(target.getPath()).toString());
            return false;
        }
        if (source.renameTo(target)) {
            LOGGER.log(Level.FINER, "END - rename.");
            return true;
        } else {
            LOGGER.log(Level.FINEST, new StringBuilder("Failed to rename from  \"").append(source.getPath()).append("\" to \"").append(target.getPath()).append("\"").toString());
            return false;
        }
    }

    /**
     * With the default pattern, every backslash and every forward slash becomes a forward slash,
     * so a\b/c becomes a/b/c. A null path throws IllegalArgumentException.
     */
    public static String normalize(String path) {

        if (path == null) {
            throw new IllegalArgumentException();
        }

        if (getFilePattern() == null) {
            setFilePattern(Pattern.compile("([\\\\]|[/])"));
        }
        return getFilePattern().matcher(path).replaceAll(FILE_SEPERATOR);
    }

    public static Pattern getFilePattern() {
        return filePattern;
    }

    public static void setFilePattern(Pattern filePattern) {
        FileUtils.filePattern = filePattern;
    }
}
