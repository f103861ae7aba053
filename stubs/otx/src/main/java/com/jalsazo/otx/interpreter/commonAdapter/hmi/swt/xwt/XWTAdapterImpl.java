// Stand-in for the OTX interpreter: the SWT HMI; a screen opens in the shell retrieveShell gives.
package com.jalsazo.otx.interpreter.commonAdapter.hmi.swt.xwt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import com.jalsazo.otx.interpreter.adapter.EnvironmentAdapter;
import com.jalsazo.otx.interpreter.adapter.hmi.HMIAdapter;

public class XWTAdapterImpl implements HMIAdapter {

	public XWTAdapterImpl(EnvironmentAdapter environmentAdapter) {
	}

	protected Shell retrieveShell() {
		Display display = Display.getDefault();
		Shell active = display.getActiveShell();
		return active != null ? active : new Shell(display, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
	}
}
