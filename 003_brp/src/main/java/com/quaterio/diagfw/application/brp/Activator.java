package com.quaterio.diagfw.application.brp;

import java.net.URL;
import java.util.logging.Logger;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {

	
	//-------------------------------------------------------------------------
	// Constants
	//-------------------------------------------------------------------------

	/** The plug-in ID */
	public static final String PLUGIN_ID = "com.quaterio.diagfw.application.brp"; //$NON-NLS-1$
	
	/** LOGGER for this class */
	private static final Logger LOGGER = Logger.getLogger(Activator.class.getName());

	//-------------------------------------------------------------------------
	// Life Cycle
	//-------------------------------------------------------------------------
	
	
	public static BundleContext context;

	/**
	 * The constructor
	 */
	public Activator() {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(final BundleContext bundleContext) throws Exception {
		// The parent plug-in must start before the shared instance and context are published.
		// Until then getDefault() returns null.
		super.start(bundleContext);
		plugin = this;
		Activator.context = bundleContext;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(final BundleContext bundleContext) throws Exception {
		// The static references are cleared before super.stop, so getDefault() and context read
		// null while the plug-in shuts down and afterwards.
		plugin = null;
		Activator.context = null;
		super.stop(bundleContext);
	}

	/** Returns the shared instance
	 * @return shared activator instance */
	public static Activator getDefault() {
		return plugin;
	}
	
	
	
	//-------------------------------------------------------------------------
	// Public methods
	//-------------------------------------------------------------------------

	/**
	 * Tries to load the image and if one is found return it.
	 * Third-party plug-ins can use this method
	 * to easily add an image to the image registry. 
	 * The image is only created if the image descriptor can be successfully created.
	 *  
	 * @param resource The URL for the image
	 * @param width New image width, use -1 if no scaling desired.
	 * @param height New image height, use -1 if no scaling desired.
	 * @return Scaled image for the according width and height or null.
	 */
	public Image loadImage(final URL resource, final int width, final int height) {
		Image image = null;
		// Each URL and size pair is cached separately. For example, an unscaled request is keyed
		// as the URL followed by "-1-1".
		String key = resource.toString()+width+height;
		// This uses the shared instance, which is set only between start and stop.
		ImageRegistry imageRegistry = Activator.getDefault().getImageRegistry();
		if (imageRegistry != null) {
			image = imageRegistry.get(key);
			if (image != null) {
				LOGGER.finer("Found image "+resource+" in image registry. Returning it.");
				// The registry owns cached images, so callers must not dispose the returned image.
				return image; // leave here
			}
			else {
				// Image not found in registry: try to create it
				LOGGER.finer("Could not find image "+resource+" in image registry. Trying to load it.");
				ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(resource);
				if (imageDescriptor != null) {
					image = imageDescriptor.createImage();
					// Scaling happens only when both sizes are given. A request of (32, -1) keeps
					// the original size but is still cached under its own key.
					if (width != -1 && height != -1) { // only scale if width and height are set
						LOGGER.finest("Image "+resource+" loaded successfully. Scaling it to "+width+"x"+height);
						ImageData imageData = image.getImageData();
						ImageData scaledImageData = imageData.scaledTo(width, height);
						Image scaledImage = new Image(Display.getDefault(), scaledImageData);
						// Only the scaled copy is kept, so the unscaled original is disposed here
						// to release its system resources.
						image.dispose();
						image = scaledImage;
					}
					// Store image in registry
					LOGGER.finest("Storing scaled image in image registry");
					// The image is stored under the size-specific key, so the next call with the
					// same URL and size returns it from the registry above.
					imageRegistry.put(key, image);
				}
				else {
					LOGGER.warning("Image "+resource+" cannot be loaded");
				}
			}
		}
		else {
			LOGGER.warning("Image Registry must not be null.");
		}
		// This is null when the registry or the descriptor is null.
		return image; 
	}
	
	
	//-------------------------------------------------------------------------
	// Variables
	//-------------------------------------------------------------------------
	
	
	/** The shared instance */
	private static Activator plugin;

}
