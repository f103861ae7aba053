// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.BaseVariant;
import com.quaterio.brp.edb.EdbPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>BaseVariant</b></em>'.
 *
 * @generated
 */
public class BaseVariantImpl extends MinimalEObjectImpl.Container implements BaseVariant {
	/** @generated @ordered */
	protected static final String SHORT_NAME_EDEFAULT = null;

	/** @generated @ordered */
	protected String shortName = SHORT_NAME_EDEFAULT;

	/** @generated */
	public String getShortName() {
		return shortName;
	}

	/** @generated */
	public void setShortName(String newShortName) {
		String oldShortName = shortName;
		shortName = newShortName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.BASE_VARIANT__SHORT_NAME, oldShortName, shortName));
	}

	/** @generated @ordered */
	protected static final String NAME_EDEFAULT = null;

	/** @generated @ordered */
	protected String name = NAME_EDEFAULT;

	/** @generated */
	public String getName() {
		return name;
	}

	/** @generated */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.BASE_VARIANT__NAME, oldName, name));
	}

	/** @generated @ordered */
	protected static final String LONG_NAME_TI_EDEFAULT = null;

	/** @generated @ordered */
	protected String longNameTi = LONG_NAME_TI_EDEFAULT;

	/** @generated */
	public String getLongNameTi() {
		return longNameTi;
	}

	/** @generated */
	public void setLongNameTi(String newLongNameTi) {
		String oldLongNameTi = longNameTi;
		longNameTi = newLongNameTi;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.BASE_VARIANT__LONG_NAME_TI, oldLongNameTi, longNameTi));
	}

	/** @generated */
	protected BaseVariantImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.BASE_VARIANT;
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EdbPackage.BASE_VARIANT__SHORT_NAME:
				return getShortName();
			case EdbPackage.BASE_VARIANT__NAME:
				return getName();
			case EdbPackage.BASE_VARIANT__LONG_NAME_TI:
				return getLongNameTi();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EdbPackage.BASE_VARIANT__SHORT_NAME:
				setShortName((String)newValue);
				return;
			case EdbPackage.BASE_VARIANT__NAME:
				setName((String)newValue);
				return;
			case EdbPackage.BASE_VARIANT__LONG_NAME_TI:
				setLongNameTi((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case EdbPackage.BASE_VARIANT__SHORT_NAME:
				setShortName(SHORT_NAME_EDEFAULT);
				return;
			case EdbPackage.BASE_VARIANT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case EdbPackage.BASE_VARIANT__LONG_NAME_TI:
				setLongNameTi(LONG_NAME_TI_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EdbPackage.BASE_VARIANT__SHORT_NAME:
				return SHORT_NAME_EDEFAULT == null ? shortName != null : !SHORT_NAME_EDEFAULT.equals(shortName);
			case EdbPackage.BASE_VARIANT__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case EdbPackage.BASE_VARIANT__LONG_NAME_TI:
				return LONG_NAME_TI_EDEFAULT == null ? longNameTi != null : !LONG_NAME_TI_EDEFAULT.equals(longNameTi);
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		return super.toString() + " (shortName: " + shortName + ", name: " + name + ", longNameTi: " + longNameTi + ')';
	}
}
