// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.DiagnosticDataItemClassB;
import com.quaterio.brp.edb.Dtc;
import com.quaterio.brp.edb.EdbPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>DiagnosticDataItemClassB</b></em>'.
 *
 * @generated
 */
public class DiagnosticDataItemClassBImpl extends DiagnosticDataItemImpl implements DiagnosticDataItemClassB {
	/** @generated @ordered */
	protected Dtc dtc;

	/** @generated */
	public Dtc getDtc() {
		return dtc;
	}

	/** @generated */
	public NotificationChain basicSetDtc(Dtc newDtc, NotificationChain msgs) {
		Dtc oldDtc = dtc;
		dtc = newDtc;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__DTC, oldDtc, newDtc);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/** @generated */
	public void setDtc(Dtc newDtc) {
		if (newDtc != dtc) {
			NotificationChain msgs = null;
			if (dtc != null)
				msgs = ((InternalEObject)dtc).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__DTC, null, msgs);
			if (newDtc != null)
				msgs = ((InternalEObject)newDtc).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__DTC, null, msgs);
			msgs = basicSetDtc(newDtc, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__DTC, newDtc, newDtc));
	}

	/** @generated @ordered */
	protected static final String UMID_EDEFAULT = null;

	/** @generated @ordered */
	protected String umid = UMID_EDEFAULT;

	/** @generated */
	public String getUmid() {
		return umid;
	}

	/** @generated */
	public void setUmid(String newUmid) {
		String oldUmid = umid;
		umid = newUmid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__UMID, oldUmid, umid));
	}

	/** @generated @ordered */
	protected static final String UUID_EDEFAULT = null;

	/** @generated @ordered */
	protected String uuid = UUID_EDEFAULT;

	/** @generated */
	public String getUuid() {
		return uuid;
	}

	/** @generated */
	public void setUuid(String newUuid) {
		String oldUuid = uuid;
		uuid = newUuid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__UUID, oldUuid, uuid));
	}

	/** @generated @ordered */
	protected static final String DETAILED_DESCRIPTION_EDEFAULT = null;

	/** @generated @ordered */
	protected String detailedDescription = DETAILED_DESCRIPTION_EDEFAULT;

	/** @generated */
	public String getDetailedDescription() {
		return detailedDescription;
	}

	/** @generated */
	public void setDetailedDescription(String newDetailedDescription) {
		String oldDetailedDescription = detailedDescription;
		detailedDescription = newDetailedDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__DETAILED_DESCRIPTION, oldDetailedDescription, detailedDescription));
	}

	/** @generated */
	protected DiagnosticDataItemClassBImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.DIAGNOSTIC_DATA_ITEM_CLASS_B;
	}

	/** @generated */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__DTC:
				return basicSetDtc(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__DTC:
				return getDtc();
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__UMID:
				return getUmid();
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__UUID:
				return getUuid();
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__DETAILED_DESCRIPTION:
				return getDetailedDescription();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__DTC:
				setDtc((Dtc)newValue);
				return;
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__UMID:
				setUmid((String)newValue);
				return;
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__UUID:
				setUuid((String)newValue);
				return;
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__DETAILED_DESCRIPTION:
				setDetailedDescription((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__DTC:
				setDtc((Dtc)null);
				return;
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__UMID:
				setUmid(UMID_EDEFAULT);
				return;
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__UUID:
				setUuid(UUID_EDEFAULT);
				return;
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__DETAILED_DESCRIPTION:
				setDetailedDescription(DETAILED_DESCRIPTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__DTC:
				return dtc != null;
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__UMID:
				return UMID_EDEFAULT == null ? umid != null : !UMID_EDEFAULT.equals(umid);
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__UUID:
				return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B__DETAILED_DESCRIPTION:
				return DETAILED_DESCRIPTION_EDEFAULT == null ? detailedDescription != null : !DETAILED_DESCRIPTION_EDEFAULT.equals(detailedDescription);
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		return super.toString() + " (umid: " + umid + ", uuid: " + uuid + ", detailedDescription: " + detailedDescription + ')';
	}
}
