// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation.impl;

import com.quaterio.appfw.basemodel.filter.impl.FilterImpl;
import com.quaterio.brp.navigation.NavigationPackage;
import com.quaterio.brp.navigation.ParameterFilter;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ParameterFilter</b></em>'.
 *
 * @generated
 */
public class ParameterFilterImpl extends FilterImpl implements ParameterFilter {
	/** @generated @ordered */
	protected static final String BV_NAME_EDEFAULT = null;

	/** @generated @ordered */
	protected String bvName = BV_NAME_EDEFAULT;

	/** @generated */
	public String getBvName() {
		return bvName;
	}

	/** @generated */
	public void setBvName(String newBvName) {
		String oldBvName = bvName;
		bvName = newBvName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.PARAMETER_FILTER__BV_NAME, oldBvName, bvName));
	}

	/** @generated @ordered */
	protected static final String PARAMETER_NAME_EDEFAULT = null;

	/** @generated @ordered */
	protected String parameterName = PARAMETER_NAME_EDEFAULT;

	/** @generated */
	public String getParameterName() {
		return parameterName;
	}

	/** @generated */
	public void setParameterName(String newParameterName) {
		String oldParameterName = parameterName;
		parameterName = newParameterName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.PARAMETER_FILTER__PARAMETER_NAME, oldParameterName, parameterName));
	}

	/** @generated @ordered */
	protected static final String PARAMETER_VALUE_EDEFAULT = null;

	/** @generated @ordered */
	protected String parameterValue = PARAMETER_VALUE_EDEFAULT;

	/** @generated */
	public String getParameterValue() {
		return parameterValue;
	}

	/** @generated */
	public void setParameterValue(String newParameterValue) {
		String oldParameterValue = parameterValue;
		parameterValue = newParameterValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.PARAMETER_FILTER__PARAMETER_VALUE, oldParameterValue, parameterValue));
	}

	/** @generated */
	protected ParameterFilterImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return NavigationPackage.Literals.PARAMETER_FILTER;
	}

	/**
	 * Valid when a device of the current project with a matching base variant holds the parameter with a matching value.
	 * @generated NOT
	 */
	@Override
	public boolean isValid() {
		for (Device device : LiveState.devices()) {
			if (LiveState.matches(bvName, device.getBaseVariantName())) {
				DataRecordValue<?> value = device.getDataRecordValue(parameterName);
				if (value != null && value.getValue() != null && LiveState.matches(parameterValue, String.valueOf(value.getValue()))) {
					return true;
				}
			}
		}
		return false;
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case NavigationPackage.PARAMETER_FILTER__BV_NAME:
				return getBvName();
			case NavigationPackage.PARAMETER_FILTER__PARAMETER_NAME:
				return getParameterName();
			case NavigationPackage.PARAMETER_FILTER__PARAMETER_VALUE:
				return getParameterValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case NavigationPackage.PARAMETER_FILTER__BV_NAME:
				setBvName((String)newValue);
				return;
			case NavigationPackage.PARAMETER_FILTER__PARAMETER_NAME:
				setParameterName((String)newValue);
				return;
			case NavigationPackage.PARAMETER_FILTER__PARAMETER_VALUE:
				setParameterValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case NavigationPackage.PARAMETER_FILTER__BV_NAME:
				setBvName(BV_NAME_EDEFAULT);
				return;
			case NavigationPackage.PARAMETER_FILTER__PARAMETER_NAME:
				setParameterName(PARAMETER_NAME_EDEFAULT);
				return;
			case NavigationPackage.PARAMETER_FILTER__PARAMETER_VALUE:
				setParameterValue(PARAMETER_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case NavigationPackage.PARAMETER_FILTER__BV_NAME:
				return BV_NAME_EDEFAULT == null ? bvName != null : !BV_NAME_EDEFAULT.equals(bvName);
			case NavigationPackage.PARAMETER_FILTER__PARAMETER_NAME:
				return PARAMETER_NAME_EDEFAULT == null ? parameterName != null : !PARAMETER_NAME_EDEFAULT.equals(parameterName);
			case NavigationPackage.PARAMETER_FILTER__PARAMETER_VALUE:
				return PARAMETER_VALUE_EDEFAULT == null ? parameterValue != null : !PARAMETER_VALUE_EDEFAULT.equals(parameterValue);
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		return super.toString() + " (bvName: " + bvName + ", parameterName: " + parameterName + ", parameterValue: " + parameterValue + ')';
	}
}
