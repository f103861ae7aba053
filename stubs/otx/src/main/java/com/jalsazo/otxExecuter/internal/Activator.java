// Stand-in for the OTX interpreter: registers the interpreter service under the runtime's OtxExecuterService name.
package com.jalsazo.otxExecuter.internal;

import java.io.File;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import com.jalsazo.rtmanager.client.srv.OtxExecuterService;

public class Activator implements BundleActivator {

	/** The service: each local instance reads its default context variables from the given file. */
	public static final OtxExecuterService SERVICE = new OtxExecuterService() {
		@SuppressWarnings("unchecked")
		@Override
		public <T> T createLocalInstance(File contextProperties) throws Exception {
			return (T) new OtxExecuterLocal(contextProperties);
		}
	};

	@Override
	public void start(BundleContext context) {
		context.registerService(OtxExecuterService.class, SERVICE, null);
	}

	@Override
	public void stop(BundleContext context) {
		// the registration ends with the bundle
	}
}
