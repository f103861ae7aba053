/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.quaterio.license.messages"; //$NON-NLS-1$

	public static String licenseDialogTitle;
	public static String licenseDialogColumnLicense;
	public static String licenseDialogColumnFeature;
	public static String licenseDialogColumnLevel;
	public static String licenseDialogColumnHardwareId;
	public static String licenseDialogColumnExpires;
	public static String validityValid;
	public static String validityNoLicense;
	public static String validityWrongHardware;
	public static String validityExpired;
	public static String validityUnitNotLicensed;
	public static String validityNoLicensableUnits;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
