// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation.impl;

import com.quaterio.appfw.basemodel.filter.impl.FilterImpl;
import com.quaterio.brp.navigation.NavigationPackage;
import com.quaterio.brp.navigation.VCISelectedFilter;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>VCISelectedFilter</b></em>'.
 *
 * @generated
 */
public class VCISelectedFilterImpl extends FilterImpl implements VCISelectedFilter {
	/** @generated @ordered */
	protected static final String VCI_NAME_EDEFAULT = null;

	/** @generated @ordered */
	protected String vciName = VCI_NAME_EDEFAULT;

	/** @generated */
	public String getVciName() {
		return vciName;
	}

	/** @generated */
	public void setVciName(String newVciName) {
		String oldVciName = vciName;
		vciName = newVciName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.VCI_SELECTED_FILTER__VCI_NAME, oldVciName, vciName));
	}

	/** @generated */
	protected VCISelectedFilterImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return NavigationPackage.Literals.VCI_SELECTED_FILTER;
	}

	/**
	 * Valid when the active VCI of the current project has a matching name.
	 * @generated NOT
	 */
	@Override
	public boolean isValid() {
		Project project = ProjectHandler.INSTANCE.getProject();
		if (project != null) {
			for (VCI vci : project.getVcis()) {
				if (vci.isActive() && LiveState.matches(vciName, vci.getName())) {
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
			case NavigationPackage.VCI_SELECTED_FILTER__VCI_NAME:
				return getVciName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case NavigationPackage.VCI_SELECTED_FILTER__VCI_NAME:
				setVciName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case NavigationPackage.VCI_SELECTED_FILTER__VCI_NAME:
				setVciName(VCI_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case NavigationPackage.VCI_SELECTED_FILTER__VCI_NAME:
				return VCI_NAME_EDEFAULT == null ? vciName != null : !VCI_NAME_EDEFAULT.equals(vciName);
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		return super.toString() + " (vciName: " + vciName + ')';
	}
}
