/*
 * Test tree only, never in the product: the program as a user starts it, whose login is the try
 * login module, so that tests and tries begin behind the licence check. With the system property
 * try.smoke set to a file, TrySmoke does a smoke try from inside the program and reports there.
 */
package com.quaterio.diagfw.tests.launch;

import com.quaterio.diagfw.application.DiagnosticApplication;

import java.nio.file.Paths;

import org.eclipse.equinox.app.IApplicationContext;

public class TryApplication extends DiagnosticApplication {

	@Override
	public Object start(IApplicationContext context) {
		if (System.getProperty("try.smoke") != null) { //$NON-NLS-1$
			new TrySmoke(Paths.get(System.getProperty("try.smoke"))).start(); //$NON-NLS-1$
		}
		return super.start(context);
	}

	@Override
	protected String getJaasConfigurationId() {
		return "TRY-LOGIN"; //$NON-NLS-1$
	}

	@Override
	protected String getJaasLoginModule() {
		return "com.quaterio.diagfw.tests.launch.tryloginmodule"; //$NON-NLS-1$
	}
}
