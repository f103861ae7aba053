// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.DiagnosticDataList;
import com.quaterio.brp.edb.EcuVariant;
import com.quaterio.brp.edb.EdbPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>EcuVariant</b></em>'.
 *
 * @generated
 */
public class EcuVariantImpl extends BaseVariantImpl implements EcuVariant {
	/** @generated @ordered */
	protected DiagnosticDataList ddl;

	/** @generated */
	public DiagnosticDataList getDdl() {
		return ddl;
	}

	/** @generated */
	public NotificationChain basicSetDdl(DiagnosticDataList newDdl, NotificationChain msgs) {
		DiagnosticDataList oldDdl = ddl;
		ddl = newDdl;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, EdbPackage.ECU_VARIANT__DDL, oldDdl, newDdl);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/** @generated */
	public void setDdl(DiagnosticDataList newDdl) {
		if (newDdl != ddl) {
			NotificationChain msgs = null;
			if (ddl != null)
				msgs = ((InternalEObject)ddl).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - EdbPackage.ECU_VARIANT__DDL, null, msgs);
			if (newDdl != null)
				msgs = ((InternalEObject)newDdl).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - EdbPackage.ECU_VARIANT__DDL, null, msgs);
			msgs = basicSetDdl(newDdl, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.ECU_VARIANT__DDL, newDdl, newDdl));
	}

	/** @generated */
	protected EcuVariantImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.ECU_VARIANT;
	}

	/** @generated */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case EdbPackage.ECU_VARIANT__DDL:
				return basicSetDdl(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EdbPackage.ECU_VARIANT__DDL:
				return getDdl();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EdbPackage.ECU_VARIANT__DDL:
				setDdl((DiagnosticDataList)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case EdbPackage.ECU_VARIANT__DDL:
				setDdl((DiagnosticDataList)null);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EdbPackage.ECU_VARIANT__DDL:
				return ddl != null;
		}
		return super.eIsSet(featureID);
	}
}
