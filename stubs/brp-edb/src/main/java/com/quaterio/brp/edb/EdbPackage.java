// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model: each class, each feature of each class, each enum.
 *
 * @see com.quaterio.brp.edb.EdbFactory
 * @model kind="package"
 * @generated
 */
public interface EdbPackage extends EPackage {
	/** @generated */
	String eNAME = "edb";

	/** @generated */
	String eNS_URI = "http://edb.brp.quaterio.com/1.0";

	/** @generated */
	String eNS_PREFIX = "edb";

	/** @generated */
	EdbPackage eINSTANCE = com.quaterio.brp.edb.impl.EdbPackageImpl.init();

	/** @generated */
	int ENGINEERING_DB = 0;

	/** @generated */
	int ENGINEERING_DB__PRODUCTS = 0;

	/** @generated */
	int ENGINEERING_DB__ECU_VARIANTS = 1;

	/** @generated */
	int ENGINEERING_DB__ODX_BASE_VARIANTS = 2;

	/** @generated */
	int ENGINEERING_DB__FIRMWARES = 3;

	/** @generated */
	int ENGINEERING_DB__UPDATE_STATES = 4;

	/** @generated */
	int ENGINEERING_DB_FEATURE_COUNT = 0 + 5;

	/** @generated */
	int ATTRIBUTE = 1;

	/** @generated */
	int ATTRIBUTE__ID = 0;

	/** @generated */
	int ATTRIBUTE__NAME = 1;

	/** @generated */
	int ATTRIBUTE_FEATURE_COUNT = 0 + 2;

	/** @generated */
	int PRODUCT = 2;

	/** @generated */
	int PRODUCT__ID = ATTRIBUTE__ID;

	/** @generated */
	int PRODUCT__NAME = ATTRIBUTE__NAME;

	/** @generated */
	int PRODUCT__PLATFORMS = ATTRIBUTE_FEATURE_COUNT + 0;

	/** @generated */
	int PRODUCT__MODELS = ATTRIBUTE_FEATURE_COUNT + 1;

	/** @generated */
	int PRODUCT__PACKAGES = ATTRIBUTE_FEATURE_COUNT + 2;

	/** @generated */
	int PRODUCT__ENGINES = ATTRIBUTE_FEATURE_COUNT + 3;

	/** @generated */
	int PRODUCT__TRANSMISSIONS = ATTRIBUTE_FEATURE_COUNT + 4;

	/** @generated */
	int PRODUCT__COUNTRY_MARKETS = ATTRIBUTE_FEATURE_COUNT + 5;

	/** @generated */
	int PRODUCT__MODEL_YEARS = ATTRIBUTE_FEATURE_COUNT + 6;

	/** @generated */
	int PRODUCT__VEHICLE_VERSIONS = ATTRIBUTE_FEATURE_COUNT + 7;

	/** @generated */
	int PRODUCT__VEHICLE_USAGES = ATTRIBUTE_FEATURE_COUNT + 8;

	/** @generated */
	int PRODUCT__RESERVED_FOR_FUTURE = ATTRIBUTE_FEATURE_COUNT + 9;

	/** @generated */
	int PRODUCT__VEHICLE_ECM = ATTRIBUTE_FEATURE_COUNT + 10;

	/** @generated */
	int PRODUCT__DYNAMIC_ATTRIBUTES = ATTRIBUTE_FEATURE_COUNT + 11;

	/** @generated */
	int PRODUCT_FEATURE_COUNT = ATTRIBUTE_FEATURE_COUNT + 12;

	/** @generated */
	int CDID_ATTRIBUTE = 3;

	/** @generated */
	int CDID_ATTRIBUTE__ID = ATTRIBUTE__ID;

	/** @generated */
	int CDID_ATTRIBUTE__NAME = ATTRIBUTE__NAME;

	/** @generated */
	int CDID_ATTRIBUTE__BIT_POS = ATTRIBUTE_FEATURE_COUNT + 0;

	/** @generated */
	int CDID_ATTRIBUTE__BIT_LENGTH = ATTRIBUTE_FEATURE_COUNT + 1;

	/** @generated */
	int CDID_ATTRIBUTE_FEATURE_COUNT = ATTRIBUTE_FEATURE_COUNT + 2;

	/** @generated */
	int PLATFORM = 4;

	/** @generated */
	int PLATFORM__ID = ATTRIBUTE__ID;

	/** @generated */
	int PLATFORM__NAME = ATTRIBUTE__NAME;

	/** @generated */
	int PLATFORM__BIT_POS = CDID_ATTRIBUTE__BIT_POS;

	/** @generated */
	int PLATFORM__BIT_LENGTH = CDID_ATTRIBUTE__BIT_LENGTH;

	/** @generated */
	int PLATFORM_FEATURE_COUNT = CDID_ATTRIBUTE_FEATURE_COUNT + 0;

	/** @generated */
	int MODEL = 5;

	/** @generated */
	int MODEL__ID = ATTRIBUTE__ID;

	/** @generated */
	int MODEL__NAME = ATTRIBUTE__NAME;

	/** @generated */
	int MODEL__BIT_POS = CDID_ATTRIBUTE__BIT_POS;

	/** @generated */
	int MODEL__BIT_LENGTH = CDID_ATTRIBUTE__BIT_LENGTH;

	/** @generated */
	int MODEL_FEATURE_COUNT = CDID_ATTRIBUTE_FEATURE_COUNT + 0;

	/** @generated */
	int PACKAGE = 6;

	/** @generated */
	int PACKAGE__ID = ATTRIBUTE__ID;

	/** @generated */
	int PACKAGE__NAME = ATTRIBUTE__NAME;

	/** @generated */
	int PACKAGE__BIT_POS = CDID_ATTRIBUTE__BIT_POS;

	/** @generated */
	int PACKAGE__BIT_LENGTH = CDID_ATTRIBUTE__BIT_LENGTH;

	/** @generated */
	int PACKAGE_FEATURE_COUNT = CDID_ATTRIBUTE_FEATURE_COUNT + 0;

	/** @generated */
	int ENGINE = 7;

	/** @generated */
	int ENGINE__ID = ATTRIBUTE__ID;

	/** @generated */
	int ENGINE__NAME = ATTRIBUTE__NAME;

	/** @generated */
	int ENGINE__BIT_POS = CDID_ATTRIBUTE__BIT_POS;

	/** @generated */
	int ENGINE__BIT_LENGTH = CDID_ATTRIBUTE__BIT_LENGTH;

	/** @generated */
	int ENGINE_FEATURE_COUNT = CDID_ATTRIBUTE_FEATURE_COUNT + 0;

	/** @generated */
	int TRANSMISSION = 8;

	/** @generated */
	int TRANSMISSION__ID = ATTRIBUTE__ID;

	/** @generated */
	int TRANSMISSION__NAME = ATTRIBUTE__NAME;

	/** @generated */
	int TRANSMISSION__BIT_POS = CDID_ATTRIBUTE__BIT_POS;

	/** @generated */
	int TRANSMISSION__BIT_LENGTH = CDID_ATTRIBUTE__BIT_LENGTH;

	/** @generated */
	int TRANSMISSION_FEATURE_COUNT = CDID_ATTRIBUTE_FEATURE_COUNT + 0;

	/** @generated */
	int COUNTRY_MARKET = 9;

	/** @generated */
	int COUNTRY_MARKET__ID = ATTRIBUTE__ID;

	/** @generated */
	int COUNTRY_MARKET__NAME = ATTRIBUTE__NAME;

	/** @generated */
	int COUNTRY_MARKET__BIT_POS = CDID_ATTRIBUTE__BIT_POS;

	/** @generated */
	int COUNTRY_MARKET__BIT_LENGTH = CDID_ATTRIBUTE__BIT_LENGTH;

	/** @generated */
	int COUNTRY_MARKET_FEATURE_COUNT = CDID_ATTRIBUTE_FEATURE_COUNT + 0;

	/** @generated */
	int MODEL_YEAR = 10;

	/** @generated */
	int MODEL_YEAR__ID = ATTRIBUTE__ID;

	/** @generated */
	int MODEL_YEAR__NAME = ATTRIBUTE__NAME;

	/** @generated */
	int MODEL_YEAR__BIT_POS = CDID_ATTRIBUTE__BIT_POS;

	/** @generated */
	int MODEL_YEAR__BIT_LENGTH = CDID_ATTRIBUTE__BIT_LENGTH;

	/** @generated */
	int MODEL_YEAR_FEATURE_COUNT = CDID_ATTRIBUTE_FEATURE_COUNT + 0;

	/** @generated */
	int VEHICLE_VERSION = 11;

	/** @generated */
	int VEHICLE_VERSION__ID = ATTRIBUTE__ID;

	/** @generated */
	int VEHICLE_VERSION__NAME = ATTRIBUTE__NAME;

	/** @generated */
	int VEHICLE_VERSION__BIT_POS = CDID_ATTRIBUTE__BIT_POS;

	/** @generated */
	int VEHICLE_VERSION__BIT_LENGTH = CDID_ATTRIBUTE__BIT_LENGTH;

	/** @generated */
	int VEHICLE_VERSION_FEATURE_COUNT = CDID_ATTRIBUTE_FEATURE_COUNT + 0;

	/** @generated */
	int VEHICLE_USAGE = 12;

	/** @generated */
	int VEHICLE_USAGE__ID = ATTRIBUTE__ID;

	/** @generated */
	int VEHICLE_USAGE__NAME = ATTRIBUTE__NAME;

	/** @generated */
	int VEHICLE_USAGE__BIT_POS = CDID_ATTRIBUTE__BIT_POS;

	/** @generated */
	int VEHICLE_USAGE__BIT_LENGTH = CDID_ATTRIBUTE__BIT_LENGTH;

	/** @generated */
	int VEHICLE_USAGE_FEATURE_COUNT = CDID_ATTRIBUTE_FEATURE_COUNT + 0;

	/** @generated */
	int RESERVED_FOR_FUTURE = 13;

	/** @generated */
	int RESERVED_FOR_FUTURE__ID = ATTRIBUTE__ID;

	/** @generated */
	int RESERVED_FOR_FUTURE__NAME = ATTRIBUTE__NAME;

	/** @generated */
	int RESERVED_FOR_FUTURE__BIT_POS = CDID_ATTRIBUTE__BIT_POS;

	/** @generated */
	int RESERVED_FOR_FUTURE__BIT_LENGTH = CDID_ATTRIBUTE__BIT_LENGTH;

	/** @generated */
	int RESERVED_FOR_FUTURE_FEATURE_COUNT = CDID_ATTRIBUTE_FEATURE_COUNT + 0;

	/** @generated */
	int VEHICLE_ECM = 14;

	/** @generated */
	int VEHICLE_ECM__ID = ATTRIBUTE__ID;

	/** @generated */
	int VEHICLE_ECM__NAME = ATTRIBUTE__NAME;

	/** @generated */
	int VEHICLE_ECM__BIT_POS = CDID_ATTRIBUTE__BIT_POS;

	/** @generated */
	int VEHICLE_ECM__BIT_LENGTH = CDID_ATTRIBUTE__BIT_LENGTH;

	/** @generated */
	int VEHICLE_ECM_FEATURE_COUNT = CDID_ATTRIBUTE_FEATURE_COUNT + 0;

	/** @generated */
	int DYNAMIC_ATTRIBUTE = 15;

	/** @generated */
	int DYNAMIC_ATTRIBUTE__ID = ATTRIBUTE__ID;

	/** @generated */
	int DYNAMIC_ATTRIBUTE__NAME = ATTRIBUTE__NAME;

	/** @generated */
	int DYNAMIC_ATTRIBUTE_FEATURE_COUNT = ATTRIBUTE_FEATURE_COUNT + 0;

	/** @generated */
	int BIT_ATTRIBUTE = 16;

	/** @generated */
	int BIT_ATTRIBUTE__ID = ATTRIBUTE__ID;

	/** @generated */
	int BIT_ATTRIBUTE__NAME = ATTRIBUTE__NAME;

	/** @generated */
	int BIT_ATTRIBUTE__BYTE_POS = DYNAMIC_ATTRIBUTE_FEATURE_COUNT + 0;

	/** @generated */
	int BIT_ATTRIBUTE__BIT_POS = DYNAMIC_ATTRIBUTE_FEATURE_COUNT + 1;

	/** @generated */
	int BIT_ATTRIBUTE_FEATURE_COUNT = DYNAMIC_ATTRIBUTE_FEATURE_COUNT + 2;

	/** @generated */
	int BASE_VARIANT = 17;

	/** @generated */
	int BASE_VARIANT__SHORT_NAME = 0;

	/** @generated */
	int BASE_VARIANT__NAME = 1;

	/** @generated */
	int BASE_VARIANT__LONG_NAME_TI = 2;

	/** @generated */
	int BASE_VARIANT_FEATURE_COUNT = 0 + 3;

	/** @generated */
	int ECU_VARIANT = 18;

	/** @generated */
	int ECU_VARIANT__SHORT_NAME = BASE_VARIANT__SHORT_NAME;

	/** @generated */
	int ECU_VARIANT__NAME = BASE_VARIANT__NAME;

	/** @generated */
	int ECU_VARIANT__LONG_NAME_TI = BASE_VARIANT__LONG_NAME_TI;

	/** @generated */
	int ECU_VARIANT__DDL = BASE_VARIANT_FEATURE_COUNT + 0;

	/** @generated */
	int ECU_VARIANT_FEATURE_COUNT = BASE_VARIANT_FEATURE_COUNT + 1;

	/** @generated */
	int DIAGNOSTIC_DATA_LIST = 19;

	/** @generated */
	int DIAGNOSTIC_DATA_LIST_FEATURE_COUNT = 0 + 0;

	/** @generated */
	int DIAGNOSTIC_DATA_LIST_CLASS_A = 20;

	/** @generated */
	int DIAGNOSTIC_DATA_LIST_CLASS_A__DDIS = DIAGNOSTIC_DATA_LIST_FEATURE_COUNT + 0;

	/** @generated */
	int DIAGNOSTIC_DATA_LIST_CLASS_A_FEATURE_COUNT = DIAGNOSTIC_DATA_LIST_FEATURE_COUNT + 1;

	/** @generated */
	int DIAGNOSTIC_DATA_LIST_CLASS_B = 21;

	/** @generated */
	int DIAGNOSTIC_DATA_LIST_CLASS_B__DDIS = DIAGNOSTIC_DATA_LIST_FEATURE_COUNT + 0;

	/** @generated */
	int DIAGNOSTIC_DATA_LIST_CLASS_B_FEATURE_COUNT = DIAGNOSTIC_DATA_LIST_FEATURE_COUNT + 1;

	/** @generated */
	int DIAGNOSTIC_DATA_ITEM = 22;

	/** @generated */
	int DIAGNOSTIC_DATA_ITEM__DTC_VISIBILITY = 0;

	/** @generated */
	int DIAGNOSTIC_DATA_ITEM__HEXADECIMAL_VALUE = 1;

	/** @generated */
	int DIAGNOSTIC_DATA_ITEM_FEATURE_COUNT = 0 + 2;

	/** @generated */
	int DIAGNOSTIC_DATA_ITEM_CLASS_A = 23;

	/** @generated */
	int DIAGNOSTIC_DATA_ITEM_CLASS_A__DTC_VISIBILITY = DIAGNOSTIC_DATA_ITEM__DTC_VISIBILITY;

	/** @generated */
	int DIAGNOSTIC_DATA_ITEM_CLASS_A__HEXADECIMAL_VALUE = DIAGNOSTIC_DATA_ITEM__HEXADECIMAL_VALUE;

	/** @generated */
	int DIAGNOSTIC_DATA_ITEM_CLASS_A_FEATURE_COUNT = DIAGNOSTIC_DATA_ITEM_FEATURE_COUNT + 0;

	/** @generated */
	int DIAGNOSTIC_DATA_ITEM_CLASS_B = 24;

	/** @generated */
	int DIAGNOSTIC_DATA_ITEM_CLASS_B__DTC_VISIBILITY = DIAGNOSTIC_DATA_ITEM__DTC_VISIBILITY;

	/** @generated */
	int DIAGNOSTIC_DATA_ITEM_CLASS_B__HEXADECIMAL_VALUE = DIAGNOSTIC_DATA_ITEM__HEXADECIMAL_VALUE;

	/** @generated */
	int DIAGNOSTIC_DATA_ITEM_CLASS_B__DTC = DIAGNOSTIC_DATA_ITEM_FEATURE_COUNT + 0;

	/** @generated */
	int DIAGNOSTIC_DATA_ITEM_CLASS_B__UMID = DIAGNOSTIC_DATA_ITEM_FEATURE_COUNT + 1;

	/** @generated */
	int DIAGNOSTIC_DATA_ITEM_CLASS_B__UUID = DIAGNOSTIC_DATA_ITEM_FEATURE_COUNT + 2;

	/** @generated */
	int DIAGNOSTIC_DATA_ITEM_CLASS_B__DETAILED_DESCRIPTION = DIAGNOSTIC_DATA_ITEM_FEATURE_COUNT + 3;

	/** @generated */
	int DIAGNOSTIC_DATA_ITEM_CLASS_B_FEATURE_COUNT = DIAGNOSTIC_DATA_ITEM_FEATURE_COUNT + 4;

	/** @generated */
	int DTC = 25;

	/** @generated */
	int DTC__DESCRIPTION = 0;

	/** @generated */
	int DTC__DEC_VALUE = 1;

	/** @generated */
	int DTC_FEATURE_COUNT = 0 + 2;

	/** @generated */
	int FIRMWARE = 26;

	/** @generated */
	int FIRMWARE__DIAG_CODE = 0;

	/** @generated */
	int FIRMWARE__DISPLAY_NAME = 1;

	/** @generated */
	int FIRMWARE__DISPLAY_COMMENT = 2;

	/** @generated */
	int FIRMWARE__DESCRIPTION = 3;

	/** @generated */
	int FIRMWARE__UUID = 4;

	/** @generated */
	int FIRMWARE__BRP_SW_NUMBER = 5;

	/** @generated */
	int FIRMWARE__BRP_HW_NUMBER = 6;

	/** @generated */
	int FIRMWARE__BRP_CALIBRATION_NUMBER = 7;

	/** @generated */
	int FIRMWARE__BRP_ASSEMBLY_NUMBER = 8;

	/** @generated */
	int FIRMWARE__MANUFACTURER_SW_NUMBER = 9;

	/** @generated */
	int FIRMWARE__MANUFACTURER_HW_NUMBER = 10;

	/** @generated */
	int FIRMWARE__MANUFACTURER_CALIBRATION_NUMBER = 11;

	/** @generated */
	int FIRMWARE__COMMENT = 12;

	/** @generated */
	int FIRMWARE__ECM_CODING = 13;

	/** @generated */
	int FIRMWARE__FILE = 14;

	/** @generated */
	int FIRMWARE__IMPORTED_BY = 15;

	/** @generated */
	int FIRMWARE__SW_RELEASE_DATE = 16;

	/** @generated */
	int FIRMWARE__ROTAX_PROD_START_OF_USE = 17;

	/** @generated */
	int FIRMWARE__ROTAX_PROD_END_OF_USE = 18;

	/** @generated */
	int FIRMWARE__VEHICLE_PROD_START_OF_USE = 19;

	/** @generated */
	int FIRMWARE__VEHICLE_PROD_END_OF_USE = 20;

	/** @generated */
	int FIRMWARE__UPDATE_STATE = 21;

	/** @generated */
	int FIRMWARE__COMPATIBLE_EVS = 22;

	/** @generated */
	int FIRMWARE__BOOT = 23;

	/** @generated */
	int FIRMWARE__AUTHORIZATION_LEVEL = 24;

	/** @generated */
	int FIRMWARE_FEATURE_COUNT = 0 + 25;

	/** @generated */
	int UPDATE_STATE = 27;

	/** @generated */
	int UPDATE_STATE__NAME = 0;

	/** @generated */
	int UPDATE_STATE__UUID = 1;

	/** @generated */
	int UPDATE_STATE_FEATURE_COUNT = 0 + 2;

	/** @generated */
	int NUMBER_FILTER = 28;

	/** @generated */
	int NUMBER_FILTER__APPLICATION = 0;

	/** @generated */
	int NUMBER_FILTER__BOOT = 1;

	/** @generated */
	int NUMBER_FILTER__BRP_ASSEMBLY_NUMBER = 2;

	/** @generated */
	int NUMBER_FILTER__BRP_HW_NUMBER = 3;

	/** @generated */
	int NUMBER_FILTER__BRP_SW_NUMBER = 4;

	/** @generated */
	int NUMBER_FILTER__BRP_CALIBRATION_NUMBER = 5;

	/** @generated */
	int NUMBER_FILTER__MANUFACTURER_CALIBRATION_NUMBER = 6;

	/** @generated */
	int NUMBER_FILTER__MANUFACTURER_HW_NUMBER = 7;

	/** @generated */
	int NUMBER_FILTER__MANUFACTURER_SW_NUMBER = 8;

	/** @generated */
	int NUMBER_FILTER__EXPECTED_SW_FILE_NAME = 9;

	/** @generated */
	int NUMBER_FILTER__SW_RELEASE_DATE = 10;

	/** @generated */
	int NUMBER_FILTER__VIN = 11;

	/** @generated */
	int NUMBER_FILTER__MODEL = 12;

	/** @generated */
	int NUMBER_FILTER_FEATURE_COUNT = 0 + 13;

	/** @generated */
	int DTC_VISIBILITY = 29;

	/** @generated */
	EClass getEngineeringDB();

	/** @generated */
	EReference getEngineeringDB_Products();

	/** @generated */
	EReference getEngineeringDB_EcuVariants();

	/** @generated */
	EReference getEngineeringDB_OdxBaseVariants();

	/** @generated */
	EReference getEngineeringDB_Firmwares();

	/** @generated */
	EReference getEngineeringDB_UpdateStates();

	/** @generated */
	EClass getAttribute();

	/** @generated */
	EAttribute getAttribute_Id();

	/** @generated */
	EAttribute getAttribute_Name();

	/** @generated */
	EClass getProduct();

	/** @generated */
	EReference getProduct_Platforms();

	/** @generated */
	EReference getProduct_Models();

	/** @generated */
	EReference getProduct_Packages();

	/** @generated */
	EReference getProduct_Engines();

	/** @generated */
	EReference getProduct_Transmissions();

	/** @generated */
	EReference getProduct_CountryMarkets();

	/** @generated */
	EReference getProduct_ModelYears();

	/** @generated */
	EReference getProduct_VehicleVersions();

	/** @generated */
	EReference getProduct_VehicleUsages();

	/** @generated */
	EReference getProduct_ReservedForFuture();

	/** @generated */
	EReference getProduct_VehicleEcm();

	/** @generated */
	EReference getProduct_DynamicAttributes();

	/** @generated */
	EClass getCdidAttribute();

	/** @generated */
	EAttribute getCdidAttribute_BitPos();

	/** @generated */
	EAttribute getCdidAttribute_BitLength();

	/** @generated */
	EClass getPlatform();

	/** @generated */
	EClass getModel();

	/** @generated */
	EClass getPackage();

	/** @generated */
	EClass getEngine();

	/** @generated */
	EClass getTransmission();

	/** @generated */
	EClass getCountryMarket();

	/** @generated */
	EClass getModelYear();

	/** @generated */
	EClass getVehicleVersion();

	/** @generated */
	EClass getVehicleUsage();

	/** @generated */
	EClass getReservedForFuture();

	/** @generated */
	EClass getVehicleEcm();

	/** @generated */
	EClass getDynamicAttribute();

	/** @generated */
	EClass getBitAttribute();

	/** @generated */
	EAttribute getBitAttribute_BytePos();

	/** @generated */
	EAttribute getBitAttribute_BitPos();

	/** @generated */
	EClass getBaseVariant();

	/** @generated */
	EAttribute getBaseVariant_ShortName();

	/** @generated */
	EAttribute getBaseVariant_Name();

	/** @generated */
	EAttribute getBaseVariant_LongNameTi();

	/** @generated */
	EClass getEcuVariant();

	/** @generated */
	EReference getEcuVariant_Ddl();

	/** @generated */
	EClass getDiagnosticDataList();

	/** @generated */
	EClass getDiagnosticDataListClassA();

	/** @generated */
	EReference getDiagnosticDataListClassA_Ddis();

	/** @generated */
	EClass getDiagnosticDataListClassB();

	/** @generated */
	EReference getDiagnosticDataListClassB_Ddis();

	/** @generated */
	EClass getDiagnosticDataItem();

	/** @generated */
	EAttribute getDiagnosticDataItem_DtcVisibility();

	/** @generated */
	EAttribute getDiagnosticDataItem_HexadecimalValue();

	/** @generated */
	EClass getDiagnosticDataItemClassA();

	/** @generated */
	EClass getDiagnosticDataItemClassB();

	/** @generated */
	EReference getDiagnosticDataItemClassB_Dtc();

	/** @generated */
	EAttribute getDiagnosticDataItemClassB_Umid();

	/** @generated */
	EAttribute getDiagnosticDataItemClassB_Uuid();

	/** @generated */
	EAttribute getDiagnosticDataItemClassB_DetailedDescription();

	/** @generated */
	EClass getDtc();

	/** @generated */
	EAttribute getDtc_Description();

	/** @generated */
	EAttribute getDtc_DecValue();

	/** @generated */
	EClass getFirmware();

	/** @generated */
	EReference getFirmware_DiagCode();

	/** @generated */
	EAttribute getFirmware_DisplayName();

	/** @generated */
	EAttribute getFirmware_DisplayComment();

	/** @generated */
	EAttribute getFirmware_Description();

	/** @generated */
	EAttribute getFirmware_Uuid();

	/** @generated */
	EAttribute getFirmware_BrpSwNumber();

	/** @generated */
	EAttribute getFirmware_BrpHwNumber();

	/** @generated */
	EAttribute getFirmware_BrpCalibrationNumber();

	/** @generated */
	EAttribute getFirmware_BrpAssemblyNumber();

	/** @generated */
	EAttribute getFirmware_ManufacturerSwNumber();

	/** @generated */
	EAttribute getFirmware_ManufacturerHwNumber();

	/** @generated */
	EAttribute getFirmware_ManufacturerCalibrationNumber();

	/** @generated */
	EAttribute getFirmware_Comment();

	/** @generated */
	EAttribute getFirmware_EcmCoding();

	/** @generated */
	EAttribute getFirmware_File();

	/** @generated */
	EAttribute getFirmware_ImportedBy();

	/** @generated */
	EAttribute getFirmware_SwReleaseDate();

	/** @generated */
	EAttribute getFirmware_RotaxProdStartOfUse();

	/** @generated */
	EAttribute getFirmware_RotaxProdEndOfUse();

	/** @generated */
	EAttribute getFirmware_VehicleProdStartOfUse();

	/** @generated */
	EAttribute getFirmware_VehicleProdEndOfUse();

	/** @generated */
	EReference getFirmware_UpdateState();

	/** @generated */
	EReference getFirmware_CompatibleEvs();

	/** @generated */
	EAttribute getFirmware_Boot();

	/** @generated */
	EAttribute getFirmware_AuthorizationLevel();

	/** @generated */
	EClass getUpdateState();

	/** @generated */
	EAttribute getUpdateState_Name();

	/** @generated */
	EAttribute getUpdateState_Uuid();

	/** @generated */
	EClass getNumberFilter();

	/** @generated */
	EAttribute getNumberFilter_Application();

	/** @generated */
	EAttribute getNumberFilter_Boot();

	/** @generated */
	EAttribute getNumberFilter_BrpAssemblyNumber();

	/** @generated */
	EAttribute getNumberFilter_BrpHwNumber();

	/** @generated */
	EAttribute getNumberFilter_BrpSwNumber();

	/** @generated */
	EAttribute getNumberFilter_BrpCalibrationNumber();

	/** @generated */
	EAttribute getNumberFilter_ManufacturerCalibrationNumber();

	/** @generated */
	EAttribute getNumberFilter_ManufacturerHwNumber();

	/** @generated */
	EAttribute getNumberFilter_ManufacturerSwNumber();

	/** @generated */
	EAttribute getNumberFilter_ExpectedSwFileName();

	/** @generated */
	EAttribute getNumberFilter_SwReleaseDate();

	/** @generated */
	EAttribute getNumberFilter_Vin();

	/** @generated */
	EAttribute getNumberFilter_Model();

	/** @generated */
	EEnum getDtcVisibility();

	/** @generated */
	EdbFactory getEdbFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class and each enum.
	 * @generated
	 */
	interface Literals {
		EClass ENGINEERING_DB = eINSTANCE.getEngineeringDB();
		EReference ENGINEERING_DB__PRODUCTS = eINSTANCE.getEngineeringDB_Products();
		EReference ENGINEERING_DB__ECU_VARIANTS = eINSTANCE.getEngineeringDB_EcuVariants();
		EReference ENGINEERING_DB__ODX_BASE_VARIANTS = eINSTANCE.getEngineeringDB_OdxBaseVariants();
		EReference ENGINEERING_DB__FIRMWARES = eINSTANCE.getEngineeringDB_Firmwares();
		EReference ENGINEERING_DB__UPDATE_STATES = eINSTANCE.getEngineeringDB_UpdateStates();
		EClass ATTRIBUTE = eINSTANCE.getAttribute();
		EAttribute ATTRIBUTE__ID = eINSTANCE.getAttribute_Id();
		EAttribute ATTRIBUTE__NAME = eINSTANCE.getAttribute_Name();
		EClass PRODUCT = eINSTANCE.getProduct();
		EReference PRODUCT__PLATFORMS = eINSTANCE.getProduct_Platforms();
		EReference PRODUCT__MODELS = eINSTANCE.getProduct_Models();
		EReference PRODUCT__PACKAGES = eINSTANCE.getProduct_Packages();
		EReference PRODUCT__ENGINES = eINSTANCE.getProduct_Engines();
		EReference PRODUCT__TRANSMISSIONS = eINSTANCE.getProduct_Transmissions();
		EReference PRODUCT__COUNTRY_MARKETS = eINSTANCE.getProduct_CountryMarkets();
		EReference PRODUCT__MODEL_YEARS = eINSTANCE.getProduct_ModelYears();
		EReference PRODUCT__VEHICLE_VERSIONS = eINSTANCE.getProduct_VehicleVersions();
		EReference PRODUCT__VEHICLE_USAGES = eINSTANCE.getProduct_VehicleUsages();
		EReference PRODUCT__RESERVED_FOR_FUTURE = eINSTANCE.getProduct_ReservedForFuture();
		EReference PRODUCT__VEHICLE_ECM = eINSTANCE.getProduct_VehicleEcm();
		EReference PRODUCT__DYNAMIC_ATTRIBUTES = eINSTANCE.getProduct_DynamicAttributes();
		EClass CDID_ATTRIBUTE = eINSTANCE.getCdidAttribute();
		EAttribute CDID_ATTRIBUTE__BIT_POS = eINSTANCE.getCdidAttribute_BitPos();
		EAttribute CDID_ATTRIBUTE__BIT_LENGTH = eINSTANCE.getCdidAttribute_BitLength();
		EClass PLATFORM = eINSTANCE.getPlatform();
		EClass MODEL = eINSTANCE.getModel();
		EClass PACKAGE = eINSTANCE.getPackage();
		EClass ENGINE = eINSTANCE.getEngine();
		EClass TRANSMISSION = eINSTANCE.getTransmission();
		EClass COUNTRY_MARKET = eINSTANCE.getCountryMarket();
		EClass MODEL_YEAR = eINSTANCE.getModelYear();
		EClass VEHICLE_VERSION = eINSTANCE.getVehicleVersion();
		EClass VEHICLE_USAGE = eINSTANCE.getVehicleUsage();
		EClass RESERVED_FOR_FUTURE = eINSTANCE.getReservedForFuture();
		EClass VEHICLE_ECM = eINSTANCE.getVehicleEcm();
		EClass DYNAMIC_ATTRIBUTE = eINSTANCE.getDynamicAttribute();
		EClass BIT_ATTRIBUTE = eINSTANCE.getBitAttribute();
		EAttribute BIT_ATTRIBUTE__BYTE_POS = eINSTANCE.getBitAttribute_BytePos();
		EAttribute BIT_ATTRIBUTE__BIT_POS = eINSTANCE.getBitAttribute_BitPos();
		EClass BASE_VARIANT = eINSTANCE.getBaseVariant();
		EAttribute BASE_VARIANT__SHORT_NAME = eINSTANCE.getBaseVariant_ShortName();
		EAttribute BASE_VARIANT__NAME = eINSTANCE.getBaseVariant_Name();
		EAttribute BASE_VARIANT__LONG_NAME_TI = eINSTANCE.getBaseVariant_LongNameTi();
		EClass ECU_VARIANT = eINSTANCE.getEcuVariant();
		EReference ECU_VARIANT__DDL = eINSTANCE.getEcuVariant_Ddl();
		EClass DIAGNOSTIC_DATA_LIST = eINSTANCE.getDiagnosticDataList();
		EClass DIAGNOSTIC_DATA_LIST_CLASS_A = eINSTANCE.getDiagnosticDataListClassA();
		EReference DIAGNOSTIC_DATA_LIST_CLASS_A__DDIS = eINSTANCE.getDiagnosticDataListClassA_Ddis();
		EClass DIAGNOSTIC_DATA_LIST_CLASS_B = eINSTANCE.getDiagnosticDataListClassB();
		EReference DIAGNOSTIC_DATA_LIST_CLASS_B__DDIS = eINSTANCE.getDiagnosticDataListClassB_Ddis();
		EClass DIAGNOSTIC_DATA_ITEM = eINSTANCE.getDiagnosticDataItem();
		EAttribute DIAGNOSTIC_DATA_ITEM__DTC_VISIBILITY = eINSTANCE.getDiagnosticDataItem_DtcVisibility();
		EAttribute DIAGNOSTIC_DATA_ITEM__HEXADECIMAL_VALUE = eINSTANCE.getDiagnosticDataItem_HexadecimalValue();
		EClass DIAGNOSTIC_DATA_ITEM_CLASS_A = eINSTANCE.getDiagnosticDataItemClassA();
		EClass DIAGNOSTIC_DATA_ITEM_CLASS_B = eINSTANCE.getDiagnosticDataItemClassB();
		EReference DIAGNOSTIC_DATA_ITEM_CLASS_B__DTC = eINSTANCE.getDiagnosticDataItemClassB_Dtc();
		EAttribute DIAGNOSTIC_DATA_ITEM_CLASS_B__UMID = eINSTANCE.getDiagnosticDataItemClassB_Umid();
		EAttribute DIAGNOSTIC_DATA_ITEM_CLASS_B__UUID = eINSTANCE.getDiagnosticDataItemClassB_Uuid();
		EAttribute DIAGNOSTIC_DATA_ITEM_CLASS_B__DETAILED_DESCRIPTION = eINSTANCE.getDiagnosticDataItemClassB_DetailedDescription();
		EClass DTC = eINSTANCE.getDtc();
		EAttribute DTC__DESCRIPTION = eINSTANCE.getDtc_Description();
		EAttribute DTC__DEC_VALUE = eINSTANCE.getDtc_DecValue();
		EClass FIRMWARE = eINSTANCE.getFirmware();
		EReference FIRMWARE__DIAG_CODE = eINSTANCE.getFirmware_DiagCode();
		EAttribute FIRMWARE__DISPLAY_NAME = eINSTANCE.getFirmware_DisplayName();
		EAttribute FIRMWARE__DISPLAY_COMMENT = eINSTANCE.getFirmware_DisplayComment();
		EAttribute FIRMWARE__DESCRIPTION = eINSTANCE.getFirmware_Description();
		EAttribute FIRMWARE__UUID = eINSTANCE.getFirmware_Uuid();
		EAttribute FIRMWARE__BRP_SW_NUMBER = eINSTANCE.getFirmware_BrpSwNumber();
		EAttribute FIRMWARE__BRP_HW_NUMBER = eINSTANCE.getFirmware_BrpHwNumber();
		EAttribute FIRMWARE__BRP_CALIBRATION_NUMBER = eINSTANCE.getFirmware_BrpCalibrationNumber();
		EAttribute FIRMWARE__BRP_ASSEMBLY_NUMBER = eINSTANCE.getFirmware_BrpAssemblyNumber();
		EAttribute FIRMWARE__MANUFACTURER_SW_NUMBER = eINSTANCE.getFirmware_ManufacturerSwNumber();
		EAttribute FIRMWARE__MANUFACTURER_HW_NUMBER = eINSTANCE.getFirmware_ManufacturerHwNumber();
		EAttribute FIRMWARE__MANUFACTURER_CALIBRATION_NUMBER = eINSTANCE.getFirmware_ManufacturerCalibrationNumber();
		EAttribute FIRMWARE__COMMENT = eINSTANCE.getFirmware_Comment();
		EAttribute FIRMWARE__ECM_CODING = eINSTANCE.getFirmware_EcmCoding();
		EAttribute FIRMWARE__FILE = eINSTANCE.getFirmware_File();
		EAttribute FIRMWARE__IMPORTED_BY = eINSTANCE.getFirmware_ImportedBy();
		EAttribute FIRMWARE__SW_RELEASE_DATE = eINSTANCE.getFirmware_SwReleaseDate();
		EAttribute FIRMWARE__ROTAX_PROD_START_OF_USE = eINSTANCE.getFirmware_RotaxProdStartOfUse();
		EAttribute FIRMWARE__ROTAX_PROD_END_OF_USE = eINSTANCE.getFirmware_RotaxProdEndOfUse();
		EAttribute FIRMWARE__VEHICLE_PROD_START_OF_USE = eINSTANCE.getFirmware_VehicleProdStartOfUse();
		EAttribute FIRMWARE__VEHICLE_PROD_END_OF_USE = eINSTANCE.getFirmware_VehicleProdEndOfUse();
		EReference FIRMWARE__UPDATE_STATE = eINSTANCE.getFirmware_UpdateState();
		EReference FIRMWARE__COMPATIBLE_EVS = eINSTANCE.getFirmware_CompatibleEvs();
		EAttribute FIRMWARE__BOOT = eINSTANCE.getFirmware_Boot();
		EAttribute FIRMWARE__AUTHORIZATION_LEVEL = eINSTANCE.getFirmware_AuthorizationLevel();
		EClass UPDATE_STATE = eINSTANCE.getUpdateState();
		EAttribute UPDATE_STATE__NAME = eINSTANCE.getUpdateState_Name();
		EAttribute UPDATE_STATE__UUID = eINSTANCE.getUpdateState_Uuid();
		EClass NUMBER_FILTER = eINSTANCE.getNumberFilter();
		EAttribute NUMBER_FILTER__APPLICATION = eINSTANCE.getNumberFilter_Application();
		EAttribute NUMBER_FILTER__BOOT = eINSTANCE.getNumberFilter_Boot();
		EAttribute NUMBER_FILTER__BRP_ASSEMBLY_NUMBER = eINSTANCE.getNumberFilter_BrpAssemblyNumber();
		EAttribute NUMBER_FILTER__BRP_HW_NUMBER = eINSTANCE.getNumberFilter_BrpHwNumber();
		EAttribute NUMBER_FILTER__BRP_SW_NUMBER = eINSTANCE.getNumberFilter_BrpSwNumber();
		EAttribute NUMBER_FILTER__BRP_CALIBRATION_NUMBER = eINSTANCE.getNumberFilter_BrpCalibrationNumber();
		EAttribute NUMBER_FILTER__MANUFACTURER_CALIBRATION_NUMBER = eINSTANCE.getNumberFilter_ManufacturerCalibrationNumber();
		EAttribute NUMBER_FILTER__MANUFACTURER_HW_NUMBER = eINSTANCE.getNumberFilter_ManufacturerHwNumber();
		EAttribute NUMBER_FILTER__MANUFACTURER_SW_NUMBER = eINSTANCE.getNumberFilter_ManufacturerSwNumber();
		EAttribute NUMBER_FILTER__EXPECTED_SW_FILE_NAME = eINSTANCE.getNumberFilter_ExpectedSwFileName();
		EAttribute NUMBER_FILTER__SW_RELEASE_DATE = eINSTANCE.getNumberFilter_SwReleaseDate();
		EAttribute NUMBER_FILTER__VIN = eINSTANCE.getNumberFilter_Vin();
		EAttribute NUMBER_FILTER__MODEL = eINSTANCE.getNumberFilter_Model();
		EEnum DTC_VISIBILITY = eINSTANCE.getDtcVisibility();
	}
}
