/*
 * Lays out the measurement perspective in two steps. First, the presets, measurements and extras
 * tabs go into the right folder, each kept only when its navigation filter is valid; any open
 * instances of these three views are closed before the list is built. Then a "graphs" folder is
 * added with a placeholder for the graph view. That folder is kept in a static field, and
 * getRightFolder reads it back after the layout is built.
 */
package com.quaterio.diagfw.application.perspective;

import com.quaterio.diagfw.application.commons.NavElementHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class MeasurementPerspective extends DefaultPerspective {
    public static final String ID = "com.quaterio.diagfw.application.perspective.measurements"; //$NON-NLS-1$
	/**
	 * Static and overwritten by every createInitialLayout, so it refers to the folder of the
	 * latest layout and stays null until one has been built.
	 */
	private static IFolderLayout rightFolder;
	
	@Override
	protected String[] getRightFolderViewIds() {

		// closing default presets, measurements and extras views by checking from eclipse view
		IWorkbenchPage p = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IViewPart myView = p.findView("com.quaterio.diagfw.application.view.presets3"); //$NON-NLS-1$
		p.hideView(myView);

		IViewPart myView1 = p.findView("com.quaterio.diagfw.application.view.measurements"); //$NON-NLS-1$
		p.hideView(myView1);

		IViewPart myView2 = p.findView("com.quaterio.diagfw.application.view.extras"); //$NON-NLS-1$
		p.hideView(myView2);
		
		final String[] viewIds = {
				"com.quaterio.diagfw.application.view.presets3", //$NON-NLS-1$
				"com.quaterio.diagfw.application.view.measurements", //$NON-NLS-1$
				"com.quaterio.diagfw.application.view.extras", //$NON-NLS-1$
				
		};

		List<String> arrayList = new ArrayList<String>();
		
		// The filter keeps array order. If only measurements and extras pass, the result is those
		// two ids in that order, and none passing gives an empty array.
		for(String id : viewIds){
			if(NavElementHelper.eINSTANCE.checkIfNavFilterIsValid(id)){
				
				arrayList.add(id);
			}
		}
		
		// toArray fills this presized array and returns it.
		String[] ids = new String[arrayList.size()];
		ids = arrayList.toArray(ids);
		
		return ids;
	}
	
	/**
	 * We want to create some placeholder
	 */
	@Override
	public void createInitialLayout(IPageLayout layout) {
		// super runs first, so the topology view and right folder exist before the graphs folder
		// is added.
		super.createInitialLayout(layout);
		
	        // The graphs folder is split off the editor area, which the super layout made
	        // invisible.
	        setRightFolder(layout.createFolder("graphs", 
	                IPageLayout.RIGHT, 
	                0.25f,          // ratio = 25%
	                layout.getEditorArea()));
	        // Only a placeholder: the graph view isn't opened here, but it lands in this folder
	        // when opened later.
	        getRightFolder().addPlaceholder("com.quaterio.diagfw.application.view.graph"); //$NON-NLS-1$
		
	}

	public static IFolderLayout getRightFolder() {
		return rightFolder;
	}

	public static void setRightFolder(IFolderLayout rightFolder) {
		MeasurementPerspective.rightFolder = rightFolder;
	}

}
