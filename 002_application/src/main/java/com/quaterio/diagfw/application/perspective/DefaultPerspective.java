/*
 * Base layout shared by the perspectives in this package. It hides the editor area and puts the
 * topology view on the left. It adds a right folder whose views come from each subclass's
 * getRightFolderViewIds. That abstract method is called from inside createInitialLayout, so
 * subclasses run their page lookups while the layout is being built.
 */
package com.quaterio.diagfw.application.perspective;

import java.lang.management.ManagementFactory;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IViewLayout;

public abstract  class DefaultPerspective implements IPerspectiveFactory {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		// we don't need the editor area visible
		layout.setEditorAreaVisible(false);
		layout.setFixed(false);


		// The topology view is standalone, keeps its title and is split off the editor area; the
		// ratio is the share of that space given to the left part.
		layout.addStandaloneView("com.quaterio.diagfw.application.view.topology", true, IPageLayout.LEFT, 0.66f,
				layout.getEditorArea());

		// The right folder splits the topology view's space, with 0.33 as the share kept by the
		// topology on the left.
		IFolderLayout rightFolder = layout.createFolder("right", IPageLayout.RIGHT, (float) 0.33, //$NON-NLS-1$
				"com.quaterio.diagfw.application.view.topology"); //$NON-NLS-1$
		fillRightFolder(rightFolder,layout);
		// The wildcard placeholder places any view opened later without its own placement to the
		// right of the "right" folder.
		layout.addPlaceholder("*", IPageLayout.RIGHT, 0.33f, "right"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The parameter named leftFolder receives the right folder created in createInitialLayout; a
	 * null id array adds nothing.
	 */
	protected void fillRightFolder(IFolderLayout leftFolder, IPageLayout layout) {
		String[] ids = getRightFolderViewIds();
		if(ids != null) {
			for (String id: ids) {
				leftFolder.addView(id);
				IViewLayout viewLayout = layout.getViewLayout(id);
				if (viewLayout != null) {
					// views are only closeable when running under a debugger
					boolean isDebug = ManagementFactory.getRuntimeMXBean().getInputArguments().toString().indexOf("-agentlib:jdwp") > 0;
					// Outside a debugger, views added to this folder can't be closed.
					viewLayout.setCloseable(isDebug);
				}
			}
		}
	}

	protected abstract String[] getRightFolderViewIds();

}
