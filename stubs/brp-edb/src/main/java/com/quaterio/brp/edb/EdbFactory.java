// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model: a create method for each non-abstract class.
 *
 * @see com.quaterio.brp.edb.EdbPackage
 * @generated
 */
public interface EdbFactory extends EFactory {
	/** @generated */
	EdbFactory eINSTANCE = com.quaterio.brp.edb.impl.EdbFactoryImpl.init();

	/** @generated */
	EngineeringDB createEngineeringDB();

	/** @generated */
	Product createProduct();

	/** @generated */
	Platform createPlatform();

	/** @generated */
	Model createModel();

	/** @generated */
	Package createPackage();

	/** @generated */
	Engine createEngine();

	/** @generated */
	Transmission createTransmission();

	/** @generated */
	CountryMarket createCountryMarket();

	/** @generated */
	ModelYear createModelYear();

	/** @generated */
	VehicleVersion createVehicleVersion();

	/** @generated */
	VehicleUsage createVehicleUsage();

	/** @generated */
	ReservedForFuture createReservedForFuture();

	/** @generated */
	VehicleEcm createVehicleEcm();

	/** @generated */
	BitAttribute createBitAttribute();

	/** @generated */
	BaseVariant createBaseVariant();

	/** @generated */
	EcuVariant createEcuVariant();

	/** @generated */
	DiagnosticDataListClassA createDiagnosticDataListClassA();

	/** @generated */
	DiagnosticDataListClassB createDiagnosticDataListClassB();

	/** @generated */
	DiagnosticDataItemClassA createDiagnosticDataItemClassA();

	/** @generated */
	DiagnosticDataItemClassB createDiagnosticDataItemClassB();

	/** @generated */
	Dtc createDtc();

	/** @generated */
	Firmware createFirmware();

	/** @generated */
	UpdateState createUpdateState();

	/** @generated */
	NumberFilter createNumberFilter();

	/** @generated */
	EdbPackage getEdbPackage();
}
