/*
 * Exposes the core model's Ecore metadata in two forms: integer IDs for classifiers, structural
 * features and operations, and accessors returning the matching EClass, EAttribute, EReference,
 * EOperation, EEnum or EDataType objects. The integer IDs are compile-time constants, so they can
 * appear in switch labels, while the accessor objects come from eINSTANCE, which
 * CorePackageImpl.init() supplies when the interface is initialized. The nested Literals interface
 * stores accessor results as static fields, so reading any literal first forces eINSTANCE to be
 * built. Feature IDs are indexes within their class, and the composite value and virtual VCI
 * blocks reuse another class's IDs for shared features before numbering their own.
 */
package com.quaterio.diagfw.model.core;

import com.quaterio.diagfw.model.core.impl.CorePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface CorePackage extends EPackage {
	/**
	 * Name, namespace URI and namespace prefix that together identify this Ecore package.
	 */
	String eNAME = "core";
	String eNS_URI = "http://core.diagfw.quaterio.com/1.0";
	String eNS_PREFIX = "core";

	/**
	 * Set from CorePackageImpl.init() during interface initialization; every Literals field and
	 * every accessor call goes through this instance, so it has to exist before any literal is
	 * read.
	 */
	CorePackage eINSTANCE = CorePackageImpl.init();

	/**
	 * Classifier IDs do not follow declaration order: PROJECT 0, VCI 1, RESOURCE 2, DEVICE 3,
	 * DATA_RECORD 4, ERROR 5, DATA_RECORD_VALUE 6, COMPOSITE_DATA_RECORD_VALUE 7, VIRTUAL_VCI 8,
	 * then DEVICE_STATUS 9 and VALUE_TYPE 10, so code switching on a classifier ID must use these
	 * constants rather than the source order.
	 */
	int PROJECT = 0;

	/**
	 * Feature IDs count from 0 inside the owning class, so PROJECT__VCIS and VCI__ACTIVE are both
	 * 0 without referring to the same feature.
	 */
	int PROJECT__VCIS = 0;

	int PROJECT__ALL_ERRORS = 1;

	int PROJECT__ALL_DATA_RECORDS = 2;

	int PROJECT__ALL_DEVICES = 3;

	int PROJECT__ALL_DATA_RECORD_VALUES = 4;

	int PROJECT__CREATED_ON = 5;

	int PROJECT__CREATED_BY = 6;

	int PROJECT__META_DATA = 7;

	/**
	 * Each feature count is one past its class's highest feature ID; here PROJECT__META_DATA is 7,
	 * so the count is 8.
	 */
	int PROJECT_FEATURE_COUNT = 8;

	/**
	 * Operation IDs are numbered apart from feature IDs, so this 0 does not clash with
	 * PROJECT__VCIS; with this single operation Project's operation count is 1.
	 */
	int PROJECT___GET_DATA_RECORD_VALUE__STRING = 0;

	int PROJECT_OPERATION_COUNT = 1;

	/**
	 * Declared ahead of VCI and RESOURCE, yet its ID 3 ranks it after them, and its feature IDs
	 * appear only after RESOURCE's block.
	 */
	int DEVICE = 3;

	int VCI = 1;

	/**
	 * VCI's fourteen features run from 0 to 13; VIRTUAL_VCI repeats exactly these numbers in the
	 * same order and adds its delegate at 14.
	 */
	int VCI__ACTIVE = 0;

	int VCI__NAME = 1;

	int VCI__RESOURCES = 2;

	int VCI__ALL_ERRORS = 3;

	int VCI__ALL_DATA_RECORDS = 4;

	int VCI__ALL_DATA_RECORD_VALUES = 5;

	int VCI__ALL_DEVICES = 6;

	int VCI__TYPE = 7;

	int VCI__ID = 8;

	int VCI__VCI_USED = 9;

	int VCI__VCI_CARD = 10;

	int VCI__VCI_DRIVER_VERSION = 11;

	int VCI__FIRMWARE_NAME = 12;

	int VCI__FIRMWARE_VERSION = 13;

	int VCI_FEATURE_COUNT = 14;

	/**
	 * VCI has no operation IDs, so its operation count is 0, unlike PROJECT and DEVICE, which each
	 * have one.
	 */
	int VCI_OPERATION_COUNT = 0;

	int RESOURCE = 2;

	/**
	 * RESOURCE also starts with active at 0 and name at 1, as VCI does, but numbers independently
	 * from there: RESOURCE__PROTOCOL takes 2, where VCI has its resources reference.
	 */
	int RESOURCE__ACTIVE = 0;

	int RESOURCE__NAME = 1;

	int RESOURCE__PROTOCOL = 2;

	int RESOURCE__DEVICES = 3;

	int RESOURCE__ALL_ERRORS = 4;

	int RESOURCE__ALL_DATA_RECORDS = 5;

	int RESOURCE__ALL_DATA_RECORD_VALUES = 6;

	int RESOURCE_FEATURE_COUNT = 7;

	int RESOURCE_OPERATION_COUNT = 0;

	/**
	 * DEVICE's IDs begin with the logical link name at 0, which differs from the accessor order
	 * further down where getDevice_DeviceName comes first; DEVICE__DEVICE_NAME is 3.
	 */
	int DEVICE__LOGICAL_LINK_NAME = 0;

	int DEVICE__BASE_VARIANT_NAME = 1;

	int DEVICE__ECU_VARIANT_NAME = 2;

	int DEVICE__DEVICE_NAME = 3;

	int DEVICE__REQUEST_CANID = 4;

	int DEVICE__RESPONSE_CANID = 5;

	int DEVICE__ERRORS = 6;

	int DEVICE__AVAILABLE_DATA_RECORDS = 7;

	int DEVICE__DEVICE_IDENTIFICATION_DATA = 8;

	int DEVICE__BOOT_FLAG = 9;

	int DEVICE__VALID_APPLICATION = 10;

	int DEVICE__ALL_DATA_RECORD_VALUES = 11;

	int DEVICE__EXPECTED = 12;

	int DEVICE__ERROR = 13;

	int DEVICE__STATUS = 14;

	int DEVICE__ALL_DEVICE_IDENTIFICATION_DATA_VALUES = 15;

	int DEVICE__LONG_NAME = 16;

	/**
	 * Seventeen features, IDs 0 to 16.
	 */
	int DEVICE_FEATURE_COUNT = 17;

	/**
	 * Device's getDataRecordValue(String) shares operation ID 0 with Project's operation of the
	 * same signature, since operation IDs are likewise per class.
	 */
	int DEVICE___GET_DATA_RECORD_VALUE__STRING = 0;

	int DEVICE_OPERATION_COUNT = 1;

	int DATA_RECORD = 4;

	int DATA_RECORD__DESCRIPTION = 0;

	int DATA_RECORD__VISIBLE = 1;

	int DATA_RECORD__READ_SECURITY_LEVEL = 2;

	int DATA_RECORD__WRITE_SECURITY_LEVEL = 3;

	int DATA_RECORD__LAST_READING_CAUSED_EXCEPTION = 4;

	int DATA_RECORD__LAST_READING_EXCEPTION = 5;

	int DATA_RECORD__DIAG_SERVICE_SHORT_NAME = 6;

	int DATA_RECORD__DIAG_SERVICE_LONG_NAME = 7;

	int DATA_RECORD__DIAG_SERVICE_DESCRIPTION = 8;

	/**
	 * The single value reference at 9 is separate from the list reference
	 * DATA_RECORD__ALL_DATA_RECORD_VALUES at 10, matching DataRecord's getDataRecordValue and
	 * getAllDataRecordValues.
	 */
	int DATA_RECORD__DATA_RECORD_VALUE = 9;

	int DATA_RECORD__ALL_DATA_RECORD_VALUES = 10;

	int DATA_RECORD__DEVICE_CONTAINER = 11;

	/**
	 * DATA_RECORD__DEVICE_CONTAINER at 11 is the highest data record ID, giving a count of 12.
	 */
	int DATA_RECORD_FEATURE_COUNT = 12;

	int DATA_RECORD_OPERATION_COUNT = 0;

	int ERROR = 5;

	/**
	 * Error has just one feature, its parent reference at 0, so its feature count is 1.
	 */
	int ERROR__PARENT = 0;

	int ERROR_FEATURE_COUNT = 1;

	int ERROR_OPERATION_COUNT = 0;

	/**
	 * DataRecordValue's three features, name 0, value 1 and deviceContainer 2, form the prefix
	 * that COMPOSITE_DATA_RECORD_VALUE repeats.
	 */
	int DATA_RECORD_VALUE = 6;

	int DATA_RECORD_VALUE__NAME = 0;

	int DATA_RECORD_VALUE__VALUE = 1;

	int DATA_RECORD_VALUE__DEVICE_CONTAINER = 2;

	int DATA_RECORD_VALUE_FEATURE_COUNT = 3;

	int DATA_RECORD_VALUE_OPERATION_COUNT = 0;

	/**
	 * Since CompositeDataRecordValue extends DataRecordValue, IDs 0 to 2 repeat
	 * DATA_RECORD_VALUE's name, value and deviceContainer, and CHILDREN is appended at 3 for a
	 * count of 4; this shared prefix has to stay aligned with DATA_RECORD_VALUE's IDs.
	 */
	int COMPOSITE_DATA_RECORD_VALUE = 7;

	int COMPOSITE_DATA_RECORD_VALUE__NAME = 0;

	int COMPOSITE_DATA_RECORD_VALUE__VALUE = 1;

	int COMPOSITE_DATA_RECORD_VALUE__DEVICE_CONTAINER = 2;

	int COMPOSITE_DATA_RECORD_VALUE__CHILDREN = 3;

	int COMPOSITE_DATA_RECORD_VALUE_FEATURE_COUNT = 4;

	int COMPOSITE_DATA_RECORD_VALUE_OPERATION_COUNT = 0;

	/**
	 * IDs 0 to 13 mirror VCI's block name for name and number for number; VIRTUAL_VCI__DELEGATE
	 * extends it at 14, so the feature count is 15.
	 */
	int VIRTUAL_VCI = 8;

	int VIRTUAL_VCI__ACTIVE = 0;

	int VIRTUAL_VCI__NAME = 1;

	int VIRTUAL_VCI__RESOURCES = 2;

	int VIRTUAL_VCI__ALL_ERRORS = 3;

	int VIRTUAL_VCI__ALL_DATA_RECORDS = 4;

	int VIRTUAL_VCI__ALL_DATA_RECORD_VALUES = 5;

	int VIRTUAL_VCI__ALL_DEVICES = 6;

	int VIRTUAL_VCI__TYPE = 7;

	int VIRTUAL_VCI__ID = 8;

	int VIRTUAL_VCI__VCI_USED = 9;

	int VIRTUAL_VCI__VCI_CARD = 10;

	int VIRTUAL_VCI__VCI_DRIVER_VERSION = 11;

	int VIRTUAL_VCI__FIRMWARE_NAME = 12;

	int VIRTUAL_VCI__FIRMWARE_VERSION = 13;

	int VIRTUAL_VCI__DELEGATE = 14;

	/**
	 * One past VIRTUAL_VCI__DELEGATE, the highest ID in this block.
	 */
	int VIRTUAL_VCI_FEATURE_COUNT = 15;

	int VIRTUAL_VCI_OPERATION_COUNT = 0;

	/**
	 * DEVICE_STATUS and VALUE_TYPE continue the classifier numbering after the nine EClasses;
	 * their accessors return an EEnum and an EDataType, so neither has feature or operation
	 * constants.
	 */
	int DEVICE_STATUS = 9;

	int VALUE_TYPE = 10;

	/**
	 * These accessors return the metadata objects that the integer IDs number, and Literals stores
	 * many of them under the same names as the IDs, for example PROJECT holding getProject().
	 */
	EClass getProject();

	EReference getProject_Vcis();

	EReference getProject_AllErrors();

	EReference getProject_AllDataRecords();

	EReference getProject_AllDevices();

	EReference getProject_AllDataRecordValues();

	EAttribute getProject_CreatedOn();

	EAttribute getProject_CreatedBy();

	EReference getProject_MetaData();

	/**
	 * The triple underscore marks operation names, separating them from feature names that use a
	 * double one.
	 */
	EOperation getProject__GetDataRecordValue__String();

	/**
	 * Device's accessors are not in feature-ID order, so a getter's position here says nothing
	 * about the ID of the feature it returns.
	 */
	EClass getDevice();

	EAttribute getDevice_DeviceName();

	EAttribute getDevice_EcuVariantName();

	EAttribute getDevice_RequestCANID();

	EAttribute getDevice_ResponseCANID();

	EAttribute getDevice_BaseVariantName();

	EAttribute getDevice_LogicalLinkName();

	EReference getDevice_Errors();

	EReference getDevice_AvailableDataRecords();

	EReference getDevice_DeviceIdentificationData();

	EAttribute getDevice_BootFlag();

	EAttribute getDevice_ValidApplication();

	EReference getDevice_AllDataRecordValues();

	EAttribute getDevice_Expected();

	EAttribute getDevice_Error();

	EAttribute getDevice_Status();

	EReference getDevice_AllDeviceIdentificationDataValues();

	EAttribute getDevice_LongName();

	EOperation getDevice__GetDataRecordValue__String();

	EClass getVCI();

	EAttribute getVCI_Active();

	EAttribute getVCI_Name();

	EReference getVCI_Resources();

	EReference getVCI_AllErrors();

	EReference getVCI_AllDataRecords();

	EReference getVCI_AllDataRecordValues();

	EReference getVCI_AllDevices();

	EAttribute getVCI_Type();

	EAttribute getVCI_Id();

	EAttribute getVCI_VciUsed();

	EAttribute getVCI_VciCard();

	EAttribute getVCI_VciDriverVersion();

	EAttribute getVCI_FirmwareName();

	EAttribute getVCI_FirmwareVersion();

	EClass getResource();

	EAttribute getResource_Active();

	EAttribute getResource_Name();

	EAttribute getResource_Protocol();

	EReference getResource_Devices();

	EReference getResource_AllErrors();

	EReference getResource_AllDataRecords();

	EReference getResource_AllDataRecordValues();

	EClass getDataRecord();

	EAttribute getDataRecord_Description();

	EAttribute getDataRecord_Visible();

	EAttribute getDataRecord_ReadSecurityLevel();

	EAttribute getDataRecord_WriteSecurityLevel();

	EAttribute getDataRecord_LastReadingCausedException();

	EAttribute getDataRecord_LastReadingException();

	EAttribute getDataRecord_DiagServiceShortName();

	EAttribute getDataRecord_DiagServiceLongName();

	EAttribute getDataRecord_DiagServiceDescription();

	EReference getDataRecord_DataRecordValue();

	EReference getDataRecord_AllDataRecordValues();

	EReference getDataRecord_DeviceContainer();

	EClass getError();

	EReference getError_Parent();

	EClass getDataRecordValue();

	EAttribute getDataRecordValue_Name();

	EAttribute getDataRecordValue_Value();

	EReference getDataRecordValue_DeviceContainer();

	EClass getCompositeDataRecordValue();

	/**
	 * Only the children reference has an accessor here; the name, value and deviceContainer
	 * features shared with DataRecordValue are reached through the getDataRecordValue_ accessors.
	 */
	EReference getCompositeDataRecordValue_Children();

	EClass getVirtualVCI();

	/**
	 * Likewise VirtualVCI has only its delegate accessor, and its features shared with VCI come
	 * from the getVCI_ accessors.
	 */
	EReference getVirtualVCI_Delegate();

	/**
	 * Returns the enum whose classifier ID is DEVICE_STATUS, the type of Device's status
	 * attribute.
	 */
	EEnum getDeviceStatus();

	EDataType getValueType();

	/**
	 * Returns the factory for the classes described here; CoreFactory.eINSTANCE also gives it.
	 */
	CoreFactory getCoreFactory();

	/**
	 * Every field here is filled by calling an accessor on CorePackage.eINSTANCE, so on first use
	 * of any field Java initializes the whole interface, building the package first and then
	 * resolving every literal in source order.
	 */
	public interface Literals {
		/**
		 * Names repeat the integer ID names but hold metadata objects: Literals.PROJECT is an
		 * EClass, while CorePackage.PROJECT is the int 0.
		 */
		public static final EClass PROJECT = CorePackage.eINSTANCE.getProject();

		public static final EReference PROJECT__VCIS = CorePackage.eINSTANCE.getProject_Vcis();

		public static final EReference PROJECT__ALL_ERRORS = CorePackage.eINSTANCE.getProject_AllErrors();

		public static final EReference PROJECT__ALL_DATA_RECORDS = CorePackage.eINSTANCE.getProject_AllDataRecords();

		public static final EReference PROJECT__ALL_DEVICES = CorePackage.eINSTANCE.getProject_AllDevices();

		public static final EReference PROJECT__ALL_DATA_RECORD_VALUES = CorePackage.eINSTANCE
				.getProject_AllDataRecordValues();

		public static final EAttribute PROJECT__CREATED_ON = CorePackage.eINSTANCE.getProject_CreatedOn();

		public static final EAttribute PROJECT__CREATED_BY = CorePackage.eINSTANCE.getProject_CreatedBy();

		public static final EReference PROJECT__META_DATA = CorePackage.eINSTANCE.getProject_MetaData();

		/**
		 * Operations get literals too; this one and DEVICE___GET_DATA_RECORD_VALUE__STRING are the
		 * two EOperation literals.
		 */
		public static final EOperation PROJECT___GET_DATA_RECORD_VALUE__STRING = CorePackage.eINSTANCE
				.getProject__GetDataRecordValue__String();

		public static final EClass DEVICE = CorePackage.eINSTANCE.getDevice();

		public static final EAttribute DEVICE__DEVICE_NAME = CorePackage.eINSTANCE.getDevice_DeviceName();

		public static final EAttribute DEVICE__ECU_VARIANT_NAME = CorePackage.eINSTANCE.getDevice_EcuVariantName();

		public static final EAttribute DEVICE__REQUEST_CANID = CorePackage.eINSTANCE.getDevice_RequestCANID();

		public static final EAttribute DEVICE__RESPONSE_CANID = CorePackage.eINSTANCE.getDevice_ResponseCANID();

		public static final EAttribute DEVICE__BASE_VARIANT_NAME = CorePackage.eINSTANCE.getDevice_BaseVariantName();

		public static final EAttribute DEVICE__LOGICAL_LINK_NAME = CorePackage.eINSTANCE.getDevice_LogicalLinkName();

		public static final EReference DEVICE__ERRORS = CorePackage.eINSTANCE.getDevice_Errors();

		public static final EReference DEVICE__AVAILABLE_DATA_RECORDS = CorePackage.eINSTANCE
				.getDevice_AvailableDataRecords();

		public static final EReference DEVICE__DEVICE_IDENTIFICATION_DATA = CorePackage.eINSTANCE
				.getDevice_DeviceIdentificationData();

		public static final EAttribute DEVICE__BOOT_FLAG = CorePackage.eINSTANCE.getDevice_BootFlag();

		public static final EAttribute DEVICE__VALID_APPLICATION = CorePackage.eINSTANCE.getDevice_ValidApplication();

		public static final EReference DEVICE__ALL_DATA_RECORD_VALUES = CorePackage.eINSTANCE
				.getDevice_AllDataRecordValues();

		public static final EAttribute DEVICE__EXPECTED = CorePackage.eINSTANCE.getDevice_Expected();

		public static final EAttribute DEVICE__ERROR = CorePackage.eINSTANCE.getDevice_Error();

		public static final EAttribute DEVICE__STATUS = CorePackage.eINSTANCE.getDevice_Status();

		public static final EReference DEVICE__ALL_DEVICE_IDENTIFICATION_DATA_VALUES = CorePackage.eINSTANCE
				.getDevice_AllDeviceIdentificationDataValues();

		public static final EAttribute DEVICE__LONG_NAME = CorePackage.eINSTANCE.getDevice_LongName();

		public static final EOperation DEVICE___GET_DATA_RECORD_VALUE__STRING = CorePackage.eINSTANCE
				.getDevice__GetDataRecordValue__String();

		public static final EClass VCI = CorePackage.eINSTANCE.getVCI();

		public static final EAttribute VCI__ACTIVE = CorePackage.eINSTANCE.getVCI_Active();

		public static final EAttribute VCI__NAME = CorePackage.eINSTANCE.getVCI_Name();

		public static final EReference VCI__RESOURCES = CorePackage.eINSTANCE.getVCI_Resources();

		public static final EReference VCI__ALL_ERRORS = CorePackage.eINSTANCE.getVCI_AllErrors();

		public static final EReference VCI__ALL_DATA_RECORDS = CorePackage.eINSTANCE.getVCI_AllDataRecords();

		public static final EReference VCI__ALL_DATA_RECORD_VALUES = CorePackage.eINSTANCE
				.getVCI_AllDataRecordValues();

		public static final EReference VCI__ALL_DEVICES = CorePackage.eINSTANCE.getVCI_AllDevices();

		public static final EAttribute VCI__TYPE = CorePackage.eINSTANCE.getVCI_Type();

		public static final EAttribute VCI__ID = CorePackage.eINSTANCE.getVCI_Id();

		public static final EAttribute VCI__VCI_USED = CorePackage.eINSTANCE.getVCI_VciUsed();

		public static final EAttribute VCI__VCI_CARD = CorePackage.eINSTANCE.getVCI_VciCard();

		public static final EAttribute VCI__VCI_DRIVER_VERSION = CorePackage.eINSTANCE.getVCI_VciDriverVersion();

		public static final EAttribute VCI__FIRMWARE_NAME = CorePackage.eINSTANCE.getVCI_FirmwareName();

		public static final EAttribute VCI__FIRMWARE_VERSION = CorePackage.eINSTANCE.getVCI_FirmwareVersion();

		public static final EClass RESOURCE = CorePackage.eINSTANCE.getResource();

		public static final EAttribute RESOURCE__ACTIVE = CorePackage.eINSTANCE.getResource_Active();

		public static final EAttribute RESOURCE__NAME = CorePackage.eINSTANCE.getResource_Name();

		public static final EAttribute RESOURCE__PROTOCOL = CorePackage.eINSTANCE.getResource_Protocol();

		public static final EReference RESOURCE__DEVICES = CorePackage.eINSTANCE.getResource_Devices();

		public static final EReference RESOURCE__ALL_ERRORS = CorePackage.eINSTANCE.getResource_AllErrors();

		public static final EReference RESOURCE__ALL_DATA_RECORDS = CorePackage.eINSTANCE.getResource_AllDataRecords();

		public static final EReference RESOURCE__ALL_DATA_RECORD_VALUES = CorePackage.eINSTANCE
				.getResource_AllDataRecordValues();

		public static final EClass DATA_RECORD = CorePackage.eINSTANCE.getDataRecord();

		public static final EAttribute DATA_RECORD__DESCRIPTION = CorePackage.eINSTANCE.getDataRecord_Description();

		public static final EAttribute DATA_RECORD__VISIBLE = CorePackage.eINSTANCE.getDataRecord_Visible();

		public static final EAttribute DATA_RECORD__READ_SECURITY_LEVEL = CorePackage.eINSTANCE
				.getDataRecord_ReadSecurityLevel();

		public static final EAttribute DATA_RECORD__WRITE_SECURITY_LEVEL = CorePackage.eINSTANCE
				.getDataRecord_WriteSecurityLevel();

		public static final EAttribute DATA_RECORD__LAST_READING_CAUSED_EXCEPTION = CorePackage.eINSTANCE
				.getDataRecord_LastReadingCausedException();

		public static final EAttribute DATA_RECORD__LAST_READING_EXCEPTION = CorePackage.eINSTANCE
				.getDataRecord_LastReadingException();

		public static final EAttribute DATA_RECORD__DIAG_SERVICE_SHORT_NAME = CorePackage.eINSTANCE
				.getDataRecord_DiagServiceShortName();

		public static final EAttribute DATA_RECORD__DIAG_SERVICE_LONG_NAME = CorePackage.eINSTANCE
				.getDataRecord_DiagServiceLongName();

		public static final EAttribute DATA_RECORD__DIAG_SERVICE_DESCRIPTION = CorePackage.eINSTANCE
				.getDataRecord_DiagServiceDescription();

		public static final EReference DATA_RECORD__DATA_RECORD_VALUE = CorePackage.eINSTANCE
				.getDataRecord_DataRecordValue();

		public static final EReference DATA_RECORD__ALL_DATA_RECORD_VALUES = CorePackage.eINSTANCE
				.getDataRecord_AllDataRecordValues();

		public static final EReference DATA_RECORD__DEVICE_CONTAINER = CorePackage.eINSTANCE
				.getDataRecord_DeviceContainer();

		public static final EClass ERROR = CorePackage.eINSTANCE.getError();

		public static final EReference ERROR__PARENT = CorePackage.eINSTANCE.getError_Parent();

		public static final EClass DATA_RECORD_VALUE = CorePackage.eINSTANCE.getDataRecordValue();

		public static final EAttribute DATA_RECORD_VALUE__NAME = CorePackage.eINSTANCE.getDataRecordValue_Name();

		public static final EAttribute DATA_RECORD_VALUE__VALUE = CorePackage.eINSTANCE.getDataRecordValue_Value();

		public static final EReference DATA_RECORD_VALUE__DEVICE_CONTAINER = CorePackage.eINSTANCE
				.getDataRecordValue_DeviceContainer();

		public static final EClass COMPOSITE_DATA_RECORD_VALUE = CorePackage.eINSTANCE.getCompositeDataRecordValue();

		public static final EReference COMPOSITE_DATA_RECORD_VALUE__CHILDREN = CorePackage.eINSTANCE
				.getCompositeDataRecordValue_Children();

		public static final EClass VIRTUAL_VCI = CorePackage.eINSTANCE.getVirtualVCI();

		public static final EReference VIRTUAL_VCI__DELEGATE = CorePackage.eINSTANCE.getVirtualVCI_Delegate();

		/**
		 * The enum and the data type sit beside the EClasses as EEnum and EDataType literals.
		 */
		public static final EEnum DEVICE_STATUS = CorePackage.eINSTANCE.getDeviceStatus();

		public static final EDataType VALUE_TYPE = CorePackage.eINSTANCE.getValueType();

	}

}
