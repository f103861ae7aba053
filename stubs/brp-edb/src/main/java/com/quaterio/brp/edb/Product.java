// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Product</b></em>'.
 *
 * @model
 * @generated
 */
public interface Product extends Attribute {
	/**
	 * @model
	 * @generated
	 */
	EList<Platform> getPlatforms();

	/**
	 * @model
	 * @generated
	 */
	EList<Model> getModels();

	/**
	 * @model
	 * @generated
	 */
	EList<Package> getPackages();

	/**
	 * @model
	 * @generated
	 */
	EList<Engine> getEngines();

	/**
	 * @model
	 * @generated
	 */
	EList<Transmission> getTransmissions();

	/**
	 * @model
	 * @generated
	 */
	EList<CountryMarket> getCountryMarkets();

	/**
	 * @model
	 * @generated
	 */
	EList<ModelYear> getModelYears();

	/**
	 * @model
	 * @generated
	 */
	EList<VehicleVersion> getVehicleVersions();

	/**
	 * @model
	 * @generated
	 */
	EList<VehicleUsage> getVehicleUsages();

	/**
	 * @model
	 * @generated
	 */
	EList<ReservedForFuture> getReservedForFuture();

	/**
	 * @model
	 * @generated
	 */
	EList<VehicleEcm> getVehicleEcm();

	/**
	 * @model
	 * @generated
	 */
	EList<DynamicAttribute> getDynamicAttributes();
}
