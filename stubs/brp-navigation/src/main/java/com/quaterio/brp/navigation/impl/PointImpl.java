// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation.impl;

import com.quaterio.appfw.basemodel.navigation.impl.StaticNavElementImpl;
import com.quaterio.brp.navigation.NavigationPackage;
import com.quaterio.brp.navigation.Point;
import java.math.BigInteger;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Point</b></em>'.
 *
 * @generated
 */
public class PointImpl extends StaticNavElementImpl implements Point {
	/** @generated @ordered */
	protected static final BigInteger X_EDEFAULT = null;

	/** @generated @ordered */
	protected BigInteger x = X_EDEFAULT;

	/** @generated */
	public BigInteger getX() {
		return x;
	}

	/** @generated */
	public void setX(BigInteger newX) {
		BigInteger oldX = x;
		x = newX;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.POINT__X, oldX, x));
	}

	/** @generated @ordered */
	protected static final BigInteger Y_EDEFAULT = null;

	/** @generated @ordered */
	protected BigInteger y = Y_EDEFAULT;

	/** @generated */
	public BigInteger getY() {
		return y;
	}

	/** @generated */
	public void setY(BigInteger newY) {
		BigInteger oldY = y;
		y = newY;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NavigationPackage.POINT__Y, oldY, y));
	}

	/** @generated */
	protected PointImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return NavigationPackage.Literals.POINT;
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case NavigationPackage.POINT__X:
				return getX();
			case NavigationPackage.POINT__Y:
				return getY();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case NavigationPackage.POINT__X:
				setX((BigInteger)newValue);
				return;
			case NavigationPackage.POINT__Y:
				setY((BigInteger)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case NavigationPackage.POINT__X:
				setX(X_EDEFAULT);
				return;
			case NavigationPackage.POINT__Y:
				setY(Y_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case NavigationPackage.POINT__X:
				return X_EDEFAULT == null ? x != null : !X_EDEFAULT.equals(x);
			case NavigationPackage.POINT__Y:
				return Y_EDEFAULT == null ? y != null : !Y_EDEFAULT.equals(y);
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		return super.toString() + " (x: " + x + ", y: " + y + ')';
	}
}
