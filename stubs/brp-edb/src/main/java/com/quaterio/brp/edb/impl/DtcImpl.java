// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.Dtc;
import com.quaterio.brp.edb.EdbPackage;
import java.math.BigInteger;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Dtc</b></em>'.
 *
 * @generated
 */
public class DtcImpl extends MinimalEObjectImpl.Container implements Dtc {
	/** @generated @ordered */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/** @generated @ordered */
	protected String description = DESCRIPTION_EDEFAULT;

	/** @generated */
	public String getDescription() {
		return description;
	}

	/** @generated */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.DTC__DESCRIPTION, oldDescription, description));
	}

	/** @generated @ordered */
	protected static final BigInteger DEC_VALUE_EDEFAULT = null;

	/** @generated @ordered */
	protected BigInteger decValue = DEC_VALUE_EDEFAULT;

	/** @generated */
	public BigInteger getDecValue() {
		return decValue;
	}

	/** @generated */
	public void setDecValue(BigInteger newDecValue) {
		BigInteger oldDecValue = decValue;
		decValue = newDecValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.DTC__DEC_VALUE, oldDecValue, decValue));
	}

	/** @generated */
	protected DtcImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.DTC;
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EdbPackage.DTC__DESCRIPTION:
				return getDescription();
			case EdbPackage.DTC__DEC_VALUE:
				return getDecValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EdbPackage.DTC__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case EdbPackage.DTC__DEC_VALUE:
				setDecValue((BigInteger)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case EdbPackage.DTC__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case EdbPackage.DTC__DEC_VALUE:
				setDecValue(DEC_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EdbPackage.DTC__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case EdbPackage.DTC__DEC_VALUE:
				return DEC_VALUE_EDEFAULT == null ? decValue != null : !DEC_VALUE_EDEFAULT.equals(decValue);
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		return super.toString() + " (description: " + description + ", decValue: " + decValue + ')';
	}
}
