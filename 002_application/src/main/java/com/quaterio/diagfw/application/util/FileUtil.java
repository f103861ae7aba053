package com.quaterio.diagfw.application.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.internal.util.BundleUtility;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * File Utilities wrapper methods, which can be used in the entire product.
 * This helps centralize file operation, making it easier to handle.
 * 
 *
 */
public class FileUtil {

    /**
     * FileUtil logger,used to log error.
     */
    private static final Logger LOGGER = Logger.getLogger(FileUtil.class.getName());

    /**
     * Created lazily by getImageRegistry() and disposed by destroy(); other code reaches it only
     * through getImageRegistry().
     */
    private static volatile ImageRegistry image_registry = null;

    /**
     * Private constructor, to make sure this is a utility class, used to create
     * static methods.
     */
    private FileUtil() {

    }

    /**
     * @return {@link ImageRegistry} image_registry, created lazily on first use.
     */
    public static ImageRegistry getImageRegistry() {
        if (image_registry == null) {
            image_registry = new ImageRegistry();
        }
        return image_registry;
    }

    /**
     * Get an image given an image path.
     *
     * @param imagePath
     *            path of the image, relative to the plugin bundle.
     * @return {@link Image}
     */
    public static Image getImageFromPath(String imagePath) {
        // Images are cached by path, so each path is loaded from the bundle once and later calls
        // return the same Image. The registry owns it, so callers must not dispose it; destroy()
        // does that.
        Image imageToReturn = getImageRegistry().get(imagePath);
        if (imageToReturn == null) {
            Bundle bundle = FrameworkUtil.getBundle(FileUtil.class);
            URL url = BundleUtility.find(bundle, imagePath);
            ImageDescriptor image = ImageDescriptor.createFromURL(url);
            imageToReturn = image.createImage();
            getImageRegistry().put(imagePath, imageToReturn);
        }
        return imageToReturn;
    }

    /**
     * Rotate a {@link org.eclipse.swt.graphics.Image} by 90 degrees in the
     * direction provided.
     * 
     * @param srcImage
     *            , source image.
     * @param direction
     *            , int value of the rotation direction, {@link SWT#LEFT} or
     *            {@link SWT#RIGHT}.
     * @return {@link org.eclipse.swt.graphics.Image} rotated image.
     */
    public static Image rotateImage(Image srcImage, int direction) {
        ImageData srcData = srcImage.getImageData();
        // Integer division of the padded row length, e.g. 24-bit, 10 px wide, 32 bytes per line
        // gives 32 / 10 = 3. Assumes at least one whole byte per pixel.
        int bytesPerPixel = srcData.bytesPerLine / srcData.width;
        // Destination rows are padded to scanlinePad, e.g. a 10x4 source at 3 bytes per pixel
        // with a pad of 4 gives 12-byte rows and 10 rows, so 120 bytes.
        int destBytesPerLine = ((srcData.height * bytesPerPixel + srcData.scanlinePad - 1) / srcData.scanlinePad)
                * srcData.scanlinePad;
        byte[] newData = new byte[srcData.width * destBytesPerLine];
        int width = 0;
        int height = 0;
        for (int srcY = 0; srcY < srcData.height; srcY++) {
            for (int srcX = 0; srcX < srcData.width; srcX++) {
                int destX = 0;
                int destY = 0;
                int destIndex = 0, srcIndex = 0;
                // direction must be SWT.LEFT or SWT.RIGHT. LEFT maps (x, y) to (y, width-1-x), so
                // in a 10 px wide image (0, 0) goes to (0, 9). RIGHT maps (x, y) to (height-1-y,
                // x).
                if (direction == SWT.LEFT) {
                    destX = srcY;
                    destY = srcData.width - srcX - 1;
                    width = srcData.height;
                    height = srcData.width;
                } else if (direction == SWT.RIGHT) {
                    destX = srcData.height - srcY - 1;
                    destY = srcX;
                    width = srcData.height;
                    height = srcData.width;
                }
                destIndex = (destY * destBytesPerLine) + (destX * bytesPerPixel);
                srcIndex = (srcY * srcData.bytesPerLine) + (srcX * bytesPerPixel);
                System.arraycopy(srcData.data, srcIndex, newData, destIndex, bytesPerPixel);
            }
        }
        ImageData dstData = new ImageData(width, height, srcData.depth, srcData.palette, srcData.scanlinePad, newData);
        // Returns a new Image that is not in the registry, so the caller owns it and must dispose
        // it.
        return new Image(Display.getDefault(), dstData);
    }

    /**
     * Dispose the registry, if called from the UI thread.
     */
    public static void destroy() {
        // Display.getCurrent() is non-null only on a UI thread; called from any other thread,
        // nothing is disposed.
        if (Display.getCurrent() != null) {
            getImageRegistry().dispose();
        }

    }

    /**
     * Copy file from source file to target file.
     * @param sourceFile
     * @param destinationFile
     * @throws IOException
     */
    public static void copyFile(File sourceFile, File destinationFile) throws IOException {
        // If the file cannot be created, this is only logged and the copy still goes ahead.
        if (!destinationFile.exists()) {
            if (!destinationFile.createNewFile()) {
                LOGGER.log(LoggerUtils.ERROR, "Error creating new file.");
            }
        }

        FileChannel sourceChannel = null;
        FileChannel destinationChannel = null;
        FileOutputStream fos = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(sourceFile);
            sourceChannel = fis.getChannel();
            // Opening the output stream truncates any existing content of the destination.
            fos = new FileOutputStream(destinationFile);
            destinationChannel = fos.getChannel();
            sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);
        } finally {
            // The two streams are closed in separate try blocks, so a failure closing the input
            // still lets the output close. An IOException from the copy itself still reaches the
            // caller.
            try {
                if (sourceChannel != null) {
                    sourceChannel.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                LOGGER.log(Level.SEVERE, "Exception while closing file input stream " + sourceFile.getName());
            }
            try {
                if (destinationChannel != null) {
                    destinationChannel.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                LOGGER.log(Level.SEVERE, "Exception while closing file output stream " + destinationFile.getName());
            }
        }
    }

}
