package com.quaterio.diagfw.model.core.impl;

import com.quaterio.appfw.basemodel.util.DerivedAttributeAdapter;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EcoreEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Data Record</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DataRecordImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DataRecordImpl#isVisible <em>Visible</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DataRecordImpl#getReadSecurityLevel <em>Read Security Level</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DataRecordImpl#getWriteSecurityLevel <em>Write Security Level</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DataRecordImpl#isLastReadingCausedException <em>Last Reading Caused Exception</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DataRecordImpl#getLastReadingException <em>Last Reading Exception</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DataRecordImpl#getDiagServiceShortName <em>Diag Service Short Name</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DataRecordImpl#getDiagServiceLongName <em>Diag Service Long Name</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DataRecordImpl#getDiagServiceDescription <em>Diag Service Description</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DataRecordImpl#getDataRecordValue <em>Data Record Value</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DataRecordImpl#getAllDataRecordValues <em>All Data Record Values</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.core.impl.DataRecordImpl#getDeviceContainer <em>Device Container</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DataRecordImpl extends MinimalEObjectImpl.Container implements DataRecord {
	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #isVisible() <em>Visible</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isVisible()
	 * @generated
	 * @ordered
	 */
	protected static final boolean VISIBLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isVisible() <em>Visible</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isVisible()
	 * @generated
	 * @ordered
	 */
	protected boolean visible = VISIBLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getReadSecurityLevel() <em>Read Security Level</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReadSecurityLevel()
	 * @generated
	 * @ordered
	 */
	protected static final String READ_SECURITY_LEVEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReadSecurityLevel() <em>Read Security Level</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReadSecurityLevel()
	 * @generated
	 * @ordered
	 */
	protected String readSecurityLevel = READ_SECURITY_LEVEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getWriteSecurityLevel() <em>Write Security Level</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWriteSecurityLevel()
	 * @generated
	 * @ordered
	 */
	protected static final String WRITE_SECURITY_LEVEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWriteSecurityLevel() <em>Write Security Level</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWriteSecurityLevel()
	 * @generated
	 * @ordered
	 */
	protected String writeSecurityLevel = WRITE_SECURITY_LEVEL_EDEFAULT;

	/**
	 * The default value of the '{@link #isLastReadingCausedException() <em>Last Reading Caused Exception</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isLastReadingCausedException()
	 * @generated
	 * @ordered
	 */
	protected static final boolean LAST_READING_CAUSED_EXCEPTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isLastReadingCausedException() <em>Last Reading Caused Exception</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isLastReadingCausedException()
	 * @generated
	 * @ordered
	 */
	protected boolean lastReadingCausedException = LAST_READING_CAUSED_EXCEPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getLastReadingException() <em>Last Reading Exception</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLastReadingException()
	 * @generated
	 * @ordered
	 */
	protected static final String LAST_READING_EXCEPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLastReadingException() <em>Last Reading Exception</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLastReadingException()
	 * @generated
	 * @ordered
	 */
	protected String lastReadingException = LAST_READING_EXCEPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getDiagServiceShortName() <em>Diag Service Short Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDiagServiceShortName()
	 * @generated
	 * @ordered
	 */
	protected static final String DIAG_SERVICE_SHORT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDiagServiceShortName() <em>Diag Service Short Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDiagServiceShortName()
	 * @generated
	 * @ordered
	 */
	protected String diagServiceShortName = DIAG_SERVICE_SHORT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDiagServiceLongName() <em>Diag Service Long Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDiagServiceLongName()
	 * @generated
	 * @ordered
	 */
	protected static final String DIAG_SERVICE_LONG_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDiagServiceLongName() <em>Diag Service Long Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDiagServiceLongName()
	 * @generated
	 * @ordered
	 */
	protected String diagServiceLongName = DIAG_SERVICE_LONG_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDiagServiceDescription() <em>Diag Service Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDiagServiceDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DIAG_SERVICE_DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDiagServiceDescription() <em>Diag Service Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDiagServiceDescription()
	 * @generated
	 * @ordered
	 */
	protected String diagServiceDescription = DIAG_SERVICE_DESCRIPTION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDataRecordValue() <em>Data Record Value</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataRecordValue()
	 * @generated
	 * @ordered
	 */
	protected DataRecordValue dataRecordValue;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected DataRecordImpl() {
		super();
		DerivedAttributeAdapter allErrorsAdapter = new DerivedAttributeAdapter(this, CorePackage.Literals.DATA_RECORD__ALL_DATA_RECORD_VALUES);
		allErrorsAdapter.addNavigatedDependency(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE, CorePackage.Literals.DATA_RECORD_VALUE__VALUE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CorePackage.Literals.DATA_RECORD;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDescription, description));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isVisible() {
		return visible;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setVisible(boolean newVisible) {
		boolean oldVisible = visible;
		visible = newVisible;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldVisible, visible));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getReadSecurityLevel() {
		return readSecurityLevel;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setReadSecurityLevel(String newReadSecurityLevel) {
		String oldReadSecurityLevel = readSecurityLevel;
		readSecurityLevel = newReadSecurityLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldReadSecurityLevel,
					readSecurityLevel));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getWriteSecurityLevel() {
		return writeSecurityLevel;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setWriteSecurityLevel(String newWriteSecurityLevel) {
		String oldWriteSecurityLevel = writeSecurityLevel;
		writeSecurityLevel = newWriteSecurityLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldWriteSecurityLevel,
					writeSecurityLevel));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isLastReadingCausedException() {
		return lastReadingCausedException;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLastReadingCausedException(boolean newLastReadingCausedException) {
		boolean oldLastReadingCausedException = lastReadingCausedException;
		lastReadingCausedException = newLastReadingCausedException;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4,
					oldLastReadingCausedException, lastReadingCausedException));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getLastReadingException() {
		return lastReadingException;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLastReadingException(String newLastReadingException) {
		String oldLastReadingException = lastReadingException;
		lastReadingException = newLastReadingException;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldLastReadingException,
					lastReadingException));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getDiagServiceShortName() {
		return diagServiceShortName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setDiagServiceShortName(String newDiagServiceShortName) {
		String oldDiagServiceShortName = diagServiceShortName;
		diagServiceShortName = newDiagServiceShortName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldDiagServiceShortName,
					diagServiceShortName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getDiagServiceLongName() {
		return diagServiceLongName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setDiagServiceLongName(String newDiagServiceLongName) {
		String oldDiagServiceLongName = diagServiceLongName;
		diagServiceLongName = newDiagServiceLongName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDiagServiceLongName,
					diagServiceLongName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getDiagServiceDescription() {
		return diagServiceDescription;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setDiagServiceDescription(String newDiagServiceDescription) {
		String oldDiagServiceDescription = diagServiceDescription;
		diagServiceDescription = newDiagServiceDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldDiagServiceDescription,
					diagServiceDescription));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public DataRecordValue getDataRecordValue() {
		return dataRecordValue;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetDataRecordValue(DataRecordValue newDataRecordValue, NotificationChain msgs) {
		DataRecordValue oldDataRecordValue = dataRecordValue;
		dataRecordValue = newDataRecordValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9,
					oldDataRecordValue, newDataRecordValue);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setDataRecordValue(DataRecordValue newDataRecordValue) {
		if (newDataRecordValue != dataRecordValue) {
			NotificationChain msgs = null;
			if (dataRecordValue != null)
				msgs = ((InternalEObject) dataRecordValue).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9,
						null, msgs);
			if (newDataRecordValue != null)
				msgs = ((InternalEObject) newDataRecordValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9,
						null, msgs);
			msgs = basicSetDataRecordValue(newDataRecordValue, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newDataRecordValue,
					newDataRecordValue));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setDataRecordValueforScanning(DataRecordValue newDataRecordValue) {
		if (newDataRecordValue != dataRecordValue) {
			NotificationChain msgs = null;
			if (dataRecordValue != null)
				msgs = ((InternalEObject) dataRecordValue).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9,
						null, msgs);
			if (newDataRecordValue != null)
				msgs = ((InternalEObject) newDataRecordValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9,
						null, msgs);
			msgs = basicSetDataRecordValue(newDataRecordValue, msgs);
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newDataRecordValue,
					newDataRecordValue));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public EList<DataRecordValue<? extends Object>> getAllDataRecordValues() {

		BasicEList<DataRecordValue> dataRecordValues = new BasicEList<DataRecordValue>();
		if (dataRecordValue instanceof CompositeDataRecordValue) {
			dataRecordValues.addAll((Collection) ((CompositeDataRecordValue) dataRecordValue).getValue());
		} else if (dataRecordValue != null) {
			dataRecordValues.add(dataRecordValue);
		}

		return new EcoreEList.UnmodifiableEList.FastCompare(this, CorePackage.eINSTANCE.getDataRecord_AllDataRecordValues(), dataRecordValues.size(),
				dataRecordValues.data());
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Device getDeviceContainer() {
		Device deviceContainer = basicGetDeviceContainer();
		return deviceContainer != null && deviceContainer.eIsProxy() ? (Device) eResolveProxy((InternalEObject) deviceContainer) : deviceContainer;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Device basicGetDeviceContainer() {
		EObject container = this;
		while (container != null && !(container instanceof Device)) {
			container = container.eContainer();
		}
		return (Device) container;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 9:
			return basicSetDataRecordValue(null, msgs);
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
			return getDescription();
		case 1:
			return isVisible();
		case 2:
			return getReadSecurityLevel();
		case 3:
			return getWriteSecurityLevel();
		case 4:
			return isLastReadingCausedException();
		case 5:
			return getLastReadingException();
		case 6:
			return getDiagServiceShortName();
		case 7:
			return getDiagServiceLongName();
		case 8:
			return getDiagServiceDescription();
		case 9:
			return getDataRecordValue();
		case 10:
			return getAllDataRecordValues();
		case 11:
			if (resolve)
				return getDeviceContainer();
			return basicGetDeviceContainer();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setDescription((String) newValue);
			return;
		case 1:
			setVisible((Boolean) newValue);
			return;
		case 2:
			setReadSecurityLevel((String) newValue);
			return;
		case 3:
			setWriteSecurityLevel((String) newValue);
			return;
		case 4:
			setLastReadingCausedException((Boolean) newValue);
			return;
		case 5:
			setLastReadingException((String) newValue);
			return;
		case 6:
			setDiagServiceShortName((String) newValue);
			return;
		case 7:
			setDiagServiceLongName((String) newValue);
			return;
		case 8:
			setDiagServiceDescription((String) newValue);
			return;
		case 9:
			setDataRecordValue((DataRecordValue) newValue);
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
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		case 1:
			setVisible(VISIBLE_EDEFAULT);
			return;
		case 2:
			setReadSecurityLevel(READ_SECURITY_LEVEL_EDEFAULT);
			return;
		case 3:
			setWriteSecurityLevel(WRITE_SECURITY_LEVEL_EDEFAULT);
			return;
		case 4:
			setLastReadingCausedException(LAST_READING_CAUSED_EXCEPTION_EDEFAULT);
			return;
		case 5:
			setLastReadingException(LAST_READING_EXCEPTION_EDEFAULT);
			return;
		case 6:
			setDiagServiceShortName(DIAG_SERVICE_SHORT_NAME_EDEFAULT);
			return;
		case 7:
			setDiagServiceLongName(DIAG_SERVICE_LONG_NAME_EDEFAULT);
			return;
		case 8:
			setDiagServiceDescription(DIAG_SERVICE_DESCRIPTION_EDEFAULT);
			return;
		case 9:
			setDataRecordValue((DataRecordValue) null);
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
			return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
		case 1:
			return visible != VISIBLE_EDEFAULT;
		case 2:
			return READ_SECURITY_LEVEL_EDEFAULT == null ? readSecurityLevel != null : !READ_SECURITY_LEVEL_EDEFAULT.equals(readSecurityLevel);
		case 3:
			return WRITE_SECURITY_LEVEL_EDEFAULT == null ? writeSecurityLevel != null : !WRITE_SECURITY_LEVEL_EDEFAULT.equals(writeSecurityLevel);
		case 4:
			return lastReadingCausedException != LAST_READING_CAUSED_EXCEPTION_EDEFAULT;
		case 5:
			return LAST_READING_EXCEPTION_EDEFAULT == null ? lastReadingException != null : !LAST_READING_EXCEPTION_EDEFAULT
					.equals(lastReadingException);
		case 6:
			return DIAG_SERVICE_SHORT_NAME_EDEFAULT == null ? diagServiceShortName != null : !DIAG_SERVICE_SHORT_NAME_EDEFAULT
					.equals(diagServiceShortName);
		case 7:
			return DIAG_SERVICE_LONG_NAME_EDEFAULT == null ? diagServiceLongName != null : !DIAG_SERVICE_LONG_NAME_EDEFAULT.equals(diagServiceLongName);
		case 8:
			return DIAG_SERVICE_DESCRIPTION_EDEFAULT == null ? diagServiceDescription != null : !DIAG_SERVICE_DESCRIPTION_EDEFAULT
					.equals(diagServiceDescription);
		case 9:
			return dataRecordValue != null;
		case 10:
			return !getAllDataRecordValues().isEmpty();
		case 11:
			return basicGetDeviceContainer() != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", visible: ");
		result.append(visible);
		result.append(", readSecurityLevel: ");
		result.append(readSecurityLevel);
		result.append(", writeSecurityLevel: ");
		result.append(writeSecurityLevel);
		result.append(", lastReadingCausedException: ");
		result.append(lastReadingCausedException);
		result.append(", lastReadingException: ");
		result.append(lastReadingException);
		result.append(", diagServiceShortName: ");
		result.append(diagServiceShortName);
		result.append(", diagServiceLongName: ");
		result.append(diagServiceLongName);
		result.append(", diagServiceDescription: ");
		result.append(diagServiceDescription);
		result.append(')');
		return result.toString();
	}

} // DataRecordImpl
