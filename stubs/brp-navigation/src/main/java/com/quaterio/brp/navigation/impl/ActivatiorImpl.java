// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation.impl;

import com.quaterio.appfw.basemodel.navigation.impl.StaticNavElementImpl;
import com.quaterio.brp.navigation.Activatior;
import com.quaterio.brp.navigation.NavigationPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Activatior</b></em>'.
 *
 * @generated
 */
public class ActivatiorImpl extends StaticNavElementImpl implements Activatior {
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
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.ACTIVATIOR__IMAGE, oldImage, image));
	}

	/** @generated */
	protected ActivatiorImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return NavigationPackage.Literals.ACTIVATIOR;
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case NavigationPackage.ACTIVATIOR__IMAGE:
				return getImage();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case NavigationPackage.ACTIVATIOR__IMAGE:
				setImage((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case NavigationPackage.ACTIVATIOR__IMAGE:
				setImage(IMAGE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case NavigationPackage.ACTIVATIOR__IMAGE:
				return IMAGE_EDEFAULT == null ? image != null : !IMAGE_EDEFAULT.equals(image);
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		return super.toString() + " (image: " + image + ')';
	}
}
