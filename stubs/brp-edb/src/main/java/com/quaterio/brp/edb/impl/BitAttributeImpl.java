// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.BitAttribute;
import com.quaterio.brp.edb.EdbPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>BitAttribute</b></em>'.
 *
 * @generated
 */
public class BitAttributeImpl extends DynamicAttributeImpl implements BitAttribute {
	/** @generated @ordered */
	protected static final int BYTE_POS_EDEFAULT = 0;

	/** @generated @ordered */
	protected int bytePos = BYTE_POS_EDEFAULT;

	/** @generated */
	public int getBytePos() {
		return bytePos;
	}

	/** @generated */
	public void setBytePos(int newBytePos) {
		int oldBytePos = bytePos;
		bytePos = newBytePos;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.BIT_ATTRIBUTE__BYTE_POS, oldBytePos, bytePos));
	}

	/** @generated @ordered */
	protected static final int BIT_POS_EDEFAULT = 0;

	/** @generated @ordered */
	protected int bitPos = BIT_POS_EDEFAULT;

	/** @generated */
	public int getBitPos() {
		return bitPos;
	}

	/** @generated */
	public void setBitPos(int newBitPos) {
		int oldBitPos = bitPos;
		bitPos = newBitPos;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.BIT_ATTRIBUTE__BIT_POS, oldBitPos, bitPos));
	}

	/** @generated */
	protected BitAttributeImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.BIT_ATTRIBUTE;
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EdbPackage.BIT_ATTRIBUTE__BYTE_POS:
				return getBytePos();
			case EdbPackage.BIT_ATTRIBUTE__BIT_POS:
				return getBitPos();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EdbPackage.BIT_ATTRIBUTE__BYTE_POS:
				setBytePos((Integer)newValue);
				return;
			case EdbPackage.BIT_ATTRIBUTE__BIT_POS:
				setBitPos((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case EdbPackage.BIT_ATTRIBUTE__BYTE_POS:
				setBytePos(BYTE_POS_EDEFAULT);
				return;
			case EdbPackage.BIT_ATTRIBUTE__BIT_POS:
				setBitPos(BIT_POS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EdbPackage.BIT_ATTRIBUTE__BYTE_POS:
				return bytePos != BYTE_POS_EDEFAULT;
			case EdbPackage.BIT_ATTRIBUTE__BIT_POS:
				return bitPos != BIT_POS_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		return super.toString() + " (bytePos: " + bytePos + ", bitPos: " + bitPos + ')';
	}
}
