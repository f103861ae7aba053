/*
 * Derives a device's firmware-update state from the firmware list that FlashFileManager reports as
 * valid for it, and recomputes that state when model notifications report a change to the device's
 * variant name, data records or identification data. calculate yields Mandatory as soon as any
 * valid firmware has a Mandatory or Critical update state. It yields Optional when valid firmware
 * exists but none is flagged that way, and null when the device has no variant name or no valid
 * firmware. isRelevant filters which notifications trigger recalculation and ignores all of them
 * while the measurements perspective is active.
 */
package com.quaterio.diagfw.application.commons;

import com.quaterio.brp.edb.Firmware;
import com.quaterio.brp.edb.UpdateState;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Device;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Observer class for mandatory Flash changes
 */
public class FlashObservable extends DeviceObservableImpl
{

	private static final Logger LOGGER = Logger.getLogger(FlashObservable.class.getName());

	public static enum FlashState
	{
		None, Optional, Mandatory;
	}

	public FlashObservable(Device device)
	{
		super(device, false, true);
	}

	/**
	 * return FlashState.class
	 */
	public Object getValueType()
	{
		return FlashState.class;
	}

	/**
	 * Calculating flash state
	 */
	@Override
	protected Object calculate()
	{
			Device device = this.getDevice();
			String ecuVariantName = device.getEcuVariantName();
			// Without a variant name the firmware lookup is skipped and the result is null,
			// meaning unknown; calculate never returns None.
			if(ecuVariantName != null && !ecuVariantName.isEmpty()){
				List<Firmware> firmwareFiles = FlashFileManager.INSTANCE.getValidFirmware(device);
				if(firmwareFiles != null && !firmwareFiles.isEmpty()){
					for (Firmware firmwareFile : firmwareFiles)
					{
						UpdateState updateState = firmwareFile.getUpdateState();
						// Names are compared ignoring case, so "critical" also counts. The loop
						// stops at the first match, so a list of [Optional, Critical] yields
						// Mandatory.
						if (updateState != null
								&& ("Mandatory".equalsIgnoreCase(updateState.getName()) || "Critical".equalsIgnoreCase(updateState.getName())))
						{
							LOGGER.finest("eCUsWithMandatoryFWStatusDevice : " + device + "  firmwareFile.getDisplayName(): "
									+ firmwareFile.getDisplayName() + ":Mandatory");
							return FlashState.Mandatory;
						}
					}
					return FlashState.Optional;
				}
			}
		return null;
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
			// While the measurements perspective is shown, no notification is relevant, so the
			// state is not recomputed there.
			if (page.getPerspective().getId().equalsIgnoreCase("com.quaterio.diagfw.application.perspective.measurements"))
			{
				return false;
			}
			if (CorePackage.Literals.DEVICE__ECU_VARIANT_NAME == notification.getFeature() || CorePackage.Literals.DEVICE__ALL_DATA_RECORD_VALUES == notification.getFeature()
					|| CorePackage.Literals.DEVICE__ALL_DEVICE_IDENTIFICATION_DATA_VALUES == notification.getFeature())
			{
				return true;
			}
		}
		// When no workbench window is active, every notification is ignored.
		return false;
	}

	@Override
	public synchronized void dispose()
	{
		super.dispose();
	}

}
