/*
 * Test tree only, never in the product: the program as a user starts it, whose login is the try
 * login module, so that tests and tries begin behind the licence check.
 */
package com.quaterio.diagfw.tests.launch;

import com.quaterio.diagfw.application.DiagnosticApplication;

public class TryApplication extends DiagnosticApplication {

	@Override
	protected String getJaasConfigurationId() {
		return "TRY-LOGIN"; //$NON-NLS-1$
	}

	@Override
	protected String getJaasLoginModule() {
		return "com.quaterio.diagfw.tests.launch.tryloginmodule"; //$NON-NLS-1$
	}
}
