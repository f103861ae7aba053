package com.quaterio.diagfw.model.core.impl;

import com.quaterio.appfw.basemodel.util.DerivedAttributeAdapter;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;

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
 * An implementation of the model object '<em><b>VCI</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.VCIImpl#isActive <em>Active</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.VCIImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.VCIImpl#getResources <em>Resources</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.VCIImpl#getAllErrors <em>All Errors</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.VCIImpl#getAllDataRecords <em>All Data Records</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.VCIImpl#getAllDataRecordValues <em>All Data Record Values</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.VCIImpl#getAllDevices <em>All Devices</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.VCIImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.VCIImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.VCIImpl#isVciUsed <em>Vci Used</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.VCIImpl#getVciCard <em>Vci Card</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.VCIImpl#getVciDriverVersion <em>Vci Driver Version</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.VCIImpl#getFirmwareName <em>Firmware Name</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.VCIImpl#getFirmwareVersion <em>Firmware Version</em>}</li>
 * </ul>
 *
 * @generated
 */
public class VCIImpl extends MinimalEObjectImpl.Container implements VCI {
	/**
	 * The default value of the '{@link #isActive() <em>Active</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isActive()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ACTIVE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isActive() <em>Active</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isActive()
	 * @generated
	 * @ordered
	 */
	protected boolean active = ACTIVE_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getResources() <em>Resources</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResources()
	 * @generated
	 * @ordered
	 */
	protected EList<Resource> resources;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected String type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #isVciUsed() <em>Vci Used</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isVciUsed()
	 * @generated
	 * @ordered
	 */
	protected static final boolean VCI_USED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isVciUsed() <em>Vci Used</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isVciUsed()
	 * @generated
	 * @ordered
	 */
	protected boolean vciUsed = VCI_USED_EDEFAULT;

	/**
	 * The default value of the '{@link #getVciCard() <em>Vci Card</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVciCard()
	 * @generated
	 * @ordered
	 */
	protected static final String VCI_CARD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVciCard() <em>Vci Card</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVciCard()
	 * @generated
	 * @ordered
	 */
	protected String vciCard = VCI_CARD_EDEFAULT;

	/**
	 * The default value of the '{@link #getVciDriverVersion() <em>Vci Driver Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVciDriverVersion()
	 * @generated
	 * @ordered
	 */
	protected static final String VCI_DRIVER_VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVciDriverVersion() <em>Vci Driver Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVciDriverVersion()
	 * @generated
	 * @ordered
	 */
	protected String vciDriverVersion = VCI_DRIVER_VERSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getFirmwareName() <em>Firmware Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFirmwareName()
	 * @generated
	 * @ordered
	 */
	protected static final String FIRMWARE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFirmwareName() <em>Firmware Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFirmwareName()
	 * @generated
	 * @ordered
	 */
	protected String firmwareName = FIRMWARE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getFirmwareVersion() <em>Firmware Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFirmwareVersion()
	 * @generated
	 * @ordered
	 */
	protected static final String FIRMWARE_VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFirmwareVersion() <em>Firmware Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFirmwareVersion()
	 * @generated
	 * @ordered
	 */
	protected String firmwareVersion = FIRMWARE_VERSION_EDEFAULT;

	protected VCIImpl() {
		super();
		
		// Derived features are re-notified when the resources change
		DerivedAttributeAdapter allErrorsAdapter = new DerivedAttributeAdapter(this, CorePackage.Literals.VCI__ALL_ERRORS);
		allErrorsAdapter.addNavigatedDependency(CorePackage.Literals.VCI__RESOURCES, CorePackage.Literals.RESOURCE__ALL_ERRORS);

		DerivedAttributeAdapter allDataRecordsAdapter = new DerivedAttributeAdapter(this, CorePackage.Literals.VCI__ALL_DATA_RECORDS);
		allDataRecordsAdapter.addNavigatedDependency(CorePackage.Literals.VCI__RESOURCES, CorePackage.Literals.RESOURCE__ALL_DATA_RECORDS);

		DerivedAttributeAdapter allDevicesAdapter = new DerivedAttributeAdapter(this, CorePackage.Literals.VCI__ALL_DEVICES);
		allDevicesAdapter.addNavigatedDependency(CorePackage.Literals.VCI__RESOURCES, CorePackage.Literals.RESOURCE__DEVICES);

		DerivedAttributeAdapter allDataRecordValuesAdapter = new DerivedAttributeAdapter(this, CorePackage.Literals.VCI__ALL_DATA_RECORD_VALUES);
		allDataRecordValuesAdapter.addNavigatedDependency(CorePackage.Literals.VCI__RESOURCES, CorePackage.Literals.RESOURCE__ALL_DATA_RECORD_VALUES);
		
	}

	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.VCI;
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public void setActive(boolean newActive) {
		boolean oldActive = active;
		active = newActive;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.VCI__ACTIVE, oldActive, active));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.VCI__NAME, oldName, name));
	}

	@Override
	public EList<Resource> getResources() {
		if (resources == null) {
			resources = new EObjectContainmentEList<Resource>(Resource.class, this, CorePackage.VCI__RESOURCES);
		}
		return resources;
	}

	@Override
	public EList<com.quaterio.diagfw.model.core.Error> getAllErrors() {
		BasicEList<com.quaterio.diagfw.model.core.Error> result = new BasicEList<com.quaterio.diagfw.model.core.Error>();
		for (Resource resource : getResources()) {
			result.addAll(resource.getAllErrors());
		}
		return new EcoreEList.UnmodifiableEList.FastCompare<com.quaterio.diagfw.model.core.Error>(this, CorePackage.eINSTANCE.getVCI_AllErrors(),result.size(),result.data());
	}

	@Override
	public EList<DataRecord> getAllDataRecords() {
		BasicEList<DataRecord> result = new BasicEList<DataRecord>();
		for (Resource resource : getResources()) {
			result.addAll(resource.getAllDataRecords());
		}
		return new EcoreEList.UnmodifiableEList.FastCompare<DataRecord>(this, CorePackage.eINSTANCE.getVCI_AllDataRecords(),result.size(),result.data());
	}

	@Override
	public EList<DataRecordValue<?>> getAllDataRecordValues() {
		BasicEList<DataRecordValue<?>> result = new BasicEList<DataRecordValue<?>>();
		for (Resource resource : getResources()) {
			result.addAll(resource.getAllDataRecordValues());
		}
		return new EcoreEList.UnmodifiableEList.FastCompare<DataRecordValue<?>>(this, CorePackage.eINSTANCE.getVCI_AllDataRecordValues(),result.size(),result.data());
	}

	@Override
	public EList<Device> getAllDevices() {
		BasicEList<Device> result = new BasicEList<Device>();
		for (Resource resource : getResources()) {
			result.addAll(resource.getDevices());
		}
		return new EcoreEList.UnmodifiableEList.FastCompare<Device>(this, CorePackage.eINSTANCE.getVCI_AllDevices(),result.size(),result.data());
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.VCI__TYPE, oldType, type));
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.VCI__ID, oldId, id));
	}

	@Override
	public boolean isVciUsed() {
		return vciUsed;
	}

	@Override
	public void setVciUsed(boolean newVciUsed) {
		boolean oldVciUsed = vciUsed;
		vciUsed = newVciUsed;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.VCI__VCI_USED, oldVciUsed, vciUsed));
	}

	@Override
	public String getVciCard() {
		return vciCard;
	}

	@Override
	public void setVciCard(String newVciCard) {
		String oldVciCard = vciCard;
		vciCard = newVciCard;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.VCI__VCI_CARD, oldVciCard, vciCard));
	}

	@Override
	public String getVciDriverVersion() {
		return vciDriverVersion;
	}

	@Override
	public void setVciDriverVersion(String newVciDriverVersion) {
		String oldVciDriverVersion = vciDriverVersion;
		vciDriverVersion = newVciDriverVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.VCI__VCI_DRIVER_VERSION, oldVciDriverVersion, vciDriverVersion));
	}

	@Override
	public String getFirmwareName() {
		return firmwareName;
	}

	@Override
	public void setFirmwareName(String newFirmwareName) {
		String oldFirmwareName = firmwareName;
		firmwareName = newFirmwareName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.VCI__FIRMWARE_NAME, oldFirmwareName, firmwareName));
	}

	@Override
	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	@Override
	public void setFirmwareVersion(String newFirmwareVersion) {
		String oldFirmwareVersion = firmwareVersion;
		firmwareVersion = newFirmwareVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CorePackage.VCI__FIRMWARE_VERSION, oldFirmwareVersion, firmwareVersion));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case CorePackage.VCI__RESOURCES:
				return ((InternalEList<?>)getResources()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CorePackage.VCI__ACTIVE:
				return isActive();
			case CorePackage.VCI__NAME:
				return getName();
			case CorePackage.VCI__RESOURCES:
				return getResources();
			case CorePackage.VCI__ALL_ERRORS:
				return getAllErrors();
			case CorePackage.VCI__ALL_DATA_RECORDS:
				return getAllDataRecords();
			case CorePackage.VCI__ALL_DATA_RECORD_VALUES:
				return getAllDataRecordValues();
			case CorePackage.VCI__ALL_DEVICES:
				return getAllDevices();
			case CorePackage.VCI__TYPE:
				return getType();
			case CorePackage.VCI__ID:
				return getId();
			case CorePackage.VCI__VCI_USED:
				return isVciUsed();
			case CorePackage.VCI__VCI_CARD:
				return getVciCard();
			case CorePackage.VCI__VCI_DRIVER_VERSION:
				return getVciDriverVersion();
			case CorePackage.VCI__FIRMWARE_NAME:
				return getFirmwareName();
			case CorePackage.VCI__FIRMWARE_VERSION:
				return getFirmwareVersion();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CorePackage.VCI__ACTIVE:
				setActive((Boolean)newValue);
				return;
			case CorePackage.VCI__NAME:
				setName((String)newValue);
				return;
			case CorePackage.VCI__RESOURCES:
				getResources().clear();
				getResources().addAll((Collection<? extends Resource>)newValue);
				return;
			case CorePackage.VCI__ALL_ERRORS:
				getAllErrors().clear();
				getAllErrors().addAll((Collection<? extends com.quaterio.diagfw.model.core.Error>)newValue);
				return;
			case CorePackage.VCI__ALL_DATA_RECORDS:
				getAllDataRecords().clear();
				getAllDataRecords().addAll((Collection<? extends DataRecord>)newValue);
				return;
			case CorePackage.VCI__ALL_DEVICES:
				getAllDevices().clear();
				getAllDevices().addAll((Collection<? extends Device>)newValue);
				return;
			case CorePackage.VCI__TYPE:
				setType((String)newValue);
				return;
			case CorePackage.VCI__ID:
				setId((String)newValue);
				return;
			case CorePackage.VCI__VCI_USED:
				setVciUsed((Boolean)newValue);
				return;
			case CorePackage.VCI__VCI_CARD:
				setVciCard((String)newValue);
				return;
			case CorePackage.VCI__VCI_DRIVER_VERSION:
				setVciDriverVersion((String)newValue);
				return;
			case CorePackage.VCI__FIRMWARE_NAME:
				setFirmwareName((String)newValue);
				return;
			case CorePackage.VCI__FIRMWARE_VERSION:
				setFirmwareVersion((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CorePackage.VCI__ACTIVE:
				setActive(ACTIVE_EDEFAULT);
				return;
			case CorePackage.VCI__NAME:
				setName(NAME_EDEFAULT);
				return;
			case CorePackage.VCI__RESOURCES:
				getResources().clear();
				return;
			case CorePackage.VCI__ALL_ERRORS:
				getAllErrors().clear();
				return;
			case CorePackage.VCI__ALL_DATA_RECORDS:
				getAllDataRecords().clear();
				return;
			case CorePackage.VCI__ALL_DEVICES:
				getAllDevices().clear();
				return;
			case CorePackage.VCI__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case CorePackage.VCI__ID:
				setId(ID_EDEFAULT);
				return;
			case CorePackage.VCI__VCI_USED:
				setVciUsed(VCI_USED_EDEFAULT);
				return;
			case CorePackage.VCI__VCI_CARD:
				setVciCard(VCI_CARD_EDEFAULT);
				return;
			case CorePackage.VCI__VCI_DRIVER_VERSION:
				setVciDriverVersion(VCI_DRIVER_VERSION_EDEFAULT);
				return;
			case CorePackage.VCI__FIRMWARE_NAME:
				setFirmwareName(FIRMWARE_NAME_EDEFAULT);
				return;
			case CorePackage.VCI__FIRMWARE_VERSION:
				setFirmwareVersion(FIRMWARE_VERSION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CorePackage.VCI__ACTIVE:
				return active != ACTIVE_EDEFAULT;
			case CorePackage.VCI__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case CorePackage.VCI__RESOURCES:
				return resources != null && !resources.isEmpty();
			case CorePackage.VCI__ALL_ERRORS:
				return !getAllErrors().isEmpty();
			case CorePackage.VCI__ALL_DATA_RECORDS:
				return !getAllDataRecords().isEmpty();
			case CorePackage.VCI__ALL_DATA_RECORD_VALUES:
				return !getAllDataRecordValues().isEmpty();
			case CorePackage.VCI__ALL_DEVICES:
				return !getAllDevices().isEmpty();
			case CorePackage.VCI__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case CorePackage.VCI__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case CorePackage.VCI__VCI_USED:
				return vciUsed != VCI_USED_EDEFAULT;
			case CorePackage.VCI__VCI_CARD:
				return VCI_CARD_EDEFAULT == null ? vciCard != null : !VCI_CARD_EDEFAULT.equals(vciCard);
			case CorePackage.VCI__VCI_DRIVER_VERSION:
				return VCI_DRIVER_VERSION_EDEFAULT == null ? vciDriverVersion != null : !VCI_DRIVER_VERSION_EDEFAULT.equals(vciDriverVersion);
			case CorePackage.VCI__FIRMWARE_NAME:
				return FIRMWARE_NAME_EDEFAULT == null ? firmwareName != null : !FIRMWARE_NAME_EDEFAULT.equals(firmwareName);
			case CorePackage.VCI__FIRMWARE_VERSION:
				return FIRMWARE_VERSION_EDEFAULT == null ? firmwareVersion != null : !FIRMWARE_VERSION_EDEFAULT.equals(firmwareVersion);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (active: ");
		result.append(active);
		result.append(", name: ");
		result.append(name);
		result.append(", type: ");
		result.append(type);
		result.append(", id: ");
		result.append(id);
		result.append(", vciUsed: ");
		result.append(vciUsed);
		result.append(", vciCard: ");
		result.append(vciCard);
		result.append(", vciDriverVersion: ");
		result.append(vciDriverVersion);
		result.append(", firmwareName: ");
		result.append(firmwareName);
		result.append(", firmwareVersion: ");
		result.append(firmwareVersion);
		result.append(')');
		return result.toString();
	}

} //VCIImpl
