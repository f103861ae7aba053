/*
 * Fills the right folder of the default layout with the single start-page view; ID is the id under
 * which this perspective is opened.
 */
package com.quaterio.diagfw.application.perspective;

/**
 * The initial perspective (ApplicationEditorAdvisor) and the one Home returns to: the start page
 * beside the topology.
 */
public class StartupPerspective extends DefaultPerspective {

	public static final String ID = "com.quaterio.diagfw.application.perspective.startup"; //$NON-NLS-1$

	@Override
	protected String[] getRightFolderViewIds() {
		return new String[] { "com.quaterio.diagfw.application.view.startup" }; //$NON-NLS-1$
	}
}
