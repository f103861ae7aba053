// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.CdidAttribute;
import com.quaterio.brp.edb.EdbPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>CdidAttribute</b></em>'.
 *
 * @generated
 */
public abstract class CdidAttributeImpl extends AttributeImpl implements CdidAttribute {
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
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.CDID_ATTRIBUTE__BIT_POS, oldBitPos, bitPos));
	}

	/** @generated @ordered */
	protected static final int BIT_LENGTH_EDEFAULT = 0;

	/** @generated @ordered */
	protected int bitLength = BIT_LENGTH_EDEFAULT;

	/** @generated */
	public int getBitLength() {
		return bitLength;
	}

	/** @generated */
	public void setBitLength(int newBitLength) {
		int oldBitLength = bitLength;
		bitLength = newBitLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.CDID_ATTRIBUTE__BIT_LENGTH, oldBitLength, bitLength));
	}

	/** @generated */
	protected CdidAttributeImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.CDID_ATTRIBUTE;
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EdbPackage.CDID_ATTRIBUTE__BIT_POS:
				return getBitPos();
			case EdbPackage.CDID_ATTRIBUTE__BIT_LENGTH:
				return getBitLength();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EdbPackage.CDID_ATTRIBUTE__BIT_POS:
				setBitPos((Integer)newValue);
				return;
			case EdbPackage.CDID_ATTRIBUTE__BIT_LENGTH:
				setBitLength((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case EdbPackage.CDID_ATTRIBUTE__BIT_POS:
				setBitPos(BIT_POS_EDEFAULT);
				return;
			case EdbPackage.CDID_ATTRIBUTE__BIT_LENGTH:
				setBitLength(BIT_LENGTH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EdbPackage.CDID_ATTRIBUTE__BIT_POS:
				return bitPos != BIT_POS_EDEFAULT;
			case EdbPackage.CDID_ATTRIBUTE__BIT_LENGTH:
				return bitLength != BIT_LENGTH_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		return super.toString() + " (bitPos: " + bitPos + ", bitLength: " + bitLength + ')';
	}
}
