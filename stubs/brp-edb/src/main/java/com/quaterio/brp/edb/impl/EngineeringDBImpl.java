// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.BaseVariant;
import com.quaterio.brp.edb.EcuVariant;
import com.quaterio.brp.edb.EdbPackage;
import com.quaterio.brp.edb.EngineeringDB;
import com.quaterio.brp.edb.Firmware;
import com.quaterio.brp.edb.Product;
import com.quaterio.brp.edb.UpdateState;
import java.util.Collection;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>EngineeringDB</b></em>'.
 *
 * @generated
 */
public class EngineeringDBImpl extends MinimalEObjectImpl.Container implements EngineeringDB {
	/** @generated @ordered */
	protected EList<Product> products;

	/** @generated */
	public EList<Product> getProducts() {
		if (products == null) {
			products = new EObjectContainmentEList<Product>(Product.class, this, EdbPackage.ENGINEERING_DB__PRODUCTS);
		}
		return products;
	}

	/** @generated @ordered */
	protected EList<EcuVariant> ecuVariants;

	/** @generated */
	public EList<EcuVariant> getEcuVariants() {
		if (ecuVariants == null) {
			ecuVariants = new EObjectContainmentEList<EcuVariant>(EcuVariant.class, this, EdbPackage.ENGINEERING_DB__ECU_VARIANTS);
		}
		return ecuVariants;
	}

	/** @generated @ordered */
	protected EList<BaseVariant> odxBaseVariants;

	/** @generated */
	public EList<BaseVariant> getOdxBaseVariants() {
		if (odxBaseVariants == null) {
			odxBaseVariants = new EObjectContainmentEList<BaseVariant>(BaseVariant.class, this, EdbPackage.ENGINEERING_DB__ODX_BASE_VARIANTS);
		}
		return odxBaseVariants;
	}

	/** @generated @ordered */
	protected EList<Firmware> firmwares;

	/** @generated */
	public EList<Firmware> getFirmwares() {
		if (firmwares == null) {
			firmwares = new EObjectContainmentEList<Firmware>(Firmware.class, this, EdbPackage.ENGINEERING_DB__FIRMWARES);
		}
		return firmwares;
	}

	/** @generated @ordered */
	protected EList<UpdateState> updateStates;

	/** @generated */
	public EList<UpdateState> getUpdateStates() {
		if (updateStates == null) {
			updateStates = new EObjectContainmentEList<UpdateState>(UpdateState.class, this, EdbPackage.ENGINEERING_DB__UPDATE_STATES);
		}
		return updateStates;
	}

	/** @generated */
	protected EngineeringDBImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.ENGINEERING_DB;
	}

	/** @generated */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case EdbPackage.ENGINEERING_DB__PRODUCTS:
				return ((InternalEList<?>)getProducts()).basicRemove(otherEnd, msgs);
			case EdbPackage.ENGINEERING_DB__ECU_VARIANTS:
				return ((InternalEList<?>)getEcuVariants()).basicRemove(otherEnd, msgs);
			case EdbPackage.ENGINEERING_DB__ODX_BASE_VARIANTS:
				return ((InternalEList<?>)getOdxBaseVariants()).basicRemove(otherEnd, msgs);
			case EdbPackage.ENGINEERING_DB__FIRMWARES:
				return ((InternalEList<?>)getFirmwares()).basicRemove(otherEnd, msgs);
			case EdbPackage.ENGINEERING_DB__UPDATE_STATES:
				return ((InternalEList<?>)getUpdateStates()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EdbPackage.ENGINEERING_DB__PRODUCTS:
				return getProducts();
			case EdbPackage.ENGINEERING_DB__ECU_VARIANTS:
				return getEcuVariants();
			case EdbPackage.ENGINEERING_DB__ODX_BASE_VARIANTS:
				return getOdxBaseVariants();
			case EdbPackage.ENGINEERING_DB__FIRMWARES:
				return getFirmwares();
			case EdbPackage.ENGINEERING_DB__UPDATE_STATES:
				return getUpdateStates();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EdbPackage.ENGINEERING_DB__PRODUCTS:
				getProducts().clear();
				getProducts().addAll((Collection<? extends Product>)newValue);
				return;
			case EdbPackage.ENGINEERING_DB__ECU_VARIANTS:
				getEcuVariants().clear();
				getEcuVariants().addAll((Collection<? extends EcuVariant>)newValue);
				return;
			case EdbPackage.ENGINEERING_DB__ODX_BASE_VARIANTS:
				getOdxBaseVariants().clear();
				getOdxBaseVariants().addAll((Collection<? extends BaseVariant>)newValue);
				return;
			case EdbPackage.ENGINEERING_DB__FIRMWARES:
				getFirmwares().clear();
				getFirmwares().addAll((Collection<? extends Firmware>)newValue);
				return;
			case EdbPackage.ENGINEERING_DB__UPDATE_STATES:
				getUpdateStates().clear();
				getUpdateStates().addAll((Collection<? extends UpdateState>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case EdbPackage.ENGINEERING_DB__PRODUCTS:
				getProducts().clear();
				return;
			case EdbPackage.ENGINEERING_DB__ECU_VARIANTS:
				getEcuVariants().clear();
				return;
			case EdbPackage.ENGINEERING_DB__ODX_BASE_VARIANTS:
				getOdxBaseVariants().clear();
				return;
			case EdbPackage.ENGINEERING_DB__FIRMWARES:
				getFirmwares().clear();
				return;
			case EdbPackage.ENGINEERING_DB__UPDATE_STATES:
				getUpdateStates().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EdbPackage.ENGINEERING_DB__PRODUCTS:
				return products != null && !products.isEmpty();
			case EdbPackage.ENGINEERING_DB__ECU_VARIANTS:
				return ecuVariants != null && !ecuVariants.isEmpty();
			case EdbPackage.ENGINEERING_DB__ODX_BASE_VARIANTS:
				return odxBaseVariants != null && !odxBaseVariants.isEmpty();
			case EdbPackage.ENGINEERING_DB__FIRMWARES:
				return firmwares != null && !firmwares.isEmpty();
			case EdbPackage.ENGINEERING_DB__UPDATE_STATES:
				return updateStates != null && !updateStates.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
