/*
 * Pairs an EMF plugin singleton with the Eclipse UI plugin that the runtime instantiates. INSTANCE
 * is the EMF-side object, and the nested Implementation stores itself in the static plugin field
 * when constructed; setPlugin can also store it. The static helpers go through that stored
 * Implementation to reach the bundle context for OSGi service lookups, and its image registry to
 * cache icons with optional scaling. Until an Implementation exists, getPlugin returns null.
 */
package com.quaterio.diagfw.application;

import com.quaterio.diagfw.application.util.LoggerUtils;

import java.net.URL;
import java.util.logging.Logger;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.ServiceReference;

public final class ApplicationPlugin extends EMFPlugin {

	/**
	 * Keep track of the singleton.
	 */
	public static final ApplicationPlugin INSTANCE = new ApplicationPlugin();

	private final static Logger LOGGER = Logger.getLogger(ApplicationPlugin.class.getName());

	/**
	 * Keep track of the singleton.
	 */
	private static Implementation plugin;

	/**
	 * Create the instance.
	 */
	public ApplicationPlugin() {
		super(new ResourceLocator[0]);
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * 
	 * @return the singleton instance.
	 */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		// Returns the running Implementation as the resource locator; this is null before that
		// plugin has been created.
		return plugin;
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * 
	 * @return the singleton instance.
	 */

	public static Implementation getPlugin() {
		return plugin;

	}

	/**
	 * The actual implementation of the Eclipse <b>Plugin</b>.
	 */
	public static class Implementation extends EclipseUIPlugin {
		/**
		 * Creates an instance.
		 */
		public Implementation() {
			super();

			// Remember the static instance.
			//
			plugin = this;
		}
	}

	/**
	 * Returns the OSGi service registered for the given class.
	 * 
	 * @param cls
	 *            Service class to get
	 * 
	 * @return the service, or null if no service is registered
	 */
	public static <T> T getService(Class<T> cls) {

		ServiceReference<?> sref = null;

		T rc = null;

		if (cls == null)
			throw new IllegalArgumentException();

		try {
			// getting OSGi service reference
			sref = getPlugin().getBundle().getBundleContext().getServiceReference(cls.getName());

			if (sref == null)
				return rc;

			// getting OSGi service
			rc = (T) getPlugin().getBundle().getBundleContext().getService(sref);

			if (rc == null)
				throw new IllegalArgumentException("Can not access Service(Eclipse 4.x)! " + cls.getName());

		} catch (Exception exx) {

			LOGGER.log(LoggerUtils.ERROR, "Failed to access Service!", exx);

			throw new IllegalArgumentException("Failed to access Service! " + cls.getName(), exx);
		}

		return rc;
	}

	/**
	 * Load and return an icon image, using our ImageRegistry
	 * 
	 * @param url
	 * @param width
	 *            Decoded image will be scaled to this width if not -1
	 * @param height
	 *            Decoded image will be scaled to this height if not -1
	 * @return The loaded image
	 */
	public Image loadImage(URL url, int width, int height) {

		// The cache key joins URL, width and height with no separator; for example ".../a.png" at
		// 16 by 16 becomes ".../a.png1616".
		String id = url.toString() + width + height;

		ImageRegistry imageRegistry = getPlugin().getImageRegistry();

		Image result;

		if (imageRegistry != null) {

			result = imageRegistry.get(id);

			if (result != null) {

				LOGGER.finer(new StringBuilder("Found image ").append(url).append(" in image registry. Returning it.")
						.toString());

			} else {

				LOGGER.finer(new StringBuilder("Could not find image ").append(url)
						.append(" in image registry. Trying to load it.").toString());

				ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(url);

				if (imageDescriptor != null) {

					result = imageDescriptor.createImage();

					// Scales only when both sizes are given; if either is -1, the image keeps its
					// native size.
					if (width != -1 && height != -1) {

						LOGGER.finest(new StringBuilder("Image ").append(url).append(" loaded successfully. Scaling it to ")
								.append(width).append("x").append(height).toString());

						ImageData imageData = result.getImageData().scaledTo(width, height);

						Image scaledImage = new Image(Display.getDefault(), imageData);

						// The unscaled original is disposed once the scaled copy exists, so only
						// the scaled image is kept and registered.
						result.dispose();

						result = scaledImage;

					}

					LOGGER.finest("Storing scaled image in image registry");

					// JFace's ImageRegistry disposes the images it holds, so callers must not
					// dispose the image this method returns.
					imageRegistry.put(id, result);

				} else {

					LOGGER.warning(new StringBuilder("Image ").append(url).append(" cannot be loaded").toString());

					result = null;

				}

			}

		} else {

			LOGGER.warning("Image Registry must not be null.");

			result = null;

		}

		return result;

	}

	/**
	 * Set the Plugin value.
	 * 
	 * @param plugin
	 */
	public static void setPlugin(Implementation plugin) {

		// Installs an Implementation explicitly, replacing whatever its constructor stored.
		ApplicationPlugin.plugin = plugin;

	}

}
