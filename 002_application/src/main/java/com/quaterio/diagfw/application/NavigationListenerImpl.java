/*
 * Switches the workbench to the perspective named by the reference id of the last element in the
 * new navigation path. It clears static flags held by several views and shows an error, then
 * aborts, when no perspective matches and the navigation id changed. Otherwise it switches and
 * resets the perspective only when the last navigation ids differ. Afterwards it makes sure the
 * topology view is open and calls VinContribution.eINSTANCE.bind(), and in every case
 * TableView.imBusy(false) runs in finally to re-enable scanning.
 */
package com.quaterio.diagfw.application;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationListener;
import com.quaterio.diagfw.application.contribution.VinContribution;
import com.quaterio.diagfw.application.handler.scan.ScanAction;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.preferences.UnitPreferencePage;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.Presets3View;
import com.quaterio.diagfw.application.view.ProjectManagementView;
import com.quaterio.diagfw.application.view.SettingsView;
import com.quaterio.diagfw.application.view.StatisticsView;
import com.quaterio.diagfw.application.view.SummaryView;
import com.quaterio.diagfw.application.view.TableView;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveRegistry;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.internal.Workbench;

/**
 * This class performs perspective change operation.
 * 
 * 
 */
public class NavigationListenerImpl implements NavigationListener {

	/** Logger instance. */
	private static final Logger LOGGER = Logger.getLogger(NavigationListener.class.getName());

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.quaterio.appfw.basemodel.ui.selection.NavigationListener#navigationChanged(com.quaterio.appfw.basemodel.navigation.NavElement[],
	 *      com.quaterio.appfw.basemodel.navigation.NavElement[])
	 */
	@Override
	public void navigationChanged(final NavElement[] oldNavElementPath, final NavElement[] newNavElementPath) {

		// Get user's last navigation element id.
		final String newRefId = newNavElementPath[newNavElementPath.length - 1].getReferenceId();

		// Both paths must be non-empty: the newRefId lookup runs before this try, so an empty
		// array fails without reaching the finally. A null reference id skips all work except the
		// finally.
		try {
			if (newRefId != null) {

				final IWorkbench workbench = PlatformUI.getWorkbench();
				final IWorkbenchWindow activeWorkbenchWindow = workbench.getActiveWorkbenchWindow();
				final IWorkbenchPage activePage = activeWorkbenchWindow.getActivePage();

				final IWorkbench wb = activeWorkbenchWindow.getWorkbench();

				final IPerspectiveRegistry reg = wb.getPerspectiveRegistry();
				// desc may be null here; it is checked together with the navigation id change
				// below.
				final IPerspectiveDescriptor desc = reg.findPerspectiveWithId(newRefId);
				
				final String oldNavId = oldNavElementPath[oldNavElementPath.length-1].getId();
				final String newNavId = newNavElementPath[newNavElementPath.length-1].getId();			

				// Resetting all page boolean to false.
	            StatisticsView.isStatViewActivated = false;
	            // These static flags are cleared on every navigation that has a reference id,
	            // including navigations that keep the same perspective.
	            SummaryView.isCdidViewActivated = false;
	            SummaryView.isVehicleTabActivated = false;
	            Presets3View.isTabCreated =false;
	            UnitPreferencePage.isUnitChangeInFileMode = false;
	            ProjectManagementView.isFileLoaded = false;
	            DiagnosticApplication.trackFaultsViewActiveId ="";

	            // A missing perspective is an error only when the navigation id changed; the throw
	            // is caught and logged below, which skips the topology view and the binding. With
	            // unchanged ids a null desc passes, and setActivePage is not called.
	            if (desc == null && !oldNavId.equalsIgnoreCase(newNavId)) {
	                MessageDialog
	                        .openError(
	                                PlatformUI.getWorkbench().getDisplay().getActiveShell(),
	                                Messages.get().dialogTitleError,
	                                Messages.get().dialogTextPerspective + newRefId
	                                        + Messages.get().dialogTextCannotBeFound);
	                throw new ExecutionException("Perspective " + newRefId + " cannot be found.");
	            }

			// Perspective will be opened when it is not selected currently.
				if (oldNavId != null && !oldNavId.equalsIgnoreCase(newNavId)) {
					setActivePage(newRefId, workbench, activeWorkbenchWindow, activePage, desc);
				}

			// Fetched again instead of reusing activePage, because setActivePage may have opened a
			// new page when none was active.
			IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            // Opens the topology view on navigation.
            if (workbenchPage.findView("com.quaterio.diagfw.application.view.topology") == null) {
                try {
                    workbenchPage.showView("com.quaterio.diagfw.application.view.topology");
                } catch (PartInitException e) {
                    LOGGER.log(Level.FINEST, "Exception while trying to show Topology.", e);
                }
            }
            // Bind on navigation
            VinContribution.eINSTANCE.bind();
			}
		} catch (ExecutionException e) {
			LOGGER.log(LoggerUtils.ERROR, "Error at detecting navigation changes.", e);
		}
        catch (Exception e) {
            LOGGER.log(LoggerUtils.ERROR, "Error at detecting navigation changes.", e);
        } finally {
            // To enable scan action button again.
            TableView.imBusy(false);
        }
	}

	/**
	 * Sets the active perspective i.e selected perspective.
	 * 
	 * @param newRefId the new reference id
	 * @param workbench the workbench
	 * @param activeWorkbenchWindow the active workbench window
	 * @param activePage the active page
	 * @param desc the desc
	 * @throws ExecutionException the execution exception
	 */
	private void setActivePage(final String newRefId, final IWorkbench workbench,
			final IWorkbenchWindow activeWorkbenchWindow, final IWorkbenchPage activePage, final IPerspectiveDescriptor desc)
			throws ExecutionException {
		try {
			if (activePage != null) {
				// resetPerspective restores the perspective's default layout right after switching
				// to it.
				activePage.setPerspective(desc);
				activePage.resetPerspective();
				// Moving to any perspective whose id lacks "summary" clears the pending
				// vehicle-tab activation flag in ScanAction.
				if (!desc.getId().contains("summary") && ScanAction.isVehicleTabActivationRequired) {
					ScanAction.isVehicleTabActivationRequired = false;
				}
				// Only a SettingsView registered under this id is refreshed; other part types are
				// ignored.
				IViewPart view = activePage.findView("com.quaterio.diagfw.application.view.initialization");
				if(view instanceof SettingsView) {
					 ((SettingsView) view).refresh();
				} 
			} else {
				// With no active page a new page is opened for newRefId with the workbench's
				// default input, which needs the cast to the internal Workbench class; a
				// WorkbenchException is rewrapped as ExecutionException.
				final IAdaptable input = ((Workbench) workbench).getDefaultPageInput();
				activeWorkbenchWindow.openPage(newRefId, input);
			}
		} catch (WorkbenchException e) {
			throw new ExecutionException("Perspective could not be opened.", e);
		}
	}

	/**
	 * A change of reference id alone triggers nothing; only navigationChanged acts.
	 */
	@Override
	public void referenceIdChanged(String oldRefId, String newRefId) {
	}
}
