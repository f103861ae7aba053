// Stand-in for the OTX interpreter: the tab item of the XWT screens.
package com.jalsazo.otx.interpreter.commonAdapter.hmi.swt.xwt.component;

import org.eclipse.swt.widgets.TabFolder;

public class TabItem extends org.eclipse.swt.widgets.TabItem {

	public TabItem(TabFolder parent, int style) {
		super(parent, style);
	}

	/**
	 * SWT's own TabItem constructor calls checkSubclass, which throws SWT.ERROR_INVALID_SUBCLASS
	 * for any subclass outside the org.eclipse.swt packages. This empty override skips that check,
	 * so the constructor above can succeed.
	 */
	@Override
	protected void checkSubclass() {
		// subclassing the SWT item is intended here
	}
}
