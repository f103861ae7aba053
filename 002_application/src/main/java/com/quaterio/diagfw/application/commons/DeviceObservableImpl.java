package com.quaterio.diagfw.application.commons;

import com.quaterio.appfw.databinding.adapter.AdapterAdder;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;

import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;

/**
 * The <code>DeviceObservable</code> is used to convert real values of BRP
 * appliances to a value, which can be used directly by UI classes.
 */
public abstract class DeviceObservableImpl extends AbstractObservableValue
		implements DeviceObservable {

	/** The observed model object. */
	private Device device;

	/**
	 * Adapter listens to the model changes in order to initiate the update of
	 * the value.
	 */
	protected Adapter deviceAdapter;

    /**
     * Adapter listens to the resource changes to add other adapter to new devices.
     */
    protected Adapter resourceAdapter;
    
    /** In this case the observable is sensible just to events of its target device. */ 
    private boolean observeOnlyThisDevice;

	/** The cached value. */
	private Object value;

	/**
	 * Default constructor. Only the given device is observed, without its
	 * children.
	 * 
	 * @param device
	 *            the device to observe.
	 */
	public DeviceObservableImpl(Device device) {
		// Observes only the given device, so the resource lookup and its exception never apply to
		// this constructor.
		this(device, true, false);
	}

    /**
     * The complete constructor.
     * 
     * @param device
     *            the device to observe.
     * @param onlyThisDevice
     *            <code>true</code> if this observable should only implicate on
     *            changes of its target device or <code>false</code> if changes
     *            of the whole resource should be applied.
     * @param hierarchy
     *            <code>true</code> if changes of its target device children
     *            should be also applied.
     * @throws IllegalArgumentException
     *            if the whole resource should be observed but the device is
     *            not contained in a resource.
     */
	public DeviceObservableImpl(Device device, boolean onlyThisDevice, boolean hierarchy) {
		this.device = device;
        this.observeOnlyThisDevice = onlyThisDevice;
		// The adapter must exist before it is attached. With hierarchy set, a content adapter is
		// used, which also reports changes of the device's children.
		deviceAdapter = createAdapter(hierarchy);
		resourceAdapter = new AdapterAdder(deviceAdapter, CorePackage.Literals.RESOURCE__DEVICES);
		this.device.eAdapters().add(deviceAdapter);
        if (!onlyThisDevice) {
    		EObject object = this.device.eContainer();
    		if (object instanceof Resource) {
                Resource resource = (Resource) object;
                resource.eAdapters().add(resourceAdapter);
    			// Every device already in the resource gets the same adapter once. The contains
    			// check keeps a device, including the target itself, from receiving it twice.
    			for (Device d : resource.getDevices()) {
                    if(!d.eAdapters().contains(deviceAdapter))
                        d.eAdapters().add(deviceAdapter);
    			}
    		}
    		else {
    			// Observing the whole resource requires the device's container to be a Resource.
    			throw new IllegalArgumentException("Device is not associated");
    		}
        }
	}

	/**
	 * Creates an appropriate adapter for the observed device.
	 * 
     * @param hierarchy
     *            <code>true</code> if changes of its target device children
     *            should be also applied.
	 * @return the created adapter.
	 */
    protected Adapter createAdapter(boolean hierarchy) {
        if (hierarchy) {
            return new EContentAdapter() {
                @Override
                public void notifyChanged(Notification notification) {
                    super.notifyChanged(notification);
                    fireNotificaton(notification);
                }
            };
        }
        else {
            return new AdapterImpl() {
                @Override
                public void notifyChanged(Notification notification) {
                    fireNotificaton(notification);
                }
            };
        }
    }
	
	/**
	 * Fires a value change to the listeners of this observable. The value will
	 * be calculated only if the notification's feature is relevant to this
	 * value. The change of value is fired asynchronously in the realm of this
	 * observable.
	 * 
	 * @param notification
	 *            the event which is being notified.
	 */
	protected void fireNotificaton(Notification notification) {
		// Notifications from every observed device or child arrive here, and subclasses filter
		// them in isRelevant.
		if (isRelevant(notification)) {
			Object newValue = calculate();
			Object oldValue = value;
			// Values are compared by identity, so an equal but distinct object still counts as a
			// change.
			if (newValue != oldValue) {
				// The cache is updated at once on the notifying thread, but listeners are told
				// later in the realm. getValue may therefore return the new value before the event
				// arrives.
				value = newValue;
				getRealm().asyncExec(new Runnable() {
					@Override
					public void run() {
						fireValueChange(Diffs.createValueDiff(oldValue, newValue));
					}
				});
			}
		}
	}
	
	/**
	 * Retrieves the target device.
	 * 
	 * @return the device.
	 */
	public Device getDevice() {
		return device;
	}

	/**
	 * Retrieves the cached value, calculating it if not yet available.
	 * 
	 * @return the value for the device.
	 */
	@Override
	protected Object doGetValue() {
		// A null result is not cached, so calculate runs again on every call until it returns a
		// non-null value.
		if (value == null) {
			value = calculate();
		}

		return value;
	}

	/**
	 * Contains the implementation to determine if a given Notification is
	 * relevant to this value.
	 * 
	 * @param notification
	 *            the notification.
	 * @return <code>true</code> if the notification has any influence in the
	 *         value, otherwise <code>false</code>.
	 */
	protected abstract boolean isRelevant(Notification notification);

	/**
	 * Computes a new value for this value from the current device.
	 * 
	 * @return the computed value.
	 */
	protected abstract Object calculate();

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.databinding.observable.AbstractObservable#dispose()
	 */
	@Override
	synchronized public void dispose() {
		if (device != null) {
			// Removal mirrors the constructor: first the device, then the resource and all of its
			// current devices when the whole resource was observed.
			device.eAdapters().remove(deviceAdapter);
	        if (!observeOnlyThisDevice) {
	    		// The container is read again at dispose time. If the device has left its resource
	    		// in the meantime, the resource-level adapters are not removed.
	    		EObject object = device.eContainer();
	    		if (object instanceof Resource) {
                    Resource resource = (Resource) object;
                    resource.eAdapters().remove(resourceAdapter);
	    			for (Device d : resource.getDevices()) {
		                d.eAdapters().remove(deviceAdapter);
	    			}
	    		}
	        }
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
		// Bypasses the cache and fires no change event.
		return calculate();
	}

}
