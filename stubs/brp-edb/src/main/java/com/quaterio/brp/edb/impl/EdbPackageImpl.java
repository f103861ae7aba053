// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.Attribute;
import com.quaterio.brp.edb.BaseVariant;
import com.quaterio.brp.edb.BitAttribute;
import com.quaterio.brp.edb.CdidAttribute;
import com.quaterio.brp.edb.CountryMarket;
import com.quaterio.brp.edb.DiagnosticDataItem;
import com.quaterio.brp.edb.DiagnosticDataItemClassA;
import com.quaterio.brp.edb.DiagnosticDataItemClassB;
import com.quaterio.brp.edb.DiagnosticDataList;
import com.quaterio.brp.edb.DiagnosticDataListClassA;
import com.quaterio.brp.edb.DiagnosticDataListClassB;
import com.quaterio.brp.edb.Dtc;
import com.quaterio.brp.edb.DtcVisibility;
import com.quaterio.brp.edb.DynamicAttribute;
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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * @generated
 */
public class EdbPackageImpl extends EPackageImpl implements EdbPackage {
	/** @generated */
	private EClass engineeringDBEClass = null;

	/** @generated */
	private EClass attributeEClass = null;

	/** @generated */
	private EClass productEClass = null;

	/** @generated */
	private EClass cdidAttributeEClass = null;

	/** @generated */
	private EClass platformEClass = null;

	/** @generated */
	private EClass modelEClass = null;

	/** @generated */
	private EClass packageEClass = null;

	/** @generated */
	private EClass engineEClass = null;

	/** @generated */
	private EClass transmissionEClass = null;

	/** @generated */
	private EClass countryMarketEClass = null;

	/** @generated */
	private EClass modelYearEClass = null;

	/** @generated */
	private EClass vehicleVersionEClass = null;

	/** @generated */
	private EClass vehicleUsageEClass = null;

	/** @generated */
	private EClass reservedForFutureEClass = null;

	/** @generated */
	private EClass vehicleEcmEClass = null;

	/** @generated */
	private EClass dynamicAttributeEClass = null;

	/** @generated */
	private EClass bitAttributeEClass = null;

	/** @generated */
	private EClass baseVariantEClass = null;

	/** @generated */
	private EClass ecuVariantEClass = null;

	/** @generated */
	private EClass diagnosticDataListEClass = null;

	/** @generated */
	private EClass diagnosticDataListClassAEClass = null;

	/** @generated */
	private EClass diagnosticDataListClassBEClass = null;

	/** @generated */
	private EClass diagnosticDataItemEClass = null;

	/** @generated */
	private EClass diagnosticDataItemClassAEClass = null;

	/** @generated */
	private EClass diagnosticDataItemClassBEClass = null;

	/** @generated */
	private EClass dtcEClass = null;

	/** @generated */
	private EClass firmwareEClass = null;

	/** @generated */
	private EClass updateStateEClass = null;

	/** @generated */
	private EClass numberFilterEClass = null;

	/** @generated */
	private EEnum dtcVisibilityEEnum = null;

	/** @generated */
	private EdbPackageImpl() {
		super(eNS_URI, EdbFactory.eINSTANCE);
	}

	/** @generated */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * @generated
	 */
	public static EdbPackage init() {
		if (isInited) return (EdbPackage)EPackage.Registry.INSTANCE.getEPackage(EdbPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredEdbPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		EdbPackageImpl theEdbPackage = registeredEdbPackage instanceof EdbPackageImpl ? (EdbPackageImpl)registeredEdbPackage : new EdbPackageImpl();

		isInited = true;

		// Initialize simple dependencies

		// Create package meta-data objects
		theEdbPackage.createPackageContents();

		// Initialize created meta-data
		theEdbPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theEdbPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(EdbPackage.eNS_URI, theEdbPackage);
		return theEdbPackage;
	}

	/** @generated */
	public EClass getEngineeringDB() {
		return engineeringDBEClass;
	}

	/** @generated */
	public EReference getEngineeringDB_Products() {
		return (EReference)engineeringDBEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EReference getEngineeringDB_EcuVariants() {
		return (EReference)engineeringDBEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EReference getEngineeringDB_OdxBaseVariants() {
		return (EReference)engineeringDBEClass.getEStructuralFeatures().get(2);
	}

	/** @generated */
	public EReference getEngineeringDB_Firmwares() {
		return (EReference)engineeringDBEClass.getEStructuralFeatures().get(3);
	}

	/** @generated */
	public EReference getEngineeringDB_UpdateStates() {
		return (EReference)engineeringDBEClass.getEStructuralFeatures().get(4);
	}

	/** @generated */
	public EClass getAttribute() {
		return attributeEClass;
	}

	/** @generated */
	public EAttribute getAttribute_Id() {
		return (EAttribute)attributeEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getAttribute_Name() {
		return (EAttribute)attributeEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EClass getProduct() {
		return productEClass;
	}

	/** @generated */
	public EReference getProduct_Platforms() {
		return (EReference)productEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EReference getProduct_Models() {
		return (EReference)productEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EReference getProduct_Packages() {
		return (EReference)productEClass.getEStructuralFeatures().get(2);
	}

	/** @generated */
	public EReference getProduct_Engines() {
		return (EReference)productEClass.getEStructuralFeatures().get(3);
	}

	/** @generated */
	public EReference getProduct_Transmissions() {
		return (EReference)productEClass.getEStructuralFeatures().get(4);
	}

	/** @generated */
	public EReference getProduct_CountryMarkets() {
		return (EReference)productEClass.getEStructuralFeatures().get(5);
	}

	/** @generated */
	public EReference getProduct_ModelYears() {
		return (EReference)productEClass.getEStructuralFeatures().get(6);
	}

	/** @generated */
	public EReference getProduct_VehicleVersions() {
		return (EReference)productEClass.getEStructuralFeatures().get(7);
	}

	/** @generated */
	public EReference getProduct_VehicleUsages() {
		return (EReference)productEClass.getEStructuralFeatures().get(8);
	}

	/** @generated */
	public EReference getProduct_ReservedForFuture() {
		return (EReference)productEClass.getEStructuralFeatures().get(9);
	}

	/** @generated */
	public EReference getProduct_VehicleEcm() {
		return (EReference)productEClass.getEStructuralFeatures().get(10);
	}

	/** @generated */
	public EReference getProduct_DynamicAttributes() {
		return (EReference)productEClass.getEStructuralFeatures().get(11);
	}

	/** @generated */
	public EClass getCdidAttribute() {
		return cdidAttributeEClass;
	}

	/** @generated */
	public EAttribute getCdidAttribute_BitPos() {
		return (EAttribute)cdidAttributeEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getCdidAttribute_BitLength() {
		return (EAttribute)cdidAttributeEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EClass getPlatform() {
		return platformEClass;
	}

	/** @generated */
	public EClass getModel() {
		return modelEClass;
	}

	/** @generated */
	public EClass getPackage() {
		return packageEClass;
	}

	/** @generated */
	public EClass getEngine() {
		return engineEClass;
	}

	/** @generated */
	public EClass getTransmission() {
		return transmissionEClass;
	}

	/** @generated */
	public EClass getCountryMarket() {
		return countryMarketEClass;
	}

	/** @generated */
	public EClass getModelYear() {
		return modelYearEClass;
	}

	/** @generated */
	public EClass getVehicleVersion() {
		return vehicleVersionEClass;
	}

	/** @generated */
	public EClass getVehicleUsage() {
		return vehicleUsageEClass;
	}

	/** @generated */
	public EClass getReservedForFuture() {
		return reservedForFutureEClass;
	}

	/** @generated */
	public EClass getVehicleEcm() {
		return vehicleEcmEClass;
	}

	/** @generated */
	public EClass getDynamicAttribute() {
		return dynamicAttributeEClass;
	}

	/** @generated */
	public EClass getBitAttribute() {
		return bitAttributeEClass;
	}

	/** @generated */
	public EAttribute getBitAttribute_BytePos() {
		return (EAttribute)bitAttributeEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getBitAttribute_BitPos() {
		return (EAttribute)bitAttributeEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EClass getBaseVariant() {
		return baseVariantEClass;
	}

	/** @generated */
	public EAttribute getBaseVariant_ShortName() {
		return (EAttribute)baseVariantEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getBaseVariant_Name() {
		return (EAttribute)baseVariantEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EAttribute getBaseVariant_LongNameTi() {
		return (EAttribute)baseVariantEClass.getEStructuralFeatures().get(2);
	}

	/** @generated */
	public EClass getEcuVariant() {
		return ecuVariantEClass;
	}

	/** @generated */
	public EReference getEcuVariant_Ddl() {
		return (EReference)ecuVariantEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EClass getDiagnosticDataList() {
		return diagnosticDataListEClass;
	}

	/** @generated */
	public EClass getDiagnosticDataListClassA() {
		return diagnosticDataListClassAEClass;
	}

	/** @generated */
	public EReference getDiagnosticDataListClassA_Ddis() {
		return (EReference)diagnosticDataListClassAEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EClass getDiagnosticDataListClassB() {
		return diagnosticDataListClassBEClass;
	}

	/** @generated */
	public EReference getDiagnosticDataListClassB_Ddis() {
		return (EReference)diagnosticDataListClassBEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EClass getDiagnosticDataItem() {
		return diagnosticDataItemEClass;
	}

	/** @generated */
	public EAttribute getDiagnosticDataItem_DtcVisibility() {
		return (EAttribute)diagnosticDataItemEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getDiagnosticDataItem_HexadecimalValue() {
		return (EAttribute)diagnosticDataItemEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EClass getDiagnosticDataItemClassA() {
		return diagnosticDataItemClassAEClass;
	}

	/** @generated */
	public EClass getDiagnosticDataItemClassB() {
		return diagnosticDataItemClassBEClass;
	}

	/** @generated */
	public EReference getDiagnosticDataItemClassB_Dtc() {
		return (EReference)diagnosticDataItemClassBEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getDiagnosticDataItemClassB_Umid() {
		return (EAttribute)diagnosticDataItemClassBEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EAttribute getDiagnosticDataItemClassB_Uuid() {
		return (EAttribute)diagnosticDataItemClassBEClass.getEStructuralFeatures().get(2);
	}

	/** @generated */
	public EAttribute getDiagnosticDataItemClassB_DetailedDescription() {
		return (EAttribute)diagnosticDataItemClassBEClass.getEStructuralFeatures().get(3);
	}

	/** @generated */
	public EClass getDtc() {
		return dtcEClass;
	}

	/** @generated */
	public EAttribute getDtc_Description() {
		return (EAttribute)dtcEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getDtc_DecValue() {
		return (EAttribute)dtcEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EClass getFirmware() {
		return firmwareEClass;
	}

	/** @generated */
	public EReference getFirmware_DiagCode() {
		return (EReference)firmwareEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getFirmware_DisplayName() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EAttribute getFirmware_DisplayComment() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(2);
	}

	/** @generated */
	public EAttribute getFirmware_Description() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(3);
	}

	/** @generated */
	public EAttribute getFirmware_Uuid() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(4);
	}

	/** @generated */
	public EAttribute getFirmware_BrpSwNumber() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(5);
	}

	/** @generated */
	public EAttribute getFirmware_BrpHwNumber() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(6);
	}

	/** @generated */
	public EAttribute getFirmware_BrpCalibrationNumber() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(7);
	}

	/** @generated */
	public EAttribute getFirmware_BrpAssemblyNumber() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(8);
	}

	/** @generated */
	public EAttribute getFirmware_ManufacturerSwNumber() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(9);
	}

	/** @generated */
	public EAttribute getFirmware_ManufacturerHwNumber() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(10);
	}

	/** @generated */
	public EAttribute getFirmware_ManufacturerCalibrationNumber() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(11);
	}

	/** @generated */
	public EAttribute getFirmware_Comment() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(12);
	}

	/** @generated */
	public EAttribute getFirmware_EcmCoding() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(13);
	}

	/** @generated */
	public EAttribute getFirmware_File() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(14);
	}

	/** @generated */
	public EAttribute getFirmware_ImportedBy() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(15);
	}

	/** @generated */
	public EAttribute getFirmware_SwReleaseDate() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(16);
	}

	/** @generated */
	public EAttribute getFirmware_RotaxProdStartOfUse() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(17);
	}

	/** @generated */
	public EAttribute getFirmware_RotaxProdEndOfUse() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(18);
	}

	/** @generated */
	public EAttribute getFirmware_VehicleProdStartOfUse() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(19);
	}

	/** @generated */
	public EAttribute getFirmware_VehicleProdEndOfUse() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(20);
	}

	/** @generated */
	public EReference getFirmware_UpdateState() {
		return (EReference)firmwareEClass.getEStructuralFeatures().get(21);
	}

	/** @generated */
	public EReference getFirmware_CompatibleEvs() {
		return (EReference)firmwareEClass.getEStructuralFeatures().get(22);
	}

	/** @generated */
	public EAttribute getFirmware_Boot() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(23);
	}

	/** @generated */
	public EAttribute getFirmware_AuthorizationLevel() {
		return (EAttribute)firmwareEClass.getEStructuralFeatures().get(24);
	}

	/** @generated */
	public EClass getUpdateState() {
		return updateStateEClass;
	}

	/** @generated */
	public EAttribute getUpdateState_Name() {
		return (EAttribute)updateStateEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getUpdateState_Uuid() {
		return (EAttribute)updateStateEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EClass getNumberFilter() {
		return numberFilterEClass;
	}

	/** @generated */
	public EAttribute getNumberFilter_Application() {
		return (EAttribute)numberFilterEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getNumberFilter_Boot() {
		return (EAttribute)numberFilterEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EAttribute getNumberFilter_BrpAssemblyNumber() {
		return (EAttribute)numberFilterEClass.getEStructuralFeatures().get(2);
	}

	/** @generated */
	public EAttribute getNumberFilter_BrpHwNumber() {
		return (EAttribute)numberFilterEClass.getEStructuralFeatures().get(3);
	}

	/** @generated */
	public EAttribute getNumberFilter_BrpSwNumber() {
		return (EAttribute)numberFilterEClass.getEStructuralFeatures().get(4);
	}

	/** @generated */
	public EAttribute getNumberFilter_BrpCalibrationNumber() {
		return (EAttribute)numberFilterEClass.getEStructuralFeatures().get(5);
	}

	/** @generated */
	public EAttribute getNumberFilter_ManufacturerCalibrationNumber() {
		return (EAttribute)numberFilterEClass.getEStructuralFeatures().get(6);
	}

	/** @generated */
	public EAttribute getNumberFilter_ManufacturerHwNumber() {
		return (EAttribute)numberFilterEClass.getEStructuralFeatures().get(7);
	}

	/** @generated */
	public EAttribute getNumberFilter_ManufacturerSwNumber() {
		return (EAttribute)numberFilterEClass.getEStructuralFeatures().get(8);
	}

	/** @generated */
	public EAttribute getNumberFilter_ExpectedSwFileName() {
		return (EAttribute)numberFilterEClass.getEStructuralFeatures().get(9);
	}

	/** @generated */
	public EAttribute getNumberFilter_SwReleaseDate() {
		return (EAttribute)numberFilterEClass.getEStructuralFeatures().get(10);
	}

	/** @generated */
	public EAttribute getNumberFilter_Vin() {
		return (EAttribute)numberFilterEClass.getEStructuralFeatures().get(11);
	}

	/** @generated */
	public EAttribute getNumberFilter_Model() {
		return (EAttribute)numberFilterEClass.getEStructuralFeatures().get(12);
	}

	/** @generated */
	public EEnum getDtcVisibility() {
		return dtcVisibilityEEnum;
	}

	/** @generated */
	public EdbFactory getEdbFactory() {
		return (EdbFactory)getEFactoryInstance();
	}

	/** @generated */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is guarded to have no affect on any invocation but its first.
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		engineeringDBEClass = createEClass(ENGINEERING_DB);
		createEReference(engineeringDBEClass, ENGINEERING_DB__PRODUCTS);
		createEReference(engineeringDBEClass, ENGINEERING_DB__ECU_VARIANTS);
		createEReference(engineeringDBEClass, ENGINEERING_DB__ODX_BASE_VARIANTS);
		createEReference(engineeringDBEClass, ENGINEERING_DB__FIRMWARES);
		createEReference(engineeringDBEClass, ENGINEERING_DB__UPDATE_STATES);

		attributeEClass = createEClass(ATTRIBUTE);
		createEAttribute(attributeEClass, ATTRIBUTE__ID);
		createEAttribute(attributeEClass, ATTRIBUTE__NAME);

		productEClass = createEClass(PRODUCT);
		createEReference(productEClass, PRODUCT__PLATFORMS);
		createEReference(productEClass, PRODUCT__MODELS);
		createEReference(productEClass, PRODUCT__PACKAGES);
		createEReference(productEClass, PRODUCT__ENGINES);
		createEReference(productEClass, PRODUCT__TRANSMISSIONS);
		createEReference(productEClass, PRODUCT__COUNTRY_MARKETS);
		createEReference(productEClass, PRODUCT__MODEL_YEARS);
		createEReference(productEClass, PRODUCT__VEHICLE_VERSIONS);
		createEReference(productEClass, PRODUCT__VEHICLE_USAGES);
		createEReference(productEClass, PRODUCT__RESERVED_FOR_FUTURE);
		createEReference(productEClass, PRODUCT__VEHICLE_ECM);
		createEReference(productEClass, PRODUCT__DYNAMIC_ATTRIBUTES);

		cdidAttributeEClass = createEClass(CDID_ATTRIBUTE);
		createEAttribute(cdidAttributeEClass, CDID_ATTRIBUTE__BIT_POS);
		createEAttribute(cdidAttributeEClass, CDID_ATTRIBUTE__BIT_LENGTH);

		platformEClass = createEClass(PLATFORM);

		modelEClass = createEClass(MODEL);

		packageEClass = createEClass(PACKAGE);

		engineEClass = createEClass(ENGINE);

		transmissionEClass = createEClass(TRANSMISSION);

		countryMarketEClass = createEClass(COUNTRY_MARKET);

		modelYearEClass = createEClass(MODEL_YEAR);

		vehicleVersionEClass = createEClass(VEHICLE_VERSION);

		vehicleUsageEClass = createEClass(VEHICLE_USAGE);

		reservedForFutureEClass = createEClass(RESERVED_FOR_FUTURE);

		vehicleEcmEClass = createEClass(VEHICLE_ECM);

		dynamicAttributeEClass = createEClass(DYNAMIC_ATTRIBUTE);

		bitAttributeEClass = createEClass(BIT_ATTRIBUTE);
		createEAttribute(bitAttributeEClass, BIT_ATTRIBUTE__BYTE_POS);
		createEAttribute(bitAttributeEClass, BIT_ATTRIBUTE__BIT_POS);

		baseVariantEClass = createEClass(BASE_VARIANT);
		createEAttribute(baseVariantEClass, BASE_VARIANT__SHORT_NAME);
		createEAttribute(baseVariantEClass, BASE_VARIANT__NAME);
		createEAttribute(baseVariantEClass, BASE_VARIANT__LONG_NAME_TI);

		ecuVariantEClass = createEClass(ECU_VARIANT);
		createEReference(ecuVariantEClass, ECU_VARIANT__DDL);

		diagnosticDataListEClass = createEClass(DIAGNOSTIC_DATA_LIST);

		diagnosticDataListClassAEClass = createEClass(DIAGNOSTIC_DATA_LIST_CLASS_A);
		createEReference(diagnosticDataListClassAEClass, DIAGNOSTIC_DATA_LIST_CLASS_A__DDIS);

		diagnosticDataListClassBEClass = createEClass(DIAGNOSTIC_DATA_LIST_CLASS_B);
		createEReference(diagnosticDataListClassBEClass, DIAGNOSTIC_DATA_LIST_CLASS_B__DDIS);

		diagnosticDataItemEClass = createEClass(DIAGNOSTIC_DATA_ITEM);
		createEAttribute(diagnosticDataItemEClass, DIAGNOSTIC_DATA_ITEM__DTC_VISIBILITY);
		createEAttribute(diagnosticDataItemEClass, DIAGNOSTIC_DATA_ITEM__HEXADECIMAL_VALUE);

		diagnosticDataItemClassAEClass = createEClass(DIAGNOSTIC_DATA_ITEM_CLASS_A);

		diagnosticDataItemClassBEClass = createEClass(DIAGNOSTIC_DATA_ITEM_CLASS_B);
		createEReference(diagnosticDataItemClassBEClass, DIAGNOSTIC_DATA_ITEM_CLASS_B__DTC);
		createEAttribute(diagnosticDataItemClassBEClass, DIAGNOSTIC_DATA_ITEM_CLASS_B__UMID);
		createEAttribute(diagnosticDataItemClassBEClass, DIAGNOSTIC_DATA_ITEM_CLASS_B__UUID);
		createEAttribute(diagnosticDataItemClassBEClass, DIAGNOSTIC_DATA_ITEM_CLASS_B__DETAILED_DESCRIPTION);

		dtcEClass = createEClass(DTC);
		createEAttribute(dtcEClass, DTC__DESCRIPTION);
		createEAttribute(dtcEClass, DTC__DEC_VALUE);

		firmwareEClass = createEClass(FIRMWARE);
		createEReference(firmwareEClass, FIRMWARE__DIAG_CODE);
		createEAttribute(firmwareEClass, FIRMWARE__DISPLAY_NAME);
		createEAttribute(firmwareEClass, FIRMWARE__DISPLAY_COMMENT);
		createEAttribute(firmwareEClass, FIRMWARE__DESCRIPTION);
		createEAttribute(firmwareEClass, FIRMWARE__UUID);
		createEAttribute(firmwareEClass, FIRMWARE__BRP_SW_NUMBER);
		createEAttribute(firmwareEClass, FIRMWARE__BRP_HW_NUMBER);
		createEAttribute(firmwareEClass, FIRMWARE__BRP_CALIBRATION_NUMBER);
		createEAttribute(firmwareEClass, FIRMWARE__BRP_ASSEMBLY_NUMBER);
		createEAttribute(firmwareEClass, FIRMWARE__MANUFACTURER_SW_NUMBER);
		createEAttribute(firmwareEClass, FIRMWARE__MANUFACTURER_HW_NUMBER);
		createEAttribute(firmwareEClass, FIRMWARE__MANUFACTURER_CALIBRATION_NUMBER);
		createEAttribute(firmwareEClass, FIRMWARE__COMMENT);
		createEAttribute(firmwareEClass, FIRMWARE__ECM_CODING);
		createEAttribute(firmwareEClass, FIRMWARE__FILE);
		createEAttribute(firmwareEClass, FIRMWARE__IMPORTED_BY);
		createEAttribute(firmwareEClass, FIRMWARE__SW_RELEASE_DATE);
		createEAttribute(firmwareEClass, FIRMWARE__ROTAX_PROD_START_OF_USE);
		createEAttribute(firmwareEClass, FIRMWARE__ROTAX_PROD_END_OF_USE);
		createEAttribute(firmwareEClass, FIRMWARE__VEHICLE_PROD_START_OF_USE);
		createEAttribute(firmwareEClass, FIRMWARE__VEHICLE_PROD_END_OF_USE);
		createEReference(firmwareEClass, FIRMWARE__UPDATE_STATE);
		createEReference(firmwareEClass, FIRMWARE__COMPATIBLE_EVS);
		createEAttribute(firmwareEClass, FIRMWARE__BOOT);
		createEAttribute(firmwareEClass, FIRMWARE__AUTHORIZATION_LEVEL);

		updateStateEClass = createEClass(UPDATE_STATE);
		createEAttribute(updateStateEClass, UPDATE_STATE__NAME);
		createEAttribute(updateStateEClass, UPDATE_STATE__UUID);

		numberFilterEClass = createEClass(NUMBER_FILTER);
		createEAttribute(numberFilterEClass, NUMBER_FILTER__APPLICATION);
		createEAttribute(numberFilterEClass, NUMBER_FILTER__BOOT);
		createEAttribute(numberFilterEClass, NUMBER_FILTER__BRP_ASSEMBLY_NUMBER);
		createEAttribute(numberFilterEClass, NUMBER_FILTER__BRP_HW_NUMBER);
		createEAttribute(numberFilterEClass, NUMBER_FILTER__BRP_SW_NUMBER);
		createEAttribute(numberFilterEClass, NUMBER_FILTER__BRP_CALIBRATION_NUMBER);
		createEAttribute(numberFilterEClass, NUMBER_FILTER__MANUFACTURER_CALIBRATION_NUMBER);
		createEAttribute(numberFilterEClass, NUMBER_FILTER__MANUFACTURER_HW_NUMBER);
		createEAttribute(numberFilterEClass, NUMBER_FILTER__MANUFACTURER_SW_NUMBER);
		createEAttribute(numberFilterEClass, NUMBER_FILTER__EXPECTED_SW_FILE_NAME);
		createEAttribute(numberFilterEClass, NUMBER_FILTER__SW_RELEASE_DATE);
		createEAttribute(numberFilterEClass, NUMBER_FILTER__VIN);
		createEAttribute(numberFilterEClass, NUMBER_FILTER__MODEL);

		dtcVisibilityEEnum = createEEnum(DTC_VISIBILITY);
	}

	/** @generated */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This method is guarded to have no affect on any invocation but its first.
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages

		// Add supertypes to classes
		productEClass.getESuperTypes().add(this.getAttribute());
		cdidAttributeEClass.getESuperTypes().add(this.getAttribute());
		platformEClass.getESuperTypes().add(this.getCdidAttribute());
		modelEClass.getESuperTypes().add(this.getCdidAttribute());
		packageEClass.getESuperTypes().add(this.getCdidAttribute());
		engineEClass.getESuperTypes().add(this.getCdidAttribute());
		transmissionEClass.getESuperTypes().add(this.getCdidAttribute());
		countryMarketEClass.getESuperTypes().add(this.getCdidAttribute());
		modelYearEClass.getESuperTypes().add(this.getCdidAttribute());
		vehicleVersionEClass.getESuperTypes().add(this.getCdidAttribute());
		vehicleUsageEClass.getESuperTypes().add(this.getCdidAttribute());
		reservedForFutureEClass.getESuperTypes().add(this.getCdidAttribute());
		vehicleEcmEClass.getESuperTypes().add(this.getCdidAttribute());
		dynamicAttributeEClass.getESuperTypes().add(this.getAttribute());
		bitAttributeEClass.getESuperTypes().add(this.getDynamicAttribute());
		ecuVariantEClass.getESuperTypes().add(this.getBaseVariant());
		diagnosticDataListClassAEClass.getESuperTypes().add(this.getDiagnosticDataList());
		diagnosticDataListClassBEClass.getESuperTypes().add(this.getDiagnosticDataList());
		diagnosticDataItemClassAEClass.getESuperTypes().add(this.getDiagnosticDataItem());
		diagnosticDataItemClassBEClass.getESuperTypes().add(this.getDiagnosticDataItem());

		// Initialize classes, features, and operations; add parameters
		initEClass(engineeringDBEClass, EngineeringDB.class, "EngineeringDB", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getEngineeringDB_Products(), this.getProduct(), null, "products", null, 0, -1, EngineeringDB.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEngineeringDB_EcuVariants(), this.getEcuVariant(), null, "ecuVariants", null, 0, -1, EngineeringDB.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEngineeringDB_OdxBaseVariants(), this.getBaseVariant(), null, "odxBaseVariants", null, 0, -1, EngineeringDB.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEngineeringDB_Firmwares(), this.getFirmware(), null, "firmwares", null, 0, -1, EngineeringDB.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEngineeringDB_UpdateStates(), this.getUpdateState(), null, "updateStates", null, 0, -1, EngineeringDB.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(attributeEClass, Attribute.class, "Attribute", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAttribute_Id(), ecorePackage.getEIntegerObject(), "id", null, 0, 1, Attribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttribute_Name(), ecorePackage.getEString(), "name", null, 0, 1, Attribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(productEClass, Product.class, "Product", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getProduct_Platforms(), this.getPlatform(), null, "platforms", null, 0, -1, Product.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProduct_Models(), this.getModel(), null, "models", null, 0, -1, Product.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProduct_Packages(), this.getPackage(), null, "packages", null, 0, -1, Product.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProduct_Engines(), this.getEngine(), null, "engines", null, 0, -1, Product.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProduct_Transmissions(), this.getTransmission(), null, "transmissions", null, 0, -1, Product.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProduct_CountryMarkets(), this.getCountryMarket(), null, "countryMarkets", null, 0, -1, Product.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProduct_ModelYears(), this.getModelYear(), null, "modelYears", null, 0, -1, Product.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProduct_VehicleVersions(), this.getVehicleVersion(), null, "vehicleVersions", null, 0, -1, Product.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProduct_VehicleUsages(), this.getVehicleUsage(), null, "vehicleUsages", null, 0, -1, Product.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProduct_ReservedForFuture(), this.getReservedForFuture(), null, "reservedForFuture", null, 0, -1, Product.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProduct_VehicleEcm(), this.getVehicleEcm(), null, "vehicleEcm", null, 0, -1, Product.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProduct_DynamicAttributes(), this.getDynamicAttribute(), null, "dynamicAttributes", null, 0, -1, Product.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(cdidAttributeEClass, CdidAttribute.class, "CdidAttribute", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCdidAttribute_BitPos(), ecorePackage.getEInt(), "bitPos", null, 0, 1, CdidAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCdidAttribute_BitLength(), ecorePackage.getEInt(), "bitLength", null, 0, 1, CdidAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(platformEClass, Platform.class, "Platform", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(modelEClass, Model.class, "Model", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(packageEClass, Package.class, "Package", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(engineEClass, Engine.class, "Engine", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(transmissionEClass, Transmission.class, "Transmission", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(countryMarketEClass, CountryMarket.class, "CountryMarket", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(modelYearEClass, ModelYear.class, "ModelYear", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(vehicleVersionEClass, VehicleVersion.class, "VehicleVersion", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(vehicleUsageEClass, VehicleUsage.class, "VehicleUsage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(reservedForFutureEClass, ReservedForFuture.class, "ReservedForFuture", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(vehicleEcmEClass, VehicleEcm.class, "VehicleEcm", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(dynamicAttributeEClass, DynamicAttribute.class, "DynamicAttribute", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(bitAttributeEClass, BitAttribute.class, "BitAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBitAttribute_BytePos(), ecorePackage.getEInt(), "bytePos", null, 0, 1, BitAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBitAttribute_BitPos(), ecorePackage.getEInt(), "bitPos", null, 0, 1, BitAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(baseVariantEClass, BaseVariant.class, "BaseVariant", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBaseVariant_ShortName(), ecorePackage.getEString(), "shortName", null, 0, 1, BaseVariant.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseVariant_Name(), ecorePackage.getEString(), "name", null, 0, 1, BaseVariant.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseVariant_LongNameTi(), ecorePackage.getEString(), "longNameTi", null, 0, 1, BaseVariant.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ecuVariantEClass, EcuVariant.class, "EcuVariant", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getEcuVariant_Ddl(), this.getDiagnosticDataList(), null, "ddl", null, 0, 1, EcuVariant.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(diagnosticDataListEClass, DiagnosticDataList.class, "DiagnosticDataList", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(diagnosticDataListClassAEClass, DiagnosticDataListClassA.class, "DiagnosticDataListClassA", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDiagnosticDataListClassA_Ddis(), this.getDiagnosticDataItemClassA(), null, "ddis", null, 0, -1, DiagnosticDataListClassA.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(diagnosticDataListClassBEClass, DiagnosticDataListClassB.class, "DiagnosticDataListClassB", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDiagnosticDataListClassB_Ddis(), this.getDiagnosticDataItemClassB(), null, "ddis", null, 0, -1, DiagnosticDataListClassB.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(diagnosticDataItemEClass, DiagnosticDataItem.class, "DiagnosticDataItem", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDiagnosticDataItem_DtcVisibility(), this.getDtcVisibility(), "dtcVisibility", null, 0, 1, DiagnosticDataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDiagnosticDataItem_HexadecimalValue(), ecorePackage.getEBigInteger(), "hexadecimalValue", null, 0, 1, DiagnosticDataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(diagnosticDataItemClassAEClass, DiagnosticDataItemClassA.class, "DiagnosticDataItemClassA", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(diagnosticDataItemClassBEClass, DiagnosticDataItemClassB.class, "DiagnosticDataItemClassB", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDiagnosticDataItemClassB_Dtc(), this.getDtc(), null, "dtc", null, 0, 1, DiagnosticDataItemClassB.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDiagnosticDataItemClassB_Umid(), ecorePackage.getEString(), "umid", null, 0, 1, DiagnosticDataItemClassB.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDiagnosticDataItemClassB_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1, DiagnosticDataItemClassB.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDiagnosticDataItemClassB_DetailedDescription(), ecorePackage.getEString(), "detailedDescription", null, 0, 1, DiagnosticDataItemClassB.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dtcEClass, Dtc.class, "Dtc", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDtc_Description(), ecorePackage.getEString(), "description", null, 0, 1, Dtc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDtc_DecValue(), ecorePackage.getEBigInteger(), "decValue", null, 0, 1, Dtc.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(firmwareEClass, Firmware.class, "Firmware", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFirmware_DiagCode(), this.getEcuVariant(), null, "diagCode", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_DisplayName(), ecorePackage.getEString(), "displayName", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_DisplayComment(), ecorePackage.getEString(), "displayComment", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_Description(), ecorePackage.getEString(), "description", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_BrpSwNumber(), ecorePackage.getEString(), "brpSwNumber", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_BrpHwNumber(), ecorePackage.getEString(), "brpHwNumber", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_BrpCalibrationNumber(), ecorePackage.getEString(), "brpCalibrationNumber", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_BrpAssemblyNumber(), ecorePackage.getEString(), "brpAssemblyNumber", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_ManufacturerSwNumber(), ecorePackage.getEString(), "manufacturerSwNumber", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_ManufacturerHwNumber(), ecorePackage.getEString(), "manufacturerHwNumber", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_ManufacturerCalibrationNumber(), ecorePackage.getEString(), "manufacturerCalibrationNumber", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_Comment(), ecorePackage.getEString(), "comment", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_EcmCoding(), ecorePackage.getEString(), "ecmCoding", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_File(), ecorePackage.getEString(), "file", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_ImportedBy(), ecorePackage.getEString(), "importedBy", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_SwReleaseDate(), ecorePackage.getEDate(), "swReleaseDate", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_RotaxProdStartOfUse(), ecorePackage.getEDate(), "rotaxProdStartOfUse", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_RotaxProdEndOfUse(), ecorePackage.getEDate(), "rotaxProdEndOfUse", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_VehicleProdStartOfUse(), ecorePackage.getEDate(), "vehicleProdStartOfUse", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_VehicleProdEndOfUse(), ecorePackage.getEDate(), "vehicleProdEndOfUse", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFirmware_UpdateState(), this.getUpdateState(), null, "updateState", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFirmware_CompatibleEvs(), this.getEcuVariant(), null, "compatibleEvs", null, 0, -1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_Boot(), ecorePackage.getEBoolean(), "boot", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFirmware_AuthorizationLevel(), ecorePackage.getEInt(), "authorizationLevel", null, 0, 1, Firmware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(updateStateEClass, UpdateState.class, "UpdateState", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getUpdateState_Name(), ecorePackage.getEString(), "name", null, 0, 1, UpdateState.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUpdateState_Uuid(), ecorePackage.getEString(), "uuid", null, 0, 1, UpdateState.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(numberFilterEClass, NumberFilter.class, "NumberFilter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNumberFilter_Application(), ecorePackage.getEBoolean(), "application", null, 0, 1, NumberFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumberFilter_Boot(), ecorePackage.getEBoolean(), "boot", null, 0, 1, NumberFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumberFilter_BrpAssemblyNumber(), ecorePackage.getEString(), "brpAssemblyNumber", null, 0, 1, NumberFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumberFilter_BrpHwNumber(), ecorePackage.getEString(), "brpHwNumber", null, 0, 1, NumberFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumberFilter_BrpSwNumber(), ecorePackage.getEString(), "brpSwNumber", null, 0, 1, NumberFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumberFilter_BrpCalibrationNumber(), ecorePackage.getEString(), "brpCalibrationNumber", null, 0, 1, NumberFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumberFilter_ManufacturerCalibrationNumber(), ecorePackage.getEString(), "manufacturerCalibrationNumber", null, 0, 1, NumberFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumberFilter_ManufacturerHwNumber(), ecorePackage.getEString(), "manufacturerHwNumber", null, 0, 1, NumberFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumberFilter_ManufacturerSwNumber(), ecorePackage.getEString(), "manufacturerSwNumber", null, 0, 1, NumberFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumberFilter_ExpectedSwFileName(), ecorePackage.getEString(), "expectedSwFileName", null, 0, 1, NumberFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumberFilter_SwReleaseDate(), ecorePackage.getEDate(), "swReleaseDate", null, 0, 1, NumberFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumberFilter_Vin(), ecorePackage.getEString(), "vin", null, 0, 1, NumberFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumberFilter_Model(), ecorePackage.getEString(), "model", null, 0, 1, NumberFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEEnum(dtcVisibilityEEnum, DtcVisibility.class, "DtcVisibility");
		addEEnumLiteral(dtcVisibilityEEnum, DtcVisibility.PUBLIC);
		addEEnumLiteral(dtcVisibilityEEnum, DtcVisibility.DEALER);
		addEEnumLiteral(dtcVisibilityEEnum, DtcVisibility.ENGINEERING);

		// Create resource
		createResource(eNS_URI);
	}
}
