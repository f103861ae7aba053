// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation.impl;

import com.quaterio.appfw.basemodel.navigation.impl.StaticNavElementImpl;
import com.quaterio.brp.navigation.NavigationPackage;
import com.quaterio.brp.navigation.OtxSequence;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>OtxSequence</b></em>'.
 *
 * @generated
 */
public class OtxSequenceImpl extends StaticNavElementImpl implements OtxSequence {
	/** @generated @ordered */
	protected static final String OTX_ID_EDEFAULT = null;

	/** @generated @ordered */
	protected String otxId = OTX_ID_EDEFAULT;

	/** @generated */
	public String getOtxId() {
		return otxId;
	}

	/** @generated */
	public void setOtxId(String newOtxId) {
		String oldOtxId = otxId;
		otxId = newOtxId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.OTX_SEQUENCE__OTX_ID, oldOtxId, otxId));
	}

	/** @generated @ordered */
	protected static final String STATE_OTX_ID_EDEFAULT = null;

	/** @generated @ordered */
	protected String stateOtxId = STATE_OTX_ID_EDEFAULT;

	/** @generated */
	public String getStateOtxId() {
		return stateOtxId;
	}

	/** @generated */
	public void setStateOtxId(String newStateOtxId) {
		String oldStateOtxId = stateOtxId;
		stateOtxId = newStateOtxId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.OTX_SEQUENCE__STATE_OTX_ID, oldStateOtxId, stateOtxId));
	}

	/** @generated @ordered */
	protected static final String STATE_PARAM_NAME_EDEFAULT = null;

	/** @generated @ordered */
	protected String stateParamName = STATE_PARAM_NAME_EDEFAULT;

	/** @generated */
	public String getStateParamName() {
		return stateParamName;
	}

	/** @generated */
	public void setStateParamName(String newStateParamName) {
		String oldStateParamName = stateParamName;
		stateParamName = newStateParamName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.OTX_SEQUENCE__STATE_PARAM_NAME, oldStateParamName, stateParamName));
	}

	/** @generated */
	protected OtxSequenceImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return NavigationPackage.Literals.OTX_SEQUENCE;
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case NavigationPackage.OTX_SEQUENCE__OTX_ID:
				return getOtxId();
			case NavigationPackage.OTX_SEQUENCE__STATE_OTX_ID:
				return getStateOtxId();
			case NavigationPackage.OTX_SEQUENCE__STATE_PARAM_NAME:
				return getStateParamName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case NavigationPackage.OTX_SEQUENCE__OTX_ID:
				setOtxId((String)newValue);
				return;
			case NavigationPackage.OTX_SEQUENCE__STATE_OTX_ID:
				setStateOtxId((String)newValue);
				return;
			case NavigationPackage.OTX_SEQUENCE__STATE_PARAM_NAME:
				setStateParamName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case NavigationPackage.OTX_SEQUENCE__OTX_ID:
				setOtxId(OTX_ID_EDEFAULT);
				return;
			case NavigationPackage.OTX_SEQUENCE__STATE_OTX_ID:
				setStateOtxId(STATE_OTX_ID_EDEFAULT);
				return;
			case NavigationPackage.OTX_SEQUENCE__STATE_PARAM_NAME:
				setStateParamName(STATE_PARAM_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case NavigationPackage.OTX_SEQUENCE__OTX_ID:
				return OTX_ID_EDEFAULT == null ? otxId != null : !OTX_ID_EDEFAULT.equals(otxId);
			case NavigationPackage.OTX_SEQUENCE__STATE_OTX_ID:
				return STATE_OTX_ID_EDEFAULT == null ? stateOtxId != null : !STATE_OTX_ID_EDEFAULT.equals(stateOtxId);
			case NavigationPackage.OTX_SEQUENCE__STATE_PARAM_NAME:
				return STATE_PARAM_NAME_EDEFAULT == null ? stateParamName != null : !STATE_PARAM_NAME_EDEFAULT.equals(stateParamName);
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		return super.toString() + " (otxId: " + otxId + ", stateOtxId: " + stateOtxId + ", stateParamName: " + stateParamName + ')';
	}
}
