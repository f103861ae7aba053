// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation.impl;

import com.quaterio.appfw.basemodel.filter.impl.FilterImpl;
import com.quaterio.brp.navigation.EvSelectedFilter;
import com.quaterio.brp.navigation.NavigationPackage;
import com.quaterio.diagfw.model.core.Device;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>EvSelectedFilter</b></em>'.
 *
 * @generated
 */
public class EvSelectedFilterImpl extends FilterImpl implements EvSelectedFilter {
	/** @generated @ordered */
	protected static final String EV_NAME_EDEFAULT = null;

	/** @generated @ordered */
	protected String evName = EV_NAME_EDEFAULT;

	/** @generated */
	public String getEvName() {
		return evName;
	}

	/** @generated */
	public void setEvName(String newEvName) {
		String oldEvName = evName;
		evName = newEvName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.EV_SELECTED_FILTER__EV_NAME, oldEvName, evName));
	}

	/** @generated */
	protected EvSelectedFilterImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return NavigationPackage.Literals.EV_SELECTED_FILTER;
	}

	/**
	 * Valid when the current project holds a device (connected or not) with a matching ECU variant.
	 * @generated NOT
	 */
	@Override
	public boolean isValid() {
		for (Device device : LiveState.devices()) {
			if (LiveState.matches(evName, device.getEcuVariantName())) {
				return true;
			}
		}
		return false;
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case NavigationPackage.EV_SELECTED_FILTER__EV_NAME:
				return getEvName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case NavigationPackage.EV_SELECTED_FILTER__EV_NAME:
				setEvName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case NavigationPackage.EV_SELECTED_FILTER__EV_NAME:
				setEvName(EV_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case NavigationPackage.EV_SELECTED_FILTER__EV_NAME:
				return EV_NAME_EDEFAULT == null ? evName != null : !EV_NAME_EDEFAULT.equals(evName);
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		return super.toString() + " (evName: " + evName + ')';
	}
}
