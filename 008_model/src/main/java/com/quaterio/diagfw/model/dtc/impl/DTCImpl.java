package com.quaterio.diagfw.model.dtc.impl;

import com.quaterio.diagfw.model.core.impl.ErrorImpl;
import com.quaterio.diagfw.model.dtc.DTC;
import com.quaterio.diagfw.model.dtc.DtcPackage;
import com.quaterio.diagfw.model.dtc.FreezeFrame;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>DTC</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.quaterio.diagfw.model.dtc.impl.DTCImpl#getID <em>ID</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.dtc.impl.DTCImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.dtc.impl.DTCImpl#getStatus <em>Status</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.dtc.impl.DTCImpl#getTotalErrorDuration <em>Total Error Duration</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.dtc.impl.DTCImpl#getTotalOverrideDuration <em>Total Override Duration</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.dtc.impl.DTCImpl#getFreezeFrames <em>Freeze Frames</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.dtc.impl.DTCImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.dtc.impl.DTCImpl#getRecordNumber <em>Record Number</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.dtc.impl.DTCImpl#getDetailedDescription <em>Detailed Description</em>}</li>
 * </ul>
 *
 * @generated
 */
public class DTCImpl extends ErrorImpl implements DTC {
	/**
	 * The default value of the '{@link #getID() <em>ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getID()
	 * @generated
	 * @ordered
	 */
	protected static final long ID_EDEFAULT = 0L;

	/**
	 * The cached value of the '{@link #getID() <em>ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getID()
	 * @generated
	 * @ordered
	 */
	protected long id = ID_EDEFAULT;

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
	 * The default value of the '{@link #getStatus() <em>Status</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatus()
	 * @generated
	 * @ordered
	 */
	protected static final int STATUS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getStatus() <em>Status</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatus()
	 * @generated
	 * @ordered
	 */
	protected int status = STATUS_EDEFAULT;

	/**
	 * The default value of the '{@link #getTotalErrorDuration() <em>Total Error Duration</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTotalErrorDuration()
	 * @generated
	 * @ordered
	 */
	protected static final int TOTAL_ERROR_DURATION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTotalErrorDuration() <em>Total Error Duration</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTotalErrorDuration()
	 * @generated
	 * @ordered
	 */
	protected int totalErrorDuration = TOTAL_ERROR_DURATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getTotalOverrideDuration() <em>Total Override Duration</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTotalOverrideDuration()
	 * @generated
	 * @ordered
	 */
	protected static final int TOTAL_OVERRIDE_DURATION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTotalOverrideDuration() <em>Total Override Duration</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTotalOverrideDuration()
	 * @generated
	 * @ordered
	 */
	protected int totalOverrideDuration = TOTAL_OVERRIDE_DURATION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFreezeFrames() <em>Freeze Frames</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFreezeFrames()
	 * @generated
	 * @ordered
	 */
	protected EList<FreezeFrame> freezeFrames;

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
	 * The default value of the '{@link #getRecordNumber() <em>Record Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRecordNumber()
	 * @generated
	 * @ordered
	 */
	protected static final String RECORD_NUMBER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRecordNumber() <em>Record Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRecordNumber()
	 * @generated
	 * @ordered
	 */
	protected String recordNumber = RECORD_NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #getDetailedDescription() <em>Detailed Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDetailedDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DETAILED_DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDetailedDescription() <em>Detailed Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDetailedDescription()
	 * @generated
	 * @ordered
	 */
	protected String detailedDescription = DETAILED_DESCRIPTION_EDEFAULT;

	protected DTCImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DtcPackage.Literals.DTC;
	}

	@Override
	public long getID() {
		return id;
	}

	@Override
	public void setID(long newID) {
		long oldID = id;
		id = newID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DtcPackage.DTC__ID, oldID, id));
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
			eNotify(new ENotificationImpl(this, Notification.SET, DtcPackage.DTC__NAME, oldName, name));
	}

	@Override
	public int getStatus() {
		return status;
	}

	@Override
	public void setStatus(int newStatus) {
		int oldStatus = status;
		status = newStatus;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DtcPackage.DTC__STATUS, oldStatus, status));
	}

	@Override
	public int getTotalErrorDuration() {
		return totalErrorDuration;
	}

	@Override
	public void setTotalErrorDuration(int newTotalErrorDuration) {
		int oldTotalErrorDuration = totalErrorDuration;
		totalErrorDuration = newTotalErrorDuration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DtcPackage.DTC__TOTAL_ERROR_DURATION, oldTotalErrorDuration, totalErrorDuration));
	}

	@Override
	public int getTotalOverrideDuration() {
		return totalOverrideDuration;
	}

	@Override
	public void setTotalOverrideDuration(int newTotalOverrideDuration) {
		int oldTotalOverrideDuration = totalOverrideDuration;
		totalOverrideDuration = newTotalOverrideDuration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DtcPackage.DTC__TOTAL_OVERRIDE_DURATION, oldTotalOverrideDuration, totalOverrideDuration));
	}

	@Override
	public EList<FreezeFrame> getFreezeFrames() {
		if (freezeFrames == null) {
			freezeFrames = new EObjectContainmentEList<FreezeFrame>(FreezeFrame.class, this, DtcPackage.DTC__FREEZE_FRAMES);
		}
		return freezeFrames;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DtcPackage.DTC__DESCRIPTION, oldDescription, description));
	}

	@Override
	public String getRecordNumber() {
		return recordNumber;
	}

	@Override
	public void setRecordNumber(String newRecordNumber) {
		String oldRecordNumber = recordNumber;
		recordNumber = newRecordNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DtcPackage.DTC__RECORD_NUMBER, oldRecordNumber, recordNumber));
	}

	@Override
	public String getDetailedDescription() {
		return detailedDescription;
	}

	@Override
	public void setDetailedDescription(String newDetailedDescription) {
		String oldDetailedDescription = detailedDescription;
		detailedDescription = newDetailedDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DtcPackage.DTC__DETAILED_DESCRIPTION, oldDetailedDescription, detailedDescription));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DtcPackage.DTC__FREEZE_FRAMES:
				return ((InternalEList<?>)getFreezeFrames()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DtcPackage.DTC__ID:
				return getID();
			case DtcPackage.DTC__NAME:
				return getName();
			case DtcPackage.DTC__STATUS:
				return getStatus();
			case DtcPackage.DTC__TOTAL_ERROR_DURATION:
				return getTotalErrorDuration();
			case DtcPackage.DTC__TOTAL_OVERRIDE_DURATION:
				return getTotalOverrideDuration();
			case DtcPackage.DTC__FREEZE_FRAMES:
				return getFreezeFrames();
			case DtcPackage.DTC__DESCRIPTION:
				return getDescription();
			case DtcPackage.DTC__RECORD_NUMBER:
				return getRecordNumber();
			case DtcPackage.DTC__DETAILED_DESCRIPTION:
				return getDetailedDescription();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DtcPackage.DTC__ID:
				setID((Long)newValue);
				return;
			case DtcPackage.DTC__NAME:
				setName((String)newValue);
				return;
			case DtcPackage.DTC__STATUS:
				setStatus((Integer)newValue);
				return;
			case DtcPackage.DTC__TOTAL_ERROR_DURATION:
				setTotalErrorDuration((Integer)newValue);
				return;
			case DtcPackage.DTC__TOTAL_OVERRIDE_DURATION:
				setTotalOverrideDuration((Integer)newValue);
				return;
			case DtcPackage.DTC__FREEZE_FRAMES:
				getFreezeFrames().clear();
				getFreezeFrames().addAll((Collection<? extends FreezeFrame>)newValue);
				return;
			case DtcPackage.DTC__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case DtcPackage.DTC__RECORD_NUMBER:
				setRecordNumber((String)newValue);
				return;
			case DtcPackage.DTC__DETAILED_DESCRIPTION:
				setDetailedDescription((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DtcPackage.DTC__ID:
				setID(ID_EDEFAULT);
				return;
			case DtcPackage.DTC__NAME:
				setName(NAME_EDEFAULT);
				return;
			case DtcPackage.DTC__STATUS:
				setStatus(STATUS_EDEFAULT);
				return;
			case DtcPackage.DTC__TOTAL_ERROR_DURATION:
				setTotalErrorDuration(TOTAL_ERROR_DURATION_EDEFAULT);
				return;
			case DtcPackage.DTC__TOTAL_OVERRIDE_DURATION:
				setTotalOverrideDuration(TOTAL_OVERRIDE_DURATION_EDEFAULT);
				return;
			case DtcPackage.DTC__FREEZE_FRAMES:
				getFreezeFrames().clear();
				return;
			case DtcPackage.DTC__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case DtcPackage.DTC__RECORD_NUMBER:
				setRecordNumber(RECORD_NUMBER_EDEFAULT);
				return;
			case DtcPackage.DTC__DETAILED_DESCRIPTION:
				setDetailedDescription(DETAILED_DESCRIPTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DtcPackage.DTC__ID:
				return id != ID_EDEFAULT;
			case DtcPackage.DTC__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case DtcPackage.DTC__STATUS:
				return status != STATUS_EDEFAULT;
			case DtcPackage.DTC__TOTAL_ERROR_DURATION:
				return totalErrorDuration != TOTAL_ERROR_DURATION_EDEFAULT;
			case DtcPackage.DTC__TOTAL_OVERRIDE_DURATION:
				return totalOverrideDuration != TOTAL_OVERRIDE_DURATION_EDEFAULT;
			case DtcPackage.DTC__FREEZE_FRAMES:
				return freezeFrames != null && !freezeFrames.isEmpty();
			case DtcPackage.DTC__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case DtcPackage.DTC__RECORD_NUMBER:
				return RECORD_NUMBER_EDEFAULT == null ? recordNumber != null : !RECORD_NUMBER_EDEFAULT.equals(recordNumber);
			case DtcPackage.DTC__DETAILED_DESCRIPTION:
				return DETAILED_DESCRIPTION_EDEFAULT == null ? detailedDescription != null : !DETAILED_DESCRIPTION_EDEFAULT.equals(detailedDescription);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ID: ");
		result.append(id);
		result.append(", name: ");
		result.append(name);
		result.append(", status: ");
		result.append(status);
		result.append(", totalErrorDuration: ");
		result.append(totalErrorDuration);
		result.append(", totalOverrideDuration: ");
		result.append(totalOverrideDuration);
		result.append(", description: ");
		result.append(description);
		result.append(", recordNumber: ");
		result.append(recordNumber);
		result.append(", detailedDescription: ");
		result.append(detailedDescription);
		result.append(')');
		return result.toString();
	}

} //DTCImpl
