// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation.impl;

import com.quaterio.appfw.basemodel.filter.impl.FilterImpl;
import com.quaterio.brp.navigation.BvSelectedFilter;
import com.quaterio.brp.navigation.NavigationPackage;
import com.quaterio.diagfw.model.core.Device;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>BvSelectedFilter</b></em>'.
 *
 * @generated
 */
public class BvSelectedFilterImpl extends FilterImpl implements BvSelectedFilter {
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
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.BV_SELECTED_FILTER__BV_NAME, oldBvName, bvName));
	}

	/** @generated */
	protected BvSelectedFilterImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return NavigationPackage.Literals.BV_SELECTED_FILTER;
	}

	/**
	 * Valid when the current project holds a device (connected or not) with a matching base variant.
	 * @generated NOT
	 */
	@Override
	public boolean isValid() {
		for (Device device : LiveState.devices()) {
			if (LiveState.matches(bvName, device.getBaseVariantName())) {
				return true;
			}
		}
		return false;
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case NavigationPackage.BV_SELECTED_FILTER__BV_NAME:
				return getBvName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case NavigationPackage.BV_SELECTED_FILTER__BV_NAME:
				setBvName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case NavigationPackage.BV_SELECTED_FILTER__BV_NAME:
				setBvName(BV_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case NavigationPackage.BV_SELECTED_FILTER__BV_NAME:
				return BV_NAME_EDEFAULT == null ? bvName != null : !BV_NAME_EDEFAULT.equals(bvName);
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		return super.toString() + " (bvName: " + bvName + ')';
	}
}
