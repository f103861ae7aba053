package com.quaterio.diagfw.model.core.impl;

import com.quaterio.appfw.basemodel.util.DerivedAttributeAdapter;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.DeviceStatus;

import java.lang.reflect.InvocationTargetException;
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
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Device</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DeviceImpl#getLogicalLinkName <em>Logical Link Name</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DeviceImpl#getBaseVariantName <em>Base Variant Name</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DeviceImpl#getEcuVariantName <em>Ecu Variant Name</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DeviceImpl#getDeviceName <em>Device Name</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DeviceImpl#getRequestCANID <em>Request CANID</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DeviceImpl#getResponseCANID <em>Response CANID</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DeviceImpl#getErrors <em>Errors</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DeviceImpl#getAvailableDataRecords <em>Available Data Records</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DeviceImpl#getDeviceIdentificationData <em>Device Identification Data</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DeviceImpl#isBootFlag <em>Boot Flag</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DeviceImpl#isValidApplication <em>Valid Application</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DeviceImpl#getAllDataRecordValues <em>All Data Record Values</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DeviceImpl#isExpected <em>Expected</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DeviceImpl#getError <em>Error</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DeviceImpl#getStatus <em>Status</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DeviceImpl#getAllDeviceIdentificationDataValues <em>All Device Identification Data Values</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DeviceImpl#getLongName <em>Long Name</em>}</li>
 * </ul>
 *
 * @generated
 */
public class DeviceImpl extends MinimalEObjectImpl.Container implements Device {
	/**
	 * The default value of the '{@link #getLogicalLinkName() <em>Logical Link Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLogicalLinkName()
	 * @generated
	 * @ordered
	 */
	protected static final String LOGICAL_LINK_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLogicalLinkName() <em>Logical Link Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLogicalLinkName()
	 * @generated
	 * @ordered
	 */
	protected String logicalLinkName = LOGICAL_LINK_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getBaseVariantName() <em>Base Variant Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBaseVariantName()
	 * @generated
	 * @ordered
	 */
	protected static final String BASE_VARIANT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBaseVariantName() <em>Base Variant Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBaseVariantName()
	 * @generated
	 * @ordered
	 */
	protected String baseVariantName = BASE_VARIANT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getEcuVariantName() <em>Ecu Variant Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEcuVariantName()
	 * @generated
	 * @ordered
	 */
	protected static final String ECU_VARIANT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEcuVariantName() <em>Ecu Variant Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEcuVariantName()
	 * @generated
	 * @ordered
	 */
	protected String ecuVariantName = ECU_VARIANT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDeviceName() <em>Device Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDeviceName()
	 * @generated
	 * @ordered
	 */
	protected static final String DEVICE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDeviceName() <em>Device Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDeviceName()
	 * @generated
	 * @ordered
	 */
	protected String deviceName = DEVICE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getRequestCANID() <em>Request CANID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRequestCANID()
	 * @generated
	 * @ordered
	 */
	protected static final String REQUEST_CANID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRequestCANID() <em>Request CANID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRequestCANID()
	 * @generated
	 * @ordered
	 */
	protected String requestCANID = REQUEST_CANID_EDEFAULT;

	/**
	 * The default value of the '{@link #getResponseCANID() <em>Response CANID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResponseCANID()
	 * @generated
	 * @ordered
	 */
	protected static final String RESPONSE_CANID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResponseCANID() <em>Response CANID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResponseCANID()
	 * @generated
	 * @ordered
	 */
	protected String responseCANID = RESPONSE_CANID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getErrors() <em>Errors</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getErrors()
	 * @generated
	 * @ordered
	 */
	protected EList<com.quaterio.diagfw.model.core.Error> errors;

	/**
	 * The cached value of the '{@link #getAvailableDataRecords() <em>Available Data Records</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAvailableDataRecords()
	 * @generated
	 * @ordered
	 */
	protected EList<DataRecord> availableDataRecords;

	/**
	 * The cached value of the '{@link #getDeviceIdentificationData() <em>Device Identification Data</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDeviceIdentificationData()
	 * @generated
	 * @ordered
	 */
	protected EList<DataRecord> deviceIdentificationData;

	/**
	 * The default value of the '{@link #isBootFlag() <em>Boot Flag</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isBootFlag()
	 * @generated
	 * @ordered
	 */
	protected static final boolean BOOT_FLAG_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBootFlag() <em>Boot Flag</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isBootFlag()
	 * @generated
	 * @ordered
	 */
	protected boolean bootFlag = BOOT_FLAG_EDEFAULT;

	/**
	 * The default value of the '{@link #isValidApplication() <em>Valid Application</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isValidApplication()
	 * @generated
	 * @ordered
	 */
	protected static final boolean VALID_APPLICATION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isValidApplication() <em>Valid Application</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isValidApplication()
	 * @generated
	 * @ordered
	 */
	protected boolean validApplication = VALID_APPLICATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isExpected() <em>Expected</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isExpected()
	 * @generated
	 * @ordered
	 */
	protected static final boolean EXPECTED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isExpected() <em>Expected</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isExpected()
	 * @generated
	 * @ordered
	 */
	protected boolean expected = EXPECTED_EDEFAULT;

	/**
	 * The default value of the '{@link #getError() <em>Error</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getError()
	 * @generated
	 * @ordered
	 */
	protected static final String ERROR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getError() <em>Error</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getError()
	 * @generated
	 * @ordered
	 */
	protected String error = ERROR_EDEFAULT;

	/**
	 * The default value of the '{@link #getStatus() <em>Status</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatus()
	 * @generated
	 * @ordered
	 */
	protected static final DeviceStatus STATUS_EDEFAULT = DeviceStatus.ONLINE;

	/**
	 * The cached value of the '{@link #getStatus() <em>Status</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatus()
	 * @generated
	 * @ordered
	 */
	protected DeviceStatus status = STATUS_EDEFAULT;

	/**
	 * The default value of the '{@link #getLongName() <em>Long Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLongName()
	 * @generated
	 * @ordered
	 */
	protected static final String LONG_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLongName() <em>Long Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLongName()
	 * @generated
	 * @ordered
	 */
	protected String longName = LONG_NAME_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected DeviceImpl() {
		DerivedAttributeAdapter deviceToDataRecordValueAdapter = 
				new DerivedAttributeAdapter(this, CorePackage.Literals.DEVICE__ALL_DATA_RECORD_VALUES);
		deviceToDataRecordValueAdapter.addNavigatedDependency(
				CorePackage.Literals.DEVICE__AVAILABLE_DATA_RECORDS, 
				CorePackage.Literals.DATA_RECORD__ALL_DATA_RECORD_VALUES);
		
		DerivedAttributeAdapter deviceToDataRecordValueAdapter1 = 
				new DerivedAttributeAdapter(this, CorePackage.Literals.DEVICE__ALL_DEVICE_IDENTIFICATION_DATA_VALUES);
		deviceToDataRecordValueAdapter1.addNavigatedDependency(
				CorePackage.Literals.DEVICE__DEVICE_IDENTIFICATION_DATA, 
				CorePackage.Literals.DATA_RECORD__ALL_DATA_RECORD_VALUES);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.DEVICE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getDeviceName() {
		return deviceName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setDeviceName(String newDeviceName) {
		String oldDeviceName = deviceName;
		deviceName = newDeviceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDeviceName, deviceName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getEcuVariantName() {
		return ecuVariantName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setEcuVariantName(String newEcuVariantName) {
		String oldEcuVariantName = ecuVariantName;
		ecuVariantName = newEcuVariantName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldEcuVariantName, ecuVariantName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getRequestCANID() {
		return requestCANID;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setRequestCANID(String newRequestCANID) {
		String oldRequestCANID = requestCANID;
		requestCANID = newRequestCANID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldRequestCANID, requestCANID));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getResponseCANID() {
		return responseCANID;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setResponseCANID(String newResponseCANID) {
		String oldResponseCANID = responseCANID;
		responseCANID = newResponseCANID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldResponseCANID, responseCANID));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getBaseVariantName() {
		return baseVariantName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setBaseVariantName(String newBaseVariantName) {
		String oldBaseVariantName = baseVariantName;
		baseVariantName = newBaseVariantName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldBaseVariantName, baseVariantName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getLogicalLinkName() {
		return logicalLinkName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLogicalLinkName(String newLogicalLinkName) {
		String oldLogicalLinkName = logicalLinkName;
		logicalLinkName = newLogicalLinkName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldLogicalLinkName, logicalLinkName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<com.quaterio.diagfw.model.core.Error> getErrors() {
		if (errors == null) {
			errors = new EObjectContainmentWithInverseEList<com.quaterio.diagfw.model.core.Error>(com.quaterio.diagfw.model.core.Error.class, this, 6, 0);
		}
		return errors;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<DataRecord> getAvailableDataRecords() {
		if (availableDataRecords == null) {
			availableDataRecords = new EObjectContainmentEList<DataRecord>(DataRecord.class, this, 7);
		}
		return availableDataRecords;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<DataRecord> getDeviceIdentificationData() {
		if (deviceIdentificationData == null) {
			deviceIdentificationData = new EObjectContainmentEList<DataRecord>(DataRecord.class, this, 8);
		}
		return deviceIdentificationData;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isBootFlag() {
		return bootFlag;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setBootFlag(boolean newBootFlag) {
		boolean oldBootFlag = bootFlag;
		bootFlag = newBootFlag;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldBootFlag, bootFlag));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isValidApplication() {
		return validApplication;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setValidApplication(boolean newValidApplication) {
		boolean oldValidApplication = validApplication;
		validApplication = newValidApplication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldValidApplication, validApplication));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public EList<DataRecordValue<?>> getAllDataRecordValues() {
		BasicEList<DataRecordValue<?>> allDataRecordValues = new BasicEList<DataRecordValue<?>>();
		
		for (DataRecord dataRecord : this.getAvailableDataRecords()) {
			if (dataRecord != null) {
				allDataRecordValues.addAll(dataRecord.getAllDataRecordValues());
			}
		}
		for (DataRecord dataRecord : this.getDeviceIdentificationData()) {
			if (dataRecord != null) {
				allDataRecordValues.addAll(dataRecord.getAllDataRecordValues());
			}
		}
		return new EcoreEList.UnmodifiableEList.FastCompare<DataRecordValue<?>>(this, CorePackage.eINSTANCE.getDevice_AllDataRecordValues(), allDataRecordValues.size(), allDataRecordValues.data());
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isExpected() {
		return expected;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setExpected(boolean newExpected) {
		boolean oldExpected = expected;
		expected = newExpected;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldExpected, expected));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getError() {
		return error;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setError(String newError) {
		String oldError = error;
		error = newError;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldError, error));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public DeviceStatus getStatus() {
		return status;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setStatus(DeviceStatus newStatus) {
		DeviceStatus oldStatus = status;
		status = newStatus == null ? STATUS_EDEFAULT : newStatus;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldStatus, status));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public EList<DataRecordValue<?>> getAllDeviceIdentificationDataValues() {
		BasicEList<DataRecordValue<?>> allDeviceIdentificationDataValues = new BasicEList<DataRecordValue<?>>();
		for(DataRecord dataRecord : this.getDeviceIdentificationData()){
			allDeviceIdentificationDataValues.addAll(dataRecord.getAllDataRecordValues());
		}
		return new EcoreEList.UnmodifiableEList.FastCompare<DataRecordValue<?>>(this, CorePackage.eINSTANCE.getDevice_AllDeviceIdentificationDataValues(), allDeviceIdentificationDataValues.size(), allDeviceIdentificationDataValues.data());
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getLongName() {
		return longName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLongName(String newLongName) {
		String oldLongName = longName;
		longName = newLongName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldLongName, longName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public DataRecordValue<?> getDataRecordValue(String dataRecordValueName) {
		DataRecordValue<?> dataRecordValueWithName = null;
		EList<DataRecordValue<?>> dataRecordValues = getAllDataRecordValues();
		for (DataRecordValue<?> dataRecordValue : dataRecordValues) {
			if ((dataRecordValueName != null) && dataRecordValueName.equals(dataRecordValue.getName())) {
				dataRecordValueWithName = dataRecordValue;
				break;
			}
		}
		return dataRecordValueWithName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 6:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getErrors()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 6:
				return ((InternalEList<?>)getErrors()).basicRemove(otherEnd, msgs);
			case 7:
				return ((InternalEList<?>)getAvailableDataRecords()).basicRemove(otherEnd, msgs);
			case 8:
				return ((InternalEList<?>)getDeviceIdentificationData()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getLogicalLinkName();
			case 1:
				return getBaseVariantName();
			case 2:
				return getEcuVariantName();
			case 3:
				return getDeviceName();
			case 4:
				return getRequestCANID();
			case 5:
				return getResponseCANID();
			case 6:
				return getErrors();
			case 7:
				return getAvailableDataRecords();
			case 8:
				return getDeviceIdentificationData();
			case 9:
				return isBootFlag();
			case 10:
				return isValidApplication();
			case 11:
				return getAllDataRecordValues();
			case 12:
				return isExpected();
			case 13:
				return getError();
			case 14:
				return getStatus();
			case 15:
				return getAllDeviceIdentificationDataValues();
			case 16:
				return getLongName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setLogicalLinkName((String)newValue);
				return;
			case 1:
				setBaseVariantName((String)newValue);
				return;
			case 2:
				setEcuVariantName((String)newValue);
				return;
			case 3:
				setDeviceName((String)newValue);
				return;
			case 4:
				setRequestCANID((String)newValue);
				return;
			case 5:
				setResponseCANID((String)newValue);
				return;
			case 6:
				getErrors().clear();
				getErrors().addAll((Collection<? extends com.quaterio.diagfw.model.core.Error>)newValue);
				return;
			case 7:
				getAvailableDataRecords().clear();
				getAvailableDataRecords().addAll((Collection<? extends DataRecord>)newValue);
				return;
			case 8:
				getDeviceIdentificationData().clear();
				getDeviceIdentificationData().addAll((Collection<? extends DataRecord>)newValue);
				return;
			case 9:
				setBootFlag((Boolean)newValue);
				return;
			case 10:
				setValidApplication((Boolean)newValue);
				return;
			case 12:
				setExpected((Boolean)newValue);
				return;
			case 13:
				setError((String)newValue);
				return;
			case 14:
				setStatus((DeviceStatus)newValue);
				return;
			case 16:
				setLongName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setLogicalLinkName(LOGICAL_LINK_NAME_EDEFAULT);
				return;
			case 1:
				setBaseVariantName(BASE_VARIANT_NAME_EDEFAULT);
				return;
			case 2:
				setEcuVariantName(ECU_VARIANT_NAME_EDEFAULT);
				return;
			case 3:
				setDeviceName(DEVICE_NAME_EDEFAULT);
				return;
			case 4:
				setRequestCANID(REQUEST_CANID_EDEFAULT);
				return;
			case 5:
				setResponseCANID(RESPONSE_CANID_EDEFAULT);
				return;
			case 6:
				getErrors().clear();
				return;
			case 7:
				getAvailableDataRecords().clear();
				return;
			case 8:
				getDeviceIdentificationData().clear();
				return;
			case 9:
				setBootFlag(BOOT_FLAG_EDEFAULT);
				return;
			case 10:
				setValidApplication(VALID_APPLICATION_EDEFAULT);
				return;
			case 12:
				setExpected(EXPECTED_EDEFAULT);
				return;
			case 13:
				setError(ERROR_EDEFAULT);
				return;
			case 14:
				setStatus(STATUS_EDEFAULT);
				return;
			case 16:
				setLongName(LONG_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return LOGICAL_LINK_NAME_EDEFAULT == null ? logicalLinkName != null : !LOGICAL_LINK_NAME_EDEFAULT.equals(logicalLinkName);
			case 1:
				return BASE_VARIANT_NAME_EDEFAULT == null ? baseVariantName != null : !BASE_VARIANT_NAME_EDEFAULT.equals(baseVariantName);
			case 2:
				return ECU_VARIANT_NAME_EDEFAULT == null ? ecuVariantName != null : !ECU_VARIANT_NAME_EDEFAULT.equals(ecuVariantName);
			case 3:
				return DEVICE_NAME_EDEFAULT == null ? deviceName != null : !DEVICE_NAME_EDEFAULT.equals(deviceName);
			case 4:
				return REQUEST_CANID_EDEFAULT == null ? requestCANID != null : !REQUEST_CANID_EDEFAULT.equals(requestCANID);
			case 5:
				return RESPONSE_CANID_EDEFAULT == null ? responseCANID != null : !RESPONSE_CANID_EDEFAULT.equals(responseCANID);
			case 6:
				return errors != null && !errors.isEmpty();
			case 7:
				return availableDataRecords != null && !availableDataRecords.isEmpty();
			case 8:
				return deviceIdentificationData != null && !deviceIdentificationData.isEmpty();
			case 9:
				return bootFlag != BOOT_FLAG_EDEFAULT;
			case 10:
				return validApplication != VALID_APPLICATION_EDEFAULT;
			case 11:
				return !getAllDataRecordValues().isEmpty();
			case 12:
				return expected != EXPECTED_EDEFAULT;
			case 13:
				return ERROR_EDEFAULT == null ? error != null : !ERROR_EDEFAULT.equals(error);
			case 14:
				return status != STATUS_EDEFAULT;
			case 15:
				return !getAllDeviceIdentificationDataValues().isEmpty();
			case 16:
				return LONG_NAME_EDEFAULT == null ? longName != null : !LONG_NAME_EDEFAULT.equals(longName);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
			case 0:
				return getDataRecordValue((String)arguments.get(0));
		}
		return super.eInvoke(operationID, arguments);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (logicalLinkName: ");
		result.append(logicalLinkName);
		result.append(", baseVariantName: ");
		result.append(baseVariantName);
		result.append(", ecuVariantName: ");
		result.append(ecuVariantName);
		result.append(", deviceName: ");
		result.append(deviceName);
		result.append(", requestCANID: ");
		result.append(requestCANID);
		result.append(", responseCANID: ");
		result.append(responseCANID);
		result.append(", bootFlag: ");
		result.append(bootFlag);
		result.append(", validApplication: ");
		result.append(validApplication);
		result.append(", expected: ");
		result.append(expected);
		result.append(", error: ");
		result.append(error);
		result.append(", status: ");
		result.append(status);
		result.append(", longName: ");
		result.append(longName);
		result.append(')');
		return result.toString();
	}

} //DeviceImpl
