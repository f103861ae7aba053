/*
 * Computes, as a Boolean, whether any health mismatch exists, and recomputes it when a device's
 * variant name, data records or identification data change. In VCI mode the result is the OR of
 * the per-navigation-element flags in VehicleInfoContribution's mismatch map. Otherwise it ORs
 * HealthView's file-mode check over every child of the navigation element registered under ID. The
 * device passed in is kept in its own field and returned by getDevice. getEcmDevice separately
 * scans the project's devices for one whose name contains ECM.
 */
package com.quaterio.diagfw.application.commons;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.diagfw.application.contribution.VehicleInfoContribution;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.view.HealthView;
import com.quaterio.diagfw.application.view.utils.NavigationElement;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.impl.VirtualVCIImpl;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * observer for the health status observable.
 */
public class HealthStatusObservable extends DeviceObservableImpl
{
	public static final String ID = "com.quaterio.diagfw.application.view.health";
	private Device device;

	public HealthStatusObservable(Device device)
	{
		super(device);
		this.device = device;
	}

	public Object getValueType()
	{
		return Boolean.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object calculate()
	{
		boolean isMismatch = false;

		// The VCI-mode branch returns directly, while the file-mode result flows to the final
		// return.
		if (VciSourceProvider.INSTANCE.isVciMode())
		{
			Boolean eCuFound = false;
			// A missing contribution, a null map or an empty map all yield false.
			if (VehicleInfoContribution.eINSTANCE != null && VehicleInfoContribution.eINSTANCE.getHandleMismatch() != null
					&& !VehicleInfoContribution.eINSTANCE.getHandleMismatch().isEmpty())
			{
				for (Map.Entry<NavigationElement, Boolean> entry : VehicleInfoContribution.eINSTANCE.getHandleMismatch().entrySet())
				{
					// Once any entry is true the result stays true, e.g. values [false, true,
					// false] give true.
					eCuFound = eCuFound || entry.getValue();
				}
				return eCuFound;
			}
			return eCuFound;
		}
		else
		{
			/* Find the starting point of the health folder */
			NavElement navElement = NavigationSelectionProvider.INSTANCE.findNavElementById(ID);
			// If the health folder is not in the navigation tree, the file-mode result is false.
			if (navElement != null)
			{
				EList<NavElement> handleMismatchSequences = navElement.getChildren();
				for (NavElement navEleMismatch : handleMismatchSequences)
				{
					// The non-short-circuit | makes handleMismatchForFileMode run for every child,
					// even after an earlier child has already reported a mismatch.
					isMismatch = isMismatch | HealthView.getInstance().handleMismatchForFileMode(navEleMismatch);
				}
			}

			VCI virtualVci = null;
			for (VCI vci : ProjectHandler.INSTANCE.getProject().getVcis())
			{
				if (vci instanceof VirtualVCIImpl)
				{
					virtualVci = vci;
					break;
				}
			}
		}
		return isMismatch;
	}

	/**
	 * Get notification whenever ecu variant name change
	 */
	@Override
	protected boolean isRelevant(Notification notification)
	{
		IWorkbenchWindow activeWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (null != activeWorkbenchWindow)
		{
			IWorkbenchPage page = activeWorkbenchWindow.getActivePage();
			page.getPerspective().getId().equalsIgnoreCase("com.quaterio.diagfw.application.perspective.startup");
			// Only changes to these three device features trigger recalculation, and only while a
			// workbench window is active.
			if (CorePackage.Literals.DEVICE__ECU_VARIANT_NAME == notification.getFeature()
					|| CorePackage.Literals.DEVICE__ALL_DATA_RECORD_VALUES == notification.getFeature()
					|| CorePackage.Literals.DEVICE__ALL_DEVICE_IDENTIFICATION_DATA_VALUES == notification.getFeature())
			{
				return true;
			}
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.quaterio.diagfw.application.commons.DeviceObservableImpl#getDevice()
	 */
	@Override
	public Device getDevice()
	{
		return device;
	}

	public enum InjectorCoefficientState
	{
		Case1, Case2, Case3
	}

	/**
	 * The loop does not break, so when several device names contain ECM, the last one in
	 * getAllDevices order is returned; if none match, the result is null.
	 */
	public Device getEcmDevice()
	{
		Device ecm = null;
		EList<Device> allDevices = ProjectHandler.INSTANCE.getProject().getAllDevices();
		for (Device device : allDevices)
		{
			if (device.getDeviceName().contains("ECM"))
			{
				ecm = device;
			}
		}
		return ecm;
	}
}
