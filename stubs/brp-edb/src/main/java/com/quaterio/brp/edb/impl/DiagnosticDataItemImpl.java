// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.DiagnosticDataItem;
import com.quaterio.brp.edb.DtcVisibility;
import com.quaterio.brp.edb.EdbPackage;
import java.math.BigInteger;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>DiagnosticDataItem</b></em>'.
 *
 * @generated
 */
public abstract class DiagnosticDataItemImpl extends MinimalEObjectImpl.Container implements DiagnosticDataItem {
	/** @generated @ordered */
	protected static final DtcVisibility DTC_VISIBILITY_EDEFAULT = DtcVisibility.PUBLIC;

	/** @generated @ordered */
	protected DtcVisibility dtcVisibility = DTC_VISIBILITY_EDEFAULT;

	/** @generated */
	public DtcVisibility getDtcVisibility() {
		return dtcVisibility;
	}

	/** @generated */
	public void setDtcVisibility(DtcVisibility newDtcVisibility) {
		DtcVisibility oldDtcVisibility = dtcVisibility;
		dtcVisibility = newDtcVisibility == null ? DTC_VISIBILITY_EDEFAULT : newDtcVisibility;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.DIAGNOSTIC_DATA_ITEM__DTC_VISIBILITY, oldDtcVisibility, dtcVisibility));
	}

	/** @generated @ordered */
	protected static final BigInteger HEXADECIMAL_VALUE_EDEFAULT = null;

	/** @generated @ordered */
	protected BigInteger hexadecimalValue = HEXADECIMAL_VALUE_EDEFAULT;

	/** @generated */
	public BigInteger getHexadecimalValue() {
		return hexadecimalValue;
	}

	/** @generated */
	public void setHexadecimalValue(BigInteger newHexadecimalValue) {
		BigInteger oldHexadecimalValue = hexadecimalValue;
		hexadecimalValue = newHexadecimalValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.DIAGNOSTIC_DATA_ITEM__HEXADECIMAL_VALUE, oldHexadecimalValue, hexadecimalValue));
	}

	/** @generated */
	protected DiagnosticDataItemImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.DIAGNOSTIC_DATA_ITEM;
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EdbPackage.DIAGNOSTIC_DATA_ITEM__DTC_VISIBILITY:
				return getDtcVisibility();
			case EdbPackage.DIAGNOSTIC_DATA_ITEM__HEXADECIMAL_VALUE:
				return getHexadecimalValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EdbPackage.DIAGNOSTIC_DATA_ITEM__DTC_VISIBILITY:
				setDtcVisibility((DtcVisibility)newValue);
				return;
			case EdbPackage.DIAGNOSTIC_DATA_ITEM__HEXADECIMAL_VALUE:
				setHexadecimalValue((BigInteger)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case EdbPackage.DIAGNOSTIC_DATA_ITEM__DTC_VISIBILITY:
				setDtcVisibility(DTC_VISIBILITY_EDEFAULT);
				return;
			case EdbPackage.DIAGNOSTIC_DATA_ITEM__HEXADECIMAL_VALUE:
				setHexadecimalValue(HEXADECIMAL_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EdbPackage.DIAGNOSTIC_DATA_ITEM__DTC_VISIBILITY:
				return dtcVisibility != DTC_VISIBILITY_EDEFAULT;
			case EdbPackage.DIAGNOSTIC_DATA_ITEM__HEXADECIMAL_VALUE:
				return HEXADECIMAL_VALUE_EDEFAULT == null ? hexadecimalValue != null : !HEXADECIMAL_VALUE_EDEFAULT.equals(hexadecimalValue);
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		return super.toString() + " (dtcVisibility: " + dtcVisibility + ", hexadecimalValue: " + hexadecimalValue + ')';
	}
}
