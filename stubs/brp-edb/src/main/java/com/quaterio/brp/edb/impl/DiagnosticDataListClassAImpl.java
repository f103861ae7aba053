// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.DiagnosticDataItemClassA;
import com.quaterio.brp.edb.DiagnosticDataListClassA;
import com.quaterio.brp.edb.EdbPackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>DiagnosticDataListClassA</b></em>'.
 *
 * @generated
 */
public class DiagnosticDataListClassAImpl extends DiagnosticDataListImpl implements DiagnosticDataListClassA {
	/** @generated @ordered */
	protected EList<DiagnosticDataItemClassA> ddis;

	/** @generated */
	public EList<DiagnosticDataItemClassA> getDdis() {
		if (ddis == null) {
			ddis = new EObjectContainmentEList<DiagnosticDataItemClassA>(DiagnosticDataItemClassA.class, this, EdbPackage.DIAGNOSTIC_DATA_LIST_CLASS_A__DDIS);
		}
		return ddis;
	}

	/** @generated */
	protected DiagnosticDataListClassAImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.DIAGNOSTIC_DATA_LIST_CLASS_A;
	}

	/** @generated */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case EdbPackage.DIAGNOSTIC_DATA_LIST_CLASS_A__DDIS:
				return ((InternalEList<?>)getDdis()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EdbPackage.DIAGNOSTIC_DATA_LIST_CLASS_A__DDIS:
				return getDdis();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EdbPackage.DIAGNOSTIC_DATA_LIST_CLASS_A__DDIS:
				getDdis().clear();
				getDdis().addAll((Collection<? extends DiagnosticDataItemClassA>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case EdbPackage.DIAGNOSTIC_DATA_LIST_CLASS_A__DDIS:
				getDdis().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EdbPackage.DIAGNOSTIC_DATA_LIST_CLASS_A__DDIS:
				return ddis != null && !ddis.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
