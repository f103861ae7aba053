// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation.impl;

import com.quaterio.appfw.basemodel.filter.impl.FilterImpl;
import com.quaterio.brp.navigation.CdidFilter;
import com.quaterio.brp.navigation.NavigationPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>CdidFilter</b></em>'.
 *
 * @generated
 */
public class CdidFilterImpl extends FilterImpl implements CdidFilter {
	/** @generated @ordered */
	protected static final String C_DID_ELEMENT_EDEFAULT = null;

	/** @generated @ordered */
	protected String cDIDElement = C_DID_ELEMENT_EDEFAULT;

	/** @generated */
	public String getCDIDElement() {
		return cDIDElement;
	}

	/** @generated */
	public void setCDIDElement(String newCDIDElement) {
		String oldCDIDElement = cDIDElement;
		cDIDElement = newCDIDElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.CDID_FILTER__C_DID_ELEMENT, oldCDIDElement, cDIDElement));
	}

	/** @generated @ordered */
	protected static final String VALUE_EDEFAULT = null;

	/** @generated @ordered */
	protected String value = VALUE_EDEFAULT;

	/** @generated */
	public String getValue() {
		return value;
	}

	/** @generated */
	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.CDID_FILTER__VALUE, oldValue, value));
	}

	/** @generated */
	protected CdidFilterImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return NavigationPackage.Literals.CDID_FILTER;
	}

	/**
	 * Valid when the named element (Product, Platform, Model, ...) of the current vehicle's CDID, decoded with the EDB, matches the value.
	 * @generated NOT
	 */
	@Override
	public boolean isValid() {
		return LiveState.matches(value, LiveState.cdidElement(cDIDElement));
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case NavigationPackage.CDID_FILTER__C_DID_ELEMENT:
				return getCDIDElement();
			case NavigationPackage.CDID_FILTER__VALUE:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case NavigationPackage.CDID_FILTER__C_DID_ELEMENT:
				setCDIDElement((String)newValue);
				return;
			case NavigationPackage.CDID_FILTER__VALUE:
				setValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case NavigationPackage.CDID_FILTER__C_DID_ELEMENT:
				setCDIDElement(C_DID_ELEMENT_EDEFAULT);
				return;
			case NavigationPackage.CDID_FILTER__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case NavigationPackage.CDID_FILTER__C_DID_ELEMENT:
				return C_DID_ELEMENT_EDEFAULT == null ? cDIDElement != null : !C_DID_ELEMENT_EDEFAULT.equals(cDIDElement);
			case NavigationPackage.CDID_FILTER__VALUE:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		return super.toString() + " (cDIDElement: " + cDIDElement + ", value: " + value + ')';
	}
}
