// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.BaseVariant;
import com.quaterio.brp.edb.BitAttribute;
import com.quaterio.brp.edb.CountryMarket;
import com.quaterio.brp.edb.DiagnosticDataItemClassA;
import com.quaterio.brp.edb.DiagnosticDataItemClassB;
import com.quaterio.brp.edb.DiagnosticDataListClassA;
import com.quaterio.brp.edb.DiagnosticDataListClassB;
import com.quaterio.brp.edb.Dtc;
import com.quaterio.brp.edb.DtcVisibility;
import com.quaterio.brp.edb.EcuVariant;
import com.quaterio.brp.edb.EdbFactory;
import com.quaterio.brp.edb.EdbPackage;
import com.quaterio.brp.edb.Engine;
import com.quaterio.brp.edb.EngineeringDB;
import com.quaterio.brp.edb.Firmware;
import com.quaterio.brp.edb.Model;
import com.quaterio.brp.edb.ModelYear;
import com.quaterio.brp.edb.NumberFilter;
import com.quaterio.brp.edb.Package;
import com.quaterio.brp.edb.Platform;
import com.quaterio.brp.edb.Product;
import com.quaterio.brp.edb.ReservedForFuture;
import com.quaterio.brp.edb.Transmission;
import com.quaterio.brp.edb.UpdateState;
import com.quaterio.brp.edb.VehicleEcm;
import com.quaterio.brp.edb.VehicleUsage;
import com.quaterio.brp.edb.VehicleVersion;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class EdbFactoryImpl extends EFactoryImpl implements EdbFactory {
	/** @generated */
	public static EdbFactory init() {
		try {
			EdbFactory theEdbFactory = (EdbFactory)EPackage.Registry.INSTANCE.getEFactory(EdbPackage.eNS_URI);
			if (theEdbFactory != null) {
				return theEdbFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new EdbFactoryImpl();
	}

	/** @generated */
	public EdbFactoryImpl() {
		super();
	}

	/** @generated */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case EdbPackage.ENGINEERING_DB: return createEngineeringDB();
			case EdbPackage.PRODUCT: return createProduct();
			case EdbPackage.PLATFORM: return createPlatform();
			case EdbPackage.MODEL: return createModel();
			case EdbPackage.PACKAGE: return createPackage();
			case EdbPackage.ENGINE: return createEngine();
			case EdbPackage.TRANSMISSION: return createTransmission();
			case EdbPackage.COUNTRY_MARKET: return createCountryMarket();
			case EdbPackage.MODEL_YEAR: return createModelYear();
			case EdbPackage.VEHICLE_VERSION: return createVehicleVersion();
			case EdbPackage.VEHICLE_USAGE: return createVehicleUsage();
			case EdbPackage.RESERVED_FOR_FUTURE: return createReservedForFuture();
			case EdbPackage.VEHICLE_ECM: return createVehicleEcm();
			case EdbPackage.BIT_ATTRIBUTE: return createBitAttribute();
			case EdbPackage.BASE_VARIANT: return createBaseVariant();
			case EdbPackage.ECU_VARIANT: return createEcuVariant();
			case EdbPackage.DIAGNOSTIC_DATA_LIST_CLASS_A: return createDiagnosticDataListClassA();
			case EdbPackage.DIAGNOSTIC_DATA_LIST_CLASS_B: return createDiagnosticDataListClassB();
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_A: return createDiagnosticDataItemClassA();
			case EdbPackage.DIAGNOSTIC_DATA_ITEM_CLASS_B: return createDiagnosticDataItemClassB();
			case EdbPackage.DTC: return createDtc();
			case EdbPackage.FIRMWARE: return createFirmware();
			case EdbPackage.UPDATE_STATE: return createUpdateState();
			case EdbPackage.NUMBER_FILTER: return createNumberFilter();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/** @generated */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case EdbPackage.DTC_VISIBILITY: return createDtcVisibilityFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/** @generated */
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case EdbPackage.DTC_VISIBILITY: return convertDtcVisibilityToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/** @generated */
	public DtcVisibility createDtcVisibilityFromString(EDataType eDataType, String initialValue) {
		DtcVisibility result = DtcVisibility.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/** @generated */
	public String convertDtcVisibilityToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/** @generated */
	public EngineeringDB createEngineeringDB() {
		EngineeringDBImpl engineeringDB = new EngineeringDBImpl();
		return engineeringDB;
	}

	/** @generated */
	public Product createProduct() {
		ProductImpl product = new ProductImpl();
		return product;
	}

	/** @generated */
	public Platform createPlatform() {
		PlatformImpl platform = new PlatformImpl();
		return platform;
	}

	/** @generated */
	public Model createModel() {
		ModelImpl model = new ModelImpl();
		return model;
	}

	/** @generated */
	public Package createPackage() {
		PackageImpl package_ = new PackageImpl();
		return package_;
	}

	/** @generated */
	public Engine createEngine() {
		EngineImpl engine = new EngineImpl();
		return engine;
	}

	/** @generated */
	public Transmission createTransmission() {
		TransmissionImpl transmission = new TransmissionImpl();
		return transmission;
	}

	/** @generated */
	public CountryMarket createCountryMarket() {
		CountryMarketImpl countryMarket = new CountryMarketImpl();
		return countryMarket;
	}

	/** @generated */
	public ModelYear createModelYear() {
		ModelYearImpl modelYear = new ModelYearImpl();
		return modelYear;
	}

	/** @generated */
	public VehicleVersion createVehicleVersion() {
		VehicleVersionImpl vehicleVersion = new VehicleVersionImpl();
		return vehicleVersion;
	}

	/** @generated */
	public VehicleUsage createVehicleUsage() {
		VehicleUsageImpl vehicleUsage = new VehicleUsageImpl();
		return vehicleUsage;
	}

	/** @generated */
	public ReservedForFuture createReservedForFuture() {
		ReservedForFutureImpl reservedForFuture = new ReservedForFutureImpl();
		return reservedForFuture;
	}

	/** @generated */
	public VehicleEcm createVehicleEcm() {
		VehicleEcmImpl vehicleEcm = new VehicleEcmImpl();
		return vehicleEcm;
	}

	/** @generated */
	public BitAttribute createBitAttribute() {
		BitAttributeImpl bitAttribute = new BitAttributeImpl();
		return bitAttribute;
	}

	/** @generated */
	public BaseVariant createBaseVariant() {
		BaseVariantImpl baseVariant = new BaseVariantImpl();
		return baseVariant;
	}

	/** @generated */
	public EcuVariant createEcuVariant() {
		EcuVariantImpl ecuVariant = new EcuVariantImpl();
		return ecuVariant;
	}

	/** @generated */
	public DiagnosticDataListClassA createDiagnosticDataListClassA() {
		DiagnosticDataListClassAImpl diagnosticDataListClassA = new DiagnosticDataListClassAImpl();
		return diagnosticDataListClassA;
	}

	/** @generated */
	public DiagnosticDataListClassB createDiagnosticDataListClassB() {
		DiagnosticDataListClassBImpl diagnosticDataListClassB = new DiagnosticDataListClassBImpl();
		return diagnosticDataListClassB;
	}

	/** @generated */
	public DiagnosticDataItemClassA createDiagnosticDataItemClassA() {
		DiagnosticDataItemClassAImpl diagnosticDataItemClassA = new DiagnosticDataItemClassAImpl();
		return diagnosticDataItemClassA;
	}

	/** @generated */
	public DiagnosticDataItemClassB createDiagnosticDataItemClassB() {
		DiagnosticDataItemClassBImpl diagnosticDataItemClassB = new DiagnosticDataItemClassBImpl();
		return diagnosticDataItemClassB;
	}

	/** @generated */
	public Dtc createDtc() {
		DtcImpl dtc = new DtcImpl();
		return dtc;
	}

	/** @generated */
	public Firmware createFirmware() {
		FirmwareImpl firmware = new FirmwareImpl();
		return firmware;
	}

	/** @generated */
	public UpdateState createUpdateState() {
		UpdateStateImpl updateState = new UpdateStateImpl();
		return updateState;
	}

	/** @generated */
	public NumberFilter createNumberFilter() {
		NumberFilterImpl numberFilter = new NumberFilterImpl();
		return numberFilter;
	}

	/** @generated */
	public EdbPackage getEdbPackage() {
		return (EdbPackage)getEPackage();
	}
}
