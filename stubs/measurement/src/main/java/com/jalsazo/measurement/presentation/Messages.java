/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * the texts of the widgets. */
package com.jalsazo.measurement.presentation;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.jalsazo.measurement.presentation.messages"; //$NON-NLS-1$
	public static String SettingMenuTitle;
	public static String RangeMinimum;
	public static String RangeMaximum;
	public static String RangeAutoScale;
	public static String LiveValues;
	public static String ImportedValues;
	public static String GraphStart;
	public static String GraphPause;
	public static String GraphStop;
	public static String GraphClearSamples;
	public static String GraphPan;
	public static String GraphRubberZoom;
	public static String GraphCursorZoom;
	public static String GraphReset;
	public static String GraphRestoreCursor;
	public static String GraphExportCSV;
	public static String GraphImportCSV;
	public static String GraphTime;
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
