/*
 * Represents a resource in an EMF model that holds an active flag, a name and a protocol, and
 * contains a list of devices. Three read-only lists are rebuilt on every call by concatenating
 * each device's errors, available data records and data record values. The constructor declares
 * for each such list that its value is reached through the devices reference and that device
 * feature. The reflective methods dispatch on feature IDs in this order: 0 active, 1 name, 2
 * protocol, 3 devices, 4–6 the rebuilt lists.
 */
package com.quaterio.diagfw.model.core.impl;

import com.quaterio.appfw.basemodel.util.DerivedAttributeAdapter;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Error;
import com.quaterio.diagfw.model.core.Resource;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Resource</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 *   <ul>
 *     <li>{@link com.quaterio.diagfw.model.core.impl.ResourceImpl#isActive <em>Active</em>}</li>
 *     <li>{@link com.quaterio.diagfw.model.core.impl.ResourceImpl#getName <em>Name</em>}</li>
 *     <li>{@link com.quaterio.diagfw.model.core.impl.ResourceImpl#getProtocol <em>Protocol</em>}</li>
 *     <li>{@link com.quaterio.diagfw.model.core.impl.ResourceImpl#getDevices <em>Devices</em>}</li>
 *     <li>{@link com.quaterio.diagfw.model.core.impl.ResourceImpl#getAllErrors <em>All Errors</em>}</li>
 *     <li>{@link com.quaterio.diagfw.model.core.impl.ResourceImpl#getAllDataRecords <em>All Data Records</em>}</li>
 *     <li>{@link com.quaterio.diagfw.model.core.impl.ResourceImpl#getAllDataRecordValues <em>All Data Record Values</em>}</li>
 *   </ul>
 * </p>
 */
public class ResourceImpl extends MinimalEObjectImpl.Container implements Resource {
	/**
	 * The default value of the '{@link #isActive() <em>Active</em>}' attribute.
	 * @see #isActive()
	 */
	protected static final boolean ACTIVE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isActive() <em>Active</em>}' attribute.
	 * @see #isActive()
	 */
	protected boolean active = ACTIVE_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getProtocol() <em>Protocol</em>}' attribute.
	 * @see #getProtocol()
	 */
	protected static final String PROTOCOL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProtocol() <em>Protocol</em>}' attribute.
	 * @see #getProtocol()
	 */
	protected String protocol = PROTOCOL_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDevices() <em>Devices</em>}' containment reference list.
	 * @see #getDevices()
	 */
	protected EList<Device> devices;

	/**
	 * Entry for Adapter implementation. Basic adapters declared the dependent attributes that can form its value.
	 */
	protected ResourceImpl() {
		// Each adapter is given the path devices → device feature matching the loop in its getter.
		// The data-records list is derived from each device's available data records, not from
		// some other records feature, and both places must stay in step.
		DerivedAttributeAdapter allErrorsAdapter = new DerivedAttributeAdapter(this, CorePackage.Literals.RESOURCE__ALL_ERRORS);
		allErrorsAdapter.addNavigatedDependency(CorePackage.Literals.RESOURCE__DEVICES, CorePackage.Literals.DEVICE__ERRORS);
		
		DerivedAttributeAdapter allDataRecordsAdapter = new DerivedAttributeAdapter(this, CorePackage.Literals.RESOURCE__ALL_DATA_RECORDS);
		allDataRecordsAdapter.addNavigatedDependency(CorePackage.Literals.RESOURCE__DEVICES, CorePackage.Literals.DEVICE__AVAILABLE_DATA_RECORDS);
		
		DerivedAttributeAdapter allDataRecordValuesAdapter = new DerivedAttributeAdapter(this, CorePackage.Literals.RESOURCE__ALL_DATA_RECORD_VALUES);
		allDataRecordValuesAdapter.addNavigatedDependency(CorePackage.Literals.RESOURCE__DEVICES, CorePackage.Literals.DEVICE__ALL_DATA_RECORD_VALUES);
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.RESOURCE;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * The old value is kept before assignment so the SET notification for feature ID 0 carries old
	 * and new. It is only built when notification is required.
	 */
	public void setActive(boolean newActive) {
		boolean oldActive = active;
		active = newActive;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldActive, active));
	}

	public String getName() {
		return name;
	}

	/**
	 * The same pattern is used with feature ID 1. Null is allowed and is the default.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
	}

	public String getProtocol() {
		return protocol;
	}

	/**
	 * The same pattern is used with feature ID 2. Null is allowed and is the default.
	 */
	public void setProtocol(String newProtocol) {
		String oldProtocol = protocol;
		protocol = newProtocol;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldProtocol, protocol));
	}

	/**
	 * The list is created lazily on first access. The 3 is the devices feature ID used by the
	 * reflective cases and eInverseRemove.
	 */
	public EList<Device> getDevices() {
		if (devices == null) {
			devices = new EObjectContainmentEList<Device>(Device.class, this, 3);
		}
		return devices;
	}

	/**
	 * Nothing is cached. Errors are appended in device order with duplicates kept: devices with 1
	 * and 4 errors give 5 entries. No devices gives an empty list.
	 */
	public EList<Error> getAllErrors() {
		BasicEList<Error> result = new BasicEList<Error>();

		for (Device device : getDevices()) {
			result.addAll(device.getErrors());
		}
		// Only the filled part of the backing array (size) is exposed. The result is an
		// unmodifiable snapshot owned by this resource's allErrors feature.
		return new EcoreEList.UnmodifiableEList.FastCompare<Error>(this, CorePackage.eINSTANCE.getResource_AllErrors(), result.size(), result.data());
	}

	public EList<DataRecord> getAllDataRecords() {
		BasicEList<DataRecord> result = new BasicEList<DataRecord>();

		for (Device device : getDevices()) {
			// Records come from getAvailableDataRecords on each device, in device order.
			result.addAll(device.getAvailableDataRecords());
		}
		return new EcoreEList.UnmodifiableEList.FastCompare<DataRecord>(this, CorePackage.eINSTANCE.getResource_AllDataRecords(), result.size(), result.data());
	}

	public EList<DataRecordValue<?>> getAllDataRecordValues() {
		BasicEList<DataRecordValue<?>> result = new BasicEList<DataRecordValue<?>>();

		for (Device device : getDevices()) {
			// Each call builds a new snapshot, so a list already returned does not follow later
			// device changes.
			result.addAll(device.getAllDataRecordValues());
		}
		return new EcoreEList.UnmodifiableEList.FastCompare<DataRecordValue<?>>(this, CorePackage.eINSTANCE.getResource_AllDataRecordValues(), result.size(), result.data());
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 3:
				return ((InternalEList<?>)getDevices()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return isActive();
			case 1:
				return getName();
			case 2:
				return getProtocol();
			case 3:
				return getDevices();
			case 4:
				return getAllErrors();
			case 5:
				return getAllDataRecords();
			case 6:
				return getAllDataRecordValues();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// The cast to Boolean is unboxed for setActive, so a null newValue throws
				// NullPointerException.
				setActive((Boolean)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setProtocol((String)newValue);
				return;
			case 3:
				// Devices are replaced wholesale: cleared, then filled from newValue in its order.
				getDevices().clear();
				getDevices().addAll((Collection<? extends Device>)newValue);
				return;
			case 4:
				getAllErrors().clear();
				getAllErrors().addAll((Collection<? extends Error>)newValue);
				return;
			case 5:
				getAllDataRecords().clear();
				getAllDataRecords().addAll((Collection<? extends DataRecord>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// This resets active to false, and name and protocol to null, through the setters
				// so notifications fire. Devices are emptied.
				setActive(ACTIVE_EDEFAULT);
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setProtocol(PROTOCOL_EDEFAULT);
				return;
			case 3:
				getDevices().clear();
				return;
			case 4:
				getAllErrors().clear();
				return;
			case 5:
				getAllDataRecords().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Because the default is false, active counts as set only when it is true.
				return active != ACTIVE_EDEFAULT;
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return PROTOCOL_EDEFAULT == null ? protocol != null : !PROTOCOL_EDEFAULT.equals(protocol);
			case 3:
				// The field is read directly so the lazy list is not created just to answer.
				return devices != null && !devices.isEmpty();
			case 4:
				// Derived IDs rebuild the full aggregation and report set when any device
				// contributes an element.
				return !getAllErrors().isEmpty();
			case 5:
				return !getAllDataRecords().isEmpty();
			case 6:
				return !getAllDataRecordValues().isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy gets only the inherited text. A fresh resource appends " (active: false, name:
		// null, protocol: null)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (active: ");
		result.append(active);
		result.append(", name: ");
		result.append(name);
		result.append(", protocol: ");
		result.append(protocol);
		result.append(')');
		return result.toString();
	}

} //ResourceImpl
