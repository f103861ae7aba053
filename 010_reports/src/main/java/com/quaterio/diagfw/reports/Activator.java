package com.quaterio.diagfw.reports;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {
	
	/** plug-in ID */
	public static final String PLUGIN_ID ="com.quaterio.diagfw.reports";
	// The single instance of the plug-in class
	private static Activator plugin;
	
	/**
	 * {@inheritDoc}
	 */
	public void start(BundleContext context) throws Exception {
		// The instance is published only after super.start completes, so getDefault returns null
		// until the bundle has fully started.
		super.start(context);
		plugin = this;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// The instance is cleared before super.stop, so getDefault returns null while and after
		// the bundle stops.
		plugin = null;
		super.stop(context);
	}
	
	/**
	 * Returns the singleton instance of the Bundle Activator.
	 *
	 * @return Activator The singleton instance.
	 */
	public static Activator getDefault() {
		return plugin;
	}
	
	/**
	* Returns an image descriptor for the image file at the given plug-in relative path
	*
	* @param pathInPlugin
	*            The image file path in the plug-in
	* @return The image descriptor
	*/
	public static ImageDescriptor getImageDescriptor(String pathInPlugin) {
		// The path is resolved inside this bundle through PLUGIN_ID, not against the working
		// directory.
		return imageDescriptorFromPlugin(PLUGIN_ID, pathInPlugin);
	}
}
