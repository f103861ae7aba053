package com.quaterio.diagfw.application.view.graph;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.internal.util.BundleUtility;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * 
 * An image registry for sharing common images. See
 * {@link ImageRegistry#get(String)} for how to use
 * 
 */
public class ImageUtil {

	/**
	 * The shared image registry.
	 */
	protected static ImageRegistry image_registry;

	/**
	 * Return the shared image registry.
	 * 
	 * @return the shared image registry
	 */
	public synchronized static ImageRegistry getImageRegistry() {
		// Created lazily under the class lock, so concurrent first callers get the same registry.
		if (image_registry == null) {
			image_registry = new ImageRegistry();
		}
		return image_registry;
	}

	/**
	 * Get the image for a given path. If it is not found in the image registry,
	 * create it and put it into the image image registry.
	 * 
	 * @param imagePath
	 * @return the corresponding image
	 */
	public static Image getImageFromPath(String imagePath) {
		// Images are cached by path. Repeated calls return the same shared Image, so callers must
		// not dispose it.
		Image imageToReturn = getImageRegistry().get(imagePath);
		if (imageToReturn == null) {
			Bundle bundle = FrameworkUtil.getBundle(ImageUtil.class);
			URL url = BundleUtility.find(bundle, imagePath);
			ImageDescriptor image = ImageDescriptor.createFromURL(url);
			imageToReturn = image.createImage();
			getImageRegistry().put(imagePath, imageToReturn);
		}
		return imageToReturn;
	}

	/**
	 * Not cached: every call builds a new descriptor. The path is resolved inside this class's
	 * bundle, and a missing file gives FileLocator.find a null URL.
	 */
	public static ImageDescriptor getImageDescriptorFromPath(String imagePath) {
		Bundle bundle = FrameworkUtil.getBundle(ImageUtil.class);

		URL url = FileLocator.find(bundle, new Path(imagePath), null);

		ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(url);

		return imageDescriptor;
	}
}
