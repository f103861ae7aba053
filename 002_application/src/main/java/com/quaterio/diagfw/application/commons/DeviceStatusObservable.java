package com.quaterio.diagfw.application.commons;

import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.DeviceStatus;

import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * The <code>DeviceObservable</code> is used to convert real values of BRP
 * appliances to a value, which can be used directly by UI classes.
 */
public class DeviceStatusObservable extends ComputedValue implements DeviceObservable {

	public static enum DeviceState {
		OK,
		WARNING,
		ERROR;
	}
	
	private static final Logger LOGGER = Logger.getLogger(DeviceStatusObservable.class.getName());
	
	/** The corresponding device. */
	private Device device;
	
	/** The most significant error observer. */
	private MostSignificantErrorObservable errorObservable;
	
	/** The firm state observer. */
	private FlashObservable flashObservable;
	
	private Adapter adapter = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification notification) {
			// Boot flag, valid-application and status changes mark the computed value dirty and fire at
			// once, reporting the old value as null.
			if(notification.getFeature()==CorePackage.Literals.DEVICE__BOOT_FLAG || 
					notification.getFeature()==CorePackage.Literals.DEVICE__VALID_APPLICATION ||
					notification.getFeature()==CorePackage.Literals.DEVICE__STATUS){
				makeDirty();
				fireValueChange(Diffs.createValueDiff(null, getValue()));
			}
		}
	};
	
	public DeviceStatusObservable(Device device) {
		this.device = device;
		errorObservable = new MostSignificantErrorObservable(this.device);
		flashObservable = new FlashObservable(this.device);
		device.eAdapters().add(adapter);
	}

	/**
	 * Computes a new value for this value from the current device.
	 * 
	 * @return the computed value.
	 */
	@Override
	protected Object calculate() {
		// An offline device has no state, so null is returned instead of a DeviceState.
		if( this.device.getStatus() == DeviceStatus.OFFLINE)
			return null;

		// WARNING or OK is only possible with the boot flag cleared, a valid application and a
		// status other than ERROR; anything else yields ERROR.
		if( this.device.isBootFlag() == false && this.device.isValidApplication() && this.device.getStatus() != DeviceStatus.ERROR ) {
			FlashObservable.FlashState firmwareState = (FlashObservable.FlashState)this.flashObservable.getValue();
			Integer errorState = (Integer)this.errorObservable.getValue();
			// Warns when the most significant error is above zero, or when mandatory or optional
			// firmware is offered.
			if((this.device.isBootFlag() && this.device.isValidApplication()) || ((errorState != null) && (errorState.intValue()>0) || (firmwareState == FlashObservable.FlashState.Mandatory) || (firmwareState == FlashObservable.FlashState.Optional))) {
				if(firmwareState != null)
					LOGGER.log(LoggerUtils.WARNING, "DeviceState.WARNING----firmwareState: " + firmwareState.toString());
				if(errorState != null)	
					LOGGER.log(LoggerUtils.WARNING, " errorState: " + errorState.toString());
				if(this.device!= null){
					LOGGER.log(LoggerUtils.WARNING, " this.device.isBootFlag()" + this.device.isBootFlag());
					LOGGER.log(LoggerUtils.WARNING, " this.device.isValidApplication() " + this.device.isValidApplication());
				}
				return DeviceState.WARNING;
			} 
			else 
				return DeviceState.OK;
		} 
		else {
			return DeviceState.ERROR;
		}
	}

	/* (non-Javadoc)
	 * @see com.quaterio.diagfw.application.commons.DeviceObservable#getDevice()
	 */
	@Override
	public Device getDevice() {
		return this.device;
	}
	
	@Override
	synchronized public void dispose() {
		if(this.device != null) {
			this.device.eAdapters().remove(adapter);
		}
		super.dispose();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.quaterio.diagfw.application.commons.DeviceObservable#update()
	 */
	@Override
	public Object update() {
		// Computes afresh without touching the value cached by the computed value.
		return calculate();
	}
}
