/*
 * Singleton that turns the current selection in the topology view into a list of model devices, or
 * exposes that selection as an observable value. getSelectionService goes from workbench to active
 * window to selection service. It logs a warning and returns null at the first missing link, and
 * the other methods check for that null before using it. Every selection lookup uses the view id
 * from getMasterViewId.
 */
package com.quaterio.diagfw.application.handler;

import org.eclipse.ui.databinding.typed.WorkbenchProperties;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.Vehicle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class SelectionHelper {
	private static final Logger LOGGER = Logger.getLogger(SelectionHelper.class.getName());
	
	public static final SelectionHelper INSTANCE = new SelectionHelper();

	/**
	 * Get list of all currently selected devices. If VCI or vehicle is directly
	 * selected, the whole device subtree will be returned.
	 * 
	 * @return List of all devices that are currently selected
	 */
	public List<Device> getSelectedDeviceList() {
		// An empty list, never null, is returned when there is no service, no selection, or a
		// selection that is not structured.
		List<Device> deviceList = new ArrayList<Device>();
		ISelectionService service = getSelectionService();
		// A null service gives a null selection, which fails the instanceof test below and leaves
		// the list empty.
		ISelection s = service == null ? null : service.getSelection(getMasterViewId());
		if (s instanceof IStructuredSelection) {
			IStructuredSelection ss = (IStructuredSelection) s;

			// The list is not de-duplicated: selecting a VCI with three devices and also one of
			// those devices yields four entries.
			for (Iterator<?> it = ss.iterator(); it.hasNext();) {
				Object obj = it.next();
				if (obj instanceof VCI) {
					deviceList.addAll(((VCI) obj).getAllDevices());
				} else if (obj instanceof Device) {
					deviceList.add((Device) obj);
				} else if (obj instanceof Vehicle) {
					// A Vehicle expands through its VCI to every device; selected objects of other
					// types are ignored.
					deviceList.addAll(((Vehicle) obj).getVci().getAllDevices());
				}
			}
		}
		LOGGER.finer(deviceList.size() + " devices selected");
		return deviceList;
	}

	public ISelectionService getSelectionService() {
		ISelectionService service = null;

		IWorkbench wb = PlatformUI.getWorkbench();
		if (wb != null) {
			IWorkbenchWindow win = wb.getActiveWorkbenchWindow();
			if (win != null) {
				service = win.getSelectionService();
				if (service == null) {
					LOGGER.warning("No selection service available for active workbench window");
				}
			} else {
				LOGGER.warning("No active workbench window");
			}
		} else {
			LOGGER.warning("No workbench");
		}

		return service;
	}

	public IObservableValue getWorkbenchSelectionObservable() {
		ISelectionService service = getSelectionService();
		if (service != null) {
			// The true flag makes the value follow post-selection events of the topology view.
			return WorkbenchProperties.singleSelection(getMasterViewId(), true).observe(service);
		} else {
			LOGGER.warning("Cannot create observable. Selection service is not available");
		}
		// Callers must handle a null observable when no selection service exists.
		return null;
	}

	public String getMasterViewId() {
		return "com.quaterio.diagfw.application.view.topology";
	}
}
