package com.quaterio.diagfw.diagnosticapi.brp;

import com.jalsazo.otx.beans_1_0_0Ext.extensions.ExtBeansActivator;
import com.jalsazo.otx.beans_1_0_0Ext.extensions.datatype.OtxDatatypeExtension;
import com.jalsazo.otx.interpreter_1_0_0.hook.ExtensionLoader;
import com.jalsazo.otx.interpreter_1_0_0.hook.ObjectProviderExtensionFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
* Activator class for BRP Diagnostic APi plugin.
*/
public class Activator implements BundleActivator{
	
	/** Bundle context. */
	private static BundleContext context;

	/** Logger. */
	private static final Logger LOGGER = Logger.getLogger(Activator.class.getName());
	
	/**
	 * Return the bundle context.
	 * @return the bundle context
	 */
	static BundleContext getContext() {
		// Null before start and after stop, because stop clears the shared field.
		return context;
	}

	/**
	 * Assign the bundle context to the Activator.
	 * @param bundle
	 */
	static void setContext(final BundleContext bundle) {
		// The context lives in a static field, so it is shared by every Activator instance and
		// read by the static getService.
		Activator.context = bundle;
	}
	
	/**
	 * This method is the  notifier when the bundle is started.
	 */
	@Override
	public void start(final BundleContext bundleContext) {
		{
			// We assign the bundle context to the Activator
			setContext(bundleContext);
			// Runs on every start, so the extension loader is replaced with one bound to this
			// bundle's context.
			registerExtensions(context);
		}
		
		
	}
	
	/**
	 * Register extensions.
	 * @param context
	 */
	private void registerExtensions(final BundleContext context) {
		// OSGi bundles / plugins support
		ObjectProviderExtensionFactory.getInstance().setExtensionLoader(new ExtensionLoader() {
			
			@Override
			public Class<?> loadExtension(String className) throws ClassNotFoundException {
				// Classes named by the interpreter are resolved through this bundle's class
				// loader, so a class this bundle cannot see raises ClassNotFoundException.
				return context.getBundle().loadClass(className);
			}
		});
		
		// Extended beans
		ExtBeansActivator.register(false);
		
		// Register OTX Datatype Extension Types Dynamically
		OtxDatatypeExtension.registerExtensionTypes();
	}
	
	/**
	 * This method is the notifier when the bundle is stopped.
	 */
	@Override
	public void stop(final BundleContext bundleContext) {
		// After stop, getService fails with IllegalArgumentException because the context is null.
		Activator.setContext(null);
	}
	
	/**
	 * Give access to Service.
	 * @param servClass
	 *               to be fetched or returned
	 * @return Saved Service
	 */
	
	public static <T> T getService(final Class<T> servClass) {
			// Returns null when no service is registered under the class name. A registered
			// reference that yields no service object is treated as an error.
			T service = null;
			if (servClass == null) {
				throw new IllegalArgumentException();
			}

			// Any failure here is rewrapped as an IllegalArgumentException naming the class. This
			// includes a null context before start or after stop, and the exception thrown just
			// below.
			try {
				final ServiceReference<?> serviceReference = context.getServiceReference(servClass.getName());
				if (serviceReference != null) {
					service = ((T) context.getService(serviceReference));
					if (service == null) {
						throw new IllegalArgumentException("Can not access Service(Eclipse 4.x)! " + servClass.getName());
					}
				}
			} catch (final Exception exx) {
				LOGGER.log(Level.FINEST, "Failed to access Service!", exx);
				throw new IllegalArgumentException("Failed to access Service! " + servClass.getName(), exx);
			}
		return service;
	}	
}
