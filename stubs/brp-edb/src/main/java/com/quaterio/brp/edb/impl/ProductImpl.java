// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.CountryMarket;
import com.quaterio.brp.edb.DynamicAttribute;
import com.quaterio.brp.edb.EdbPackage;
import com.quaterio.brp.edb.Engine;
import com.quaterio.brp.edb.Model;
import com.quaterio.brp.edb.ModelYear;
import com.quaterio.brp.edb.Package;
import com.quaterio.brp.edb.Platform;
import com.quaterio.brp.edb.Product;
import com.quaterio.brp.edb.ReservedForFuture;
import com.quaterio.brp.edb.Transmission;
import com.quaterio.brp.edb.VehicleEcm;
import com.quaterio.brp.edb.VehicleUsage;
import com.quaterio.brp.edb.VehicleVersion;
import java.util.Collection;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Product</b></em>'.
 *
 * @generated
 */
public class ProductImpl extends AttributeImpl implements Product {
	/** @generated @ordered */
	protected EList<Platform> platforms;

	/** @generated */
	public EList<Platform> getPlatforms() {
		if (platforms == null) {
			platforms = new EObjectContainmentEList<Platform>(Platform.class, this, EdbPackage.PRODUCT__PLATFORMS);
		}
		return platforms;
	}

	/** @generated @ordered */
	protected EList<Model> models;

	/** @generated */
	public EList<Model> getModels() {
		if (models == null) {
			models = new EObjectContainmentEList<Model>(Model.class, this, EdbPackage.PRODUCT__MODELS);
		}
		return models;
	}

	/** @generated @ordered */
	protected EList<Package> packages;

	/** @generated */
	public EList<Package> getPackages() {
		if (packages == null) {
			packages = new EObjectContainmentEList<Package>(Package.class, this, EdbPackage.PRODUCT__PACKAGES);
		}
		return packages;
	}

	/** @generated @ordered */
	protected EList<Engine> engines;

	/** @generated */
	public EList<Engine> getEngines() {
		if (engines == null) {
			engines = new EObjectContainmentEList<Engine>(Engine.class, this, EdbPackage.PRODUCT__ENGINES);
		}
		return engines;
	}

	/** @generated @ordered */
	protected EList<Transmission> transmissions;

	/** @generated */
	public EList<Transmission> getTransmissions() {
		if (transmissions == null) {
			transmissions = new EObjectContainmentEList<Transmission>(Transmission.class, this, EdbPackage.PRODUCT__TRANSMISSIONS);
		}
		return transmissions;
	}

	/** @generated @ordered */
	protected EList<CountryMarket> countryMarkets;

	/** @generated */
	public EList<CountryMarket> getCountryMarkets() {
		if (countryMarkets == null) {
			countryMarkets = new EObjectContainmentEList<CountryMarket>(CountryMarket.class, this, EdbPackage.PRODUCT__COUNTRY_MARKETS);
		}
		return countryMarkets;
	}

	/** @generated @ordered */
	protected EList<ModelYear> modelYears;

	/** @generated */
	public EList<ModelYear> getModelYears() {
		if (modelYears == null) {
			modelYears = new EObjectContainmentEList<ModelYear>(ModelYear.class, this, EdbPackage.PRODUCT__MODEL_YEARS);
		}
		return modelYears;
	}

	/** @generated @ordered */
	protected EList<VehicleVersion> vehicleVersions;

	/** @generated */
	public EList<VehicleVersion> getVehicleVersions() {
		if (vehicleVersions == null) {
			vehicleVersions = new EObjectContainmentEList<VehicleVersion>(VehicleVersion.class, this, EdbPackage.PRODUCT__VEHICLE_VERSIONS);
		}
		return vehicleVersions;
	}

	/** @generated @ordered */
	protected EList<VehicleUsage> vehicleUsages;

	/** @generated */
	public EList<VehicleUsage> getVehicleUsages() {
		if (vehicleUsages == null) {
			vehicleUsages = new EObjectContainmentEList<VehicleUsage>(VehicleUsage.class, this, EdbPackage.PRODUCT__VEHICLE_USAGES);
		}
		return vehicleUsages;
	}

	/** @generated @ordered */
	protected EList<ReservedForFuture> reservedForFuture;

	/** @generated */
	public EList<ReservedForFuture> getReservedForFuture() {
		if (reservedForFuture == null) {
			reservedForFuture = new EObjectContainmentEList<ReservedForFuture>(ReservedForFuture.class, this, EdbPackage.PRODUCT__RESERVED_FOR_FUTURE);
		}
		return reservedForFuture;
	}

	/** @generated @ordered */
	protected EList<VehicleEcm> vehicleEcm;

	/** @generated */
	public EList<VehicleEcm> getVehicleEcm() {
		if (vehicleEcm == null) {
			vehicleEcm = new EObjectContainmentEList<VehicleEcm>(VehicleEcm.class, this, EdbPackage.PRODUCT__VEHICLE_ECM);
		}
		return vehicleEcm;
	}

	/** @generated @ordered */
	protected EList<DynamicAttribute> dynamicAttributes;

	/** @generated */
	public EList<DynamicAttribute> getDynamicAttributes() {
		if (dynamicAttributes == null) {
			dynamicAttributes = new EObjectContainmentEList<DynamicAttribute>(DynamicAttribute.class, this, EdbPackage.PRODUCT__DYNAMIC_ATTRIBUTES);
		}
		return dynamicAttributes;
	}

	/** @generated */
	protected ProductImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.PRODUCT;
	}

	/** @generated */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case EdbPackage.PRODUCT__PLATFORMS:
				return ((InternalEList<?>)getPlatforms()).basicRemove(otherEnd, msgs);
			case EdbPackage.PRODUCT__MODELS:
				return ((InternalEList<?>)getModels()).basicRemove(otherEnd, msgs);
			case EdbPackage.PRODUCT__PACKAGES:
				return ((InternalEList<?>)getPackages()).basicRemove(otherEnd, msgs);
			case EdbPackage.PRODUCT__ENGINES:
				return ((InternalEList<?>)getEngines()).basicRemove(otherEnd, msgs);
			case EdbPackage.PRODUCT__TRANSMISSIONS:
				return ((InternalEList<?>)getTransmissions()).basicRemove(otherEnd, msgs);
			case EdbPackage.PRODUCT__COUNTRY_MARKETS:
				return ((InternalEList<?>)getCountryMarkets()).basicRemove(otherEnd, msgs);
			case EdbPackage.PRODUCT__MODEL_YEARS:
				return ((InternalEList<?>)getModelYears()).basicRemove(otherEnd, msgs);
			case EdbPackage.PRODUCT__VEHICLE_VERSIONS:
				return ((InternalEList<?>)getVehicleVersions()).basicRemove(otherEnd, msgs);
			case EdbPackage.PRODUCT__VEHICLE_USAGES:
				return ((InternalEList<?>)getVehicleUsages()).basicRemove(otherEnd, msgs);
			case EdbPackage.PRODUCT__RESERVED_FOR_FUTURE:
				return ((InternalEList<?>)getReservedForFuture()).basicRemove(otherEnd, msgs);
			case EdbPackage.PRODUCT__VEHICLE_ECM:
				return ((InternalEList<?>)getVehicleEcm()).basicRemove(otherEnd, msgs);
			case EdbPackage.PRODUCT__DYNAMIC_ATTRIBUTES:
				return ((InternalEList<?>)getDynamicAttributes()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EdbPackage.PRODUCT__PLATFORMS:
				return getPlatforms();
			case EdbPackage.PRODUCT__MODELS:
				return getModels();
			case EdbPackage.PRODUCT__PACKAGES:
				return getPackages();
			case EdbPackage.PRODUCT__ENGINES:
				return getEngines();
			case EdbPackage.PRODUCT__TRANSMISSIONS:
				return getTransmissions();
			case EdbPackage.PRODUCT__COUNTRY_MARKETS:
				return getCountryMarkets();
			case EdbPackage.PRODUCT__MODEL_YEARS:
				return getModelYears();
			case EdbPackage.PRODUCT__VEHICLE_VERSIONS:
				return getVehicleVersions();
			case EdbPackage.PRODUCT__VEHICLE_USAGES:
				return getVehicleUsages();
			case EdbPackage.PRODUCT__RESERVED_FOR_FUTURE:
				return getReservedForFuture();
			case EdbPackage.PRODUCT__VEHICLE_ECM:
				return getVehicleEcm();
			case EdbPackage.PRODUCT__DYNAMIC_ATTRIBUTES:
				return getDynamicAttributes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EdbPackage.PRODUCT__PLATFORMS:
				getPlatforms().clear();
				getPlatforms().addAll((Collection<? extends Platform>)newValue);
				return;
			case EdbPackage.PRODUCT__MODELS:
				getModels().clear();
				getModels().addAll((Collection<? extends Model>)newValue);
				return;
			case EdbPackage.PRODUCT__PACKAGES:
				getPackages().clear();
				getPackages().addAll((Collection<? extends Package>)newValue);
				return;
			case EdbPackage.PRODUCT__ENGINES:
				getEngines().clear();
				getEngines().addAll((Collection<? extends Engine>)newValue);
				return;
			case EdbPackage.PRODUCT__TRANSMISSIONS:
				getTransmissions().clear();
				getTransmissions().addAll((Collection<? extends Transmission>)newValue);
				return;
			case EdbPackage.PRODUCT__COUNTRY_MARKETS:
				getCountryMarkets().clear();
				getCountryMarkets().addAll((Collection<? extends CountryMarket>)newValue);
				return;
			case EdbPackage.PRODUCT__MODEL_YEARS:
				getModelYears().clear();
				getModelYears().addAll((Collection<? extends ModelYear>)newValue);
				return;
			case EdbPackage.PRODUCT__VEHICLE_VERSIONS:
				getVehicleVersions().clear();
				getVehicleVersions().addAll((Collection<? extends VehicleVersion>)newValue);
				return;
			case EdbPackage.PRODUCT__VEHICLE_USAGES:
				getVehicleUsages().clear();
				getVehicleUsages().addAll((Collection<? extends VehicleUsage>)newValue);
				return;
			case EdbPackage.PRODUCT__RESERVED_FOR_FUTURE:
				getReservedForFuture().clear();
				getReservedForFuture().addAll((Collection<? extends ReservedForFuture>)newValue);
				return;
			case EdbPackage.PRODUCT__VEHICLE_ECM:
				getVehicleEcm().clear();
				getVehicleEcm().addAll((Collection<? extends VehicleEcm>)newValue);
				return;
			case EdbPackage.PRODUCT__DYNAMIC_ATTRIBUTES:
				getDynamicAttributes().clear();
				getDynamicAttributes().addAll((Collection<? extends DynamicAttribute>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case EdbPackage.PRODUCT__PLATFORMS:
				getPlatforms().clear();
				return;
			case EdbPackage.PRODUCT__MODELS:
				getModels().clear();
				return;
			case EdbPackage.PRODUCT__PACKAGES:
				getPackages().clear();
				return;
			case EdbPackage.PRODUCT__ENGINES:
				getEngines().clear();
				return;
			case EdbPackage.PRODUCT__TRANSMISSIONS:
				getTransmissions().clear();
				return;
			case EdbPackage.PRODUCT__COUNTRY_MARKETS:
				getCountryMarkets().clear();
				return;
			case EdbPackage.PRODUCT__MODEL_YEARS:
				getModelYears().clear();
				return;
			case EdbPackage.PRODUCT__VEHICLE_VERSIONS:
				getVehicleVersions().clear();
				return;
			case EdbPackage.PRODUCT__VEHICLE_USAGES:
				getVehicleUsages().clear();
				return;
			case EdbPackage.PRODUCT__RESERVED_FOR_FUTURE:
				getReservedForFuture().clear();
				return;
			case EdbPackage.PRODUCT__VEHICLE_ECM:
				getVehicleEcm().clear();
				return;
			case EdbPackage.PRODUCT__DYNAMIC_ATTRIBUTES:
				getDynamicAttributes().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EdbPackage.PRODUCT__PLATFORMS:
				return platforms != null && !platforms.isEmpty();
			case EdbPackage.PRODUCT__MODELS:
				return models != null && !models.isEmpty();
			case EdbPackage.PRODUCT__PACKAGES:
				return packages != null && !packages.isEmpty();
			case EdbPackage.PRODUCT__ENGINES:
				return engines != null && !engines.isEmpty();
			case EdbPackage.PRODUCT__TRANSMISSIONS:
				return transmissions != null && !transmissions.isEmpty();
			case EdbPackage.PRODUCT__COUNTRY_MARKETS:
				return countryMarkets != null && !countryMarkets.isEmpty();
			case EdbPackage.PRODUCT__MODEL_YEARS:
				return modelYears != null && !modelYears.isEmpty();
			case EdbPackage.PRODUCT__VEHICLE_VERSIONS:
				return vehicleVersions != null && !vehicleVersions.isEmpty();
			case EdbPackage.PRODUCT__VEHICLE_USAGES:
				return vehicleUsages != null && !vehicleUsages.isEmpty();
			case EdbPackage.PRODUCT__RESERVED_FOR_FUTURE:
				return reservedForFuture != null && !reservedForFuture.isEmpty();
			case EdbPackage.PRODUCT__VEHICLE_ECM:
				return vehicleEcm != null && !vehicleEcm.isEmpty();
			case EdbPackage.PRODUCT__DYNAMIC_ATTRIBUTES:
				return dynamicAttributes != null && !dynamicAttributes.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
