// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation.impl;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.navigation.impl.StaticNavElementImpl;
import com.quaterio.brp.navigation.NavigationPackage;
import com.quaterio.brp.navigation.Zone;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Zone</b></em>'.
 *
 * @generated
 */
public class ZoneImpl extends StaticNavElementImpl implements Zone {
	/** @generated @ordered */
	protected static final String IMAGE_EDEFAULT = null;

	/** @generated @ordered */
	protected String image = IMAGE_EDEFAULT;

	/** @generated */
	public String getImage() {
		return image;
	}

	/** @generated */
	public void setImage(String newImage) {
		String oldImage = image;
		image = newImage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.ZONE__IMAGE, oldImage, image));
	}

	/** @generated @ordered */
	protected static final String ON_CLICK_OTX_EDEFAULT = null;

	/** @generated @ordered */
	protected String onClickOTX = ON_CLICK_OTX_EDEFAULT;

	/** @generated */
	public String getOnClickOTX() {
		return onClickOTX;
	}

	/** @generated */
	public void setOnClickOTX(String newOnClickOTX) {
		String oldOnClickOTX = onClickOTX;
		onClickOTX = newOnClickOTX;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.ZONE__ON_CLICK_OTX, oldOnClickOTX, onClickOTX));
	}

	/** @generated @ordered */
	protected static final String ON_CLICK_PARAMS_EDEFAULT = null;

	/** @generated @ordered */
	protected String onClickParams = ON_CLICK_PARAMS_EDEFAULT;

	/** @generated */
	public String getOnClickParams() {
		return onClickParams;
	}

	/** @generated */
	public void setOnClickParams(String newOnClickParams) {
		String oldOnClickParams = onClickParams;
		onClickParams = newOnClickParams;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.ZONE__ON_CLICK_PARAMS, oldOnClickParams, onClickParams));
	}

	/** @generated @ordered */
	protected static final String ON_OVER_OTX_EDEFAULT = null;

	/** @generated @ordered */
	protected String onOverOTX = ON_OVER_OTX_EDEFAULT;

	/** @generated */
	public String getOnOverOTX() {
		return onOverOTX;
	}

	/** @generated */
	public void setOnOverOTX(String newOnOverOTX) {
		String oldOnOverOTX = onOverOTX;
		onOverOTX = newOnOverOTX;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.ZONE__ON_OVER_OTX, oldOnOverOTX, onOverOTX));
	}

	/** @generated @ordered */
	protected static final String ON_OVER_PARAMS_EDEFAULT = null;

	/** @generated @ordered */
	protected String onOverParams = ON_OVER_PARAMS_EDEFAULT;

	/** @generated */
	public String getOnOverParams() {
		return onOverParams;
	}

	/** @generated */
	public void setOnOverParams(String newOnOverParams) {
		String oldOnOverParams = onOverParams;
		onOverParams = newOnOverParams;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.ZONE__ON_OVER_PARAMS, oldOnOverParams, onOverParams));
	}

	/** @generated @ordered */
	protected NavElement onOverTarget;

	/** @generated */
	public NavElement getOnOverTarget() {
		return onOverTarget;
	}

	/** @generated */
	public void setOnOverTarget(NavElement newOnOverTarget) {
		NavElement oldOnOverTarget = onOverTarget;
		onOverTarget = newOnOverTarget;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.ZONE__ON_OVER_TARGET, oldOnOverTarget, onOverTarget));
	}

	/** @generated */
	protected ZoneImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return NavigationPackage.Literals.ZONE;
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case NavigationPackage.ZONE__IMAGE:
				return getImage();
			case NavigationPackage.ZONE__ON_CLICK_OTX:
				return getOnClickOTX();
			case NavigationPackage.ZONE__ON_CLICK_PARAMS:
				return getOnClickParams();
			case NavigationPackage.ZONE__ON_OVER_OTX:
				return getOnOverOTX();
			case NavigationPackage.ZONE__ON_OVER_PARAMS:
				return getOnOverParams();
			case NavigationPackage.ZONE__ON_OVER_TARGET:
				return getOnOverTarget();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case NavigationPackage.ZONE__IMAGE:
				setImage((String)newValue);
				return;
			case NavigationPackage.ZONE__ON_CLICK_OTX:
				setOnClickOTX((String)newValue);
				return;
			case NavigationPackage.ZONE__ON_CLICK_PARAMS:
				setOnClickParams((String)newValue);
				return;
			case NavigationPackage.ZONE__ON_OVER_OTX:
				setOnOverOTX((String)newValue);
				return;
			case NavigationPackage.ZONE__ON_OVER_PARAMS:
				setOnOverParams((String)newValue);
				return;
			case NavigationPackage.ZONE__ON_OVER_TARGET:
				setOnOverTarget((NavElement)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case NavigationPackage.ZONE__IMAGE:
				setImage(IMAGE_EDEFAULT);
				return;
			case NavigationPackage.ZONE__ON_CLICK_OTX:
				setOnClickOTX(ON_CLICK_OTX_EDEFAULT);
				return;
			case NavigationPackage.ZONE__ON_CLICK_PARAMS:
				setOnClickParams(ON_CLICK_PARAMS_EDEFAULT);
				return;
			case NavigationPackage.ZONE__ON_OVER_OTX:
				setOnOverOTX(ON_OVER_OTX_EDEFAULT);
				return;
			case NavigationPackage.ZONE__ON_OVER_PARAMS:
				setOnOverParams(ON_OVER_PARAMS_EDEFAULT);
				return;
			case NavigationPackage.ZONE__ON_OVER_TARGET:
				setOnOverTarget((NavElement)null);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case NavigationPackage.ZONE__IMAGE:
				return IMAGE_EDEFAULT == null ? image != null : !IMAGE_EDEFAULT.equals(image);
			case NavigationPackage.ZONE__ON_CLICK_OTX:
				return ON_CLICK_OTX_EDEFAULT == null ? onClickOTX != null : !ON_CLICK_OTX_EDEFAULT.equals(onClickOTX);
			case NavigationPackage.ZONE__ON_CLICK_PARAMS:
				return ON_CLICK_PARAMS_EDEFAULT == null ? onClickParams != null : !ON_CLICK_PARAMS_EDEFAULT.equals(onClickParams);
			case NavigationPackage.ZONE__ON_OVER_OTX:
				return ON_OVER_OTX_EDEFAULT == null ? onOverOTX != null : !ON_OVER_OTX_EDEFAULT.equals(onOverOTX);
			case NavigationPackage.ZONE__ON_OVER_PARAMS:
				return ON_OVER_PARAMS_EDEFAULT == null ? onOverParams != null : !ON_OVER_PARAMS_EDEFAULT.equals(onOverParams);
			case NavigationPackage.ZONE__ON_OVER_TARGET:
				return onOverTarget != null;
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		return super.toString() + " (image: " + image + ", onClickOTX: " + onClickOTX + ", onClickParams: " + onClickParams + ", onOverOTX: " + onOverOTX + ", onOverParams: " + onOverParams + ')';
	}
}
