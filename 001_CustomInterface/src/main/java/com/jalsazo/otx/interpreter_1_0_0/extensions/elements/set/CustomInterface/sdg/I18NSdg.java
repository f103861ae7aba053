/*
 * Holds three localized message strings. When the class loads, the static block has NLS fill each
 * public static String field from the bundle key with the same name.
 */
package com.jalsazo.otx.interpreter_1_0_0.extensions.elements.set.CustomInterface.sdg;

import org.eclipse.osgi.util.NLS;

/**
 * Localization.
 */
public class I18NSdg extends NLS {
	private static final String BUNDLE_NAME = "com.jalsazo.otx.interpreter_1_0_0.elements.set.CustomInterface.sdg.i18NSdg";//$NON-NLS-1$

	public static String SdgForParameterContainerNotAvailable;
	public static String TermNotFound;
	public static String UnknownValue;

	static {
		NLS.initializeMessages(BUNDLE_NAME, I18NSdg.class);
	}
	private I18NSdg() {
		// Hide constructor.
	}
}
