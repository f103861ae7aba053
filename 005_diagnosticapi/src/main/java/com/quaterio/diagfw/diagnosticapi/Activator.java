/*
 * Starts and stops this OSGi bundle. On start it stores the bundle context in a static field and
 * registers OTX interpreter extensions, and on stop it clears that context. getService reads the
 * same static context, so it works only between start and stop. Outside that window the null
 * context throws, and the exception is rewrapped as an IllegalArgumentException.
 */
package com.quaterio.diagfw.diagnosticapi;

import com.jalsazo.otx.beans_1_0_0Ext.extensions.ExtBeansActivator;
import com.jalsazo.otx.beans_1_0_0Ext.extensions.datatype.OtxDatatypeExtension;
import com.jalsazo.otx.interpreter_1_0_0.hook.ExtensionLoader;
import com.jalsazo.otx.interpreter_1_0_0.hook.ObjectProviderExtensionFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class Activator implements BundleActivator {

    /**
     * Shared by every instance and by the static getService. It is null before start and after
     * stop.
     */
    private static BundleContext context;
    private static final Logger LOGGER = Logger.getLogger(Activator.class.getName());
    
    static BundleContext getContext() {
        return context;
    }

    static void setContext(BundleContext bundle) {
        context = bundle;
    }
    
    /*
     * (non-Javadoc)
     * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext bundleContext) {
        setContext(bundleContext);
        registerExtensions(context);
    }

    private void registerExtensions(final BundleContext context) {
        // Makes the interpreter's extension factory load classes by name through the bundle held
        // in the captured context.
        ObjectProviderExtensionFactory.getInstance().setExtensionLoader(new ExtensionLoader() {
            @Override
            public Class<?> loadExtension(String className) throws ClassNotFoundException {
                return context.getBundle().loadClass(className);
            }
            
        });
        
        ExtBeansActivator.register(false);
        OtxDatatypeExtension.registerExtensionTypes();
    }
    
    /*
     * (non-Javadoc)
     * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(BundleContext bundleContext) {
        setContext(null);
    }

    /**
     * Looks up the OSGi service registered under the name of the given class.
     * @return the service, or null if no service is registered
     */
    public static <T> T getService(Class<T> cls) {

        T service = null;

        if(cls == null) {
            throw new IllegalArgumentException();
        }

        try {
            ServiceReference<?> serviceReference = context.getServiceReference(cls.getName());

            // A missing registration yields null rather than an exception.
            if(serviceReference == null) {
                return service;
            }

            service = (T) context.getService(serviceReference);

            if(service == null) {
                // This exception is caught by the handler below and rethrown with the "Failed to
                // access Service!" message.
                throw new IllegalArgumentException(new StringBuilder("Can not access Service(Eclipse 4.x)! ").append(cls.getName()).toString());
            }

            return service;

        } catch (Exception exx) {
            LOGGER.log(Level.FINEST, "Failed to access Service!", exx); //$NON-NLS-1$
            throw new IllegalArgumentException(new StringBuilder("Failed to access Service! ").append(cls.getName()).toString(), exx);  //$NON-NLS-1$
        }
    }   

}
