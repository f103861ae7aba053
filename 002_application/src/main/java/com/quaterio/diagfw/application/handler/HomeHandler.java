/*
 * Command handler that returns the workbench to the startup perspective and selects the navigation
 * model's root element. getInstance lazily creates one shared handler under a class lock. If the
 * active window has a page, execute switches it to the startup perspective and resets it;
 * otherwise it opens a new page with the workbench's default input. Workbench and model-loading
 * failures are rethrown as ExecutionException.
 */
package com.quaterio.diagfw.application.handler;

import com.quaterio.appfw.basemodel.ui.NavModelLoader;
import com.quaterio.appfw.basemodel.ui.exception.ModelLoadingException;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.internal.Workbench;

public class HomeHandler extends AbstractHandler {

	private static HomeHandler instanceOfHomeHandler = null;

	/**
	 * Singleton creation.
	 *
	 * @return instance.
	 */
	public static HomeHandler getInstance() {
		// Double-checked creation: the lock is taken only while no instance exists yet, and the
		// inner check stops two threads from both creating one.
		if (instanceOfHomeHandler == null) {
			synchronized (HomeHandler.class) {
				if (instanceOfHomeHandler == null) {
					instanceOfHomeHandler = new HomeHandler();
				}
			}
		}
		return instanceOfHomeHandler;
	}

	/**
	 * Opens the startup perspective and selects the navigation root element.
	 */
	public Object execute(final ExecutionEvent event) throws ExecutionException {
		IWorkbench wb = PlatformUI.getWorkbench();
		IWorkbenchWindow wwindow = wb.getActiveWorkbenchWindow();
		IWorkbenchPage page = wwindow.getActivePage();


		// Gets the perspective ID based on the ID in the extension for Startup
		// perspective.
		IPerspectiveDescriptor descriptor = wwindow.getWorkbench()
				.getPerspectiveRegistry()
				.findPerspectiveWithId(
						"com.quaterio.diagfw.application.perspective.startup");

		try {
			// Initializing Startup perspective.
			if (page != null) {
				// resetPerspective restores the startup perspective's default layout after
				// switching to it.
				page.setPerspective(descriptor);
				page.resetPerspective();
			} else {

				// Casts to the internal Workbench class to get the default page input for the new
				// page.
				IAdaptable adaptable = ((Workbench) wb).getDefaultPageInput();
				wwindow.openPage(
						"com.quaterio.diagfw.application.perspective.startup",
						adaptable);
			}

			// Runs after either branch, so the root element is selected in the startup perspective
			// whether it was reused or newly opened.
			NavigationSelectionProvider.INSTANCE.setSelection(NavModelLoader.INSTANCE.getRootElement());
		} catch (WorkbenchException e) {
			throw new ExecutionException("Perspective could not be opened.", e);
		} catch (ModelLoadingException e) {
			throw new ExecutionException(
					"Root element from navigation model could not be loaded.", e);
		}
		return null;
	}



}
