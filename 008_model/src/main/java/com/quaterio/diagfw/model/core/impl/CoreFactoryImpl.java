package com.quaterio.diagfw.model.core.impl;

import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.DeviceStatus;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.VirtualVCI;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!-- end-user-doc -->
 * @generated
 */
public class CoreFactoryImpl extends EFactoryImpl implements CoreFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public static CoreFactory init() {
		try {
			CoreFactory theCoreFactory = (CoreFactory)EPackage.Registry.INSTANCE.getEFactory(CorePackage.eNS_URI);
			if (theCoreFactory != null) {
				return theCoreFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new CoreFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public CoreFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case CorePackage.PROJECT: return createProject();
			case CorePackage.VCI: return createVCI();
			case CorePackage.RESOURCE: return createResource();
			case CorePackage.DEVICE: return createDevice();
			case CorePackage.DATA_RECORD: return createDataRecord();
			case CorePackage.COMPOSITE_DATA_RECORD_VALUE: return createCompositeDataRecordValue();
			case CorePackage.VIRTUAL_VCI: return createVirtualVCI();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case CorePackage.DEVICE_STATUS:
				return createDeviceStatusFromString(eDataType, initialValue);
			case CorePackage.VALUE_TYPE:
				return createValueTypeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case CorePackage.DEVICE_STATUS:
				return convertDeviceStatusToString(eDataType, instanceValue);
			case CorePackage.VALUE_TYPE:
				return convertValueTypeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/** @generated */
	public Project createProject() {
		ProjectImpl project = new ProjectImpl();
		return project;
	}

	/** @generated */
	public VCI createVCI() {
		VCIImpl vci = new VCIImpl();
		return vci;
	}

	/** @generated */
	public Resource createResource() {
		ResourceImpl resource = new ResourceImpl();
		return resource;
	}

	/** @generated */
	public Device createDevice() {
		DeviceImpl device = new DeviceImpl();
		return device;
	}

	/** @generated */
	public DataRecord createDataRecord() {
		DataRecordImpl dataRecord = new DataRecordImpl();
		return dataRecord;
	}

	/** @generated */
	public CompositeDataRecordValue createCompositeDataRecordValue() {
		CompositeDataRecordValueImpl compositeDataRecordValue = new CompositeDataRecordValueImpl();
		return compositeDataRecordValue;
	}

	/** @generated */
	public VirtualVCI createVirtualVCI() {
		VirtualVCIImpl virtualVCI = new VirtualVCIImpl();
		return virtualVCI;
	}

	/** @generated */
	public DeviceStatus createDeviceStatusFromString(EDataType eDataType, String initialValue) {
		DeviceStatus result = DeviceStatus.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/** @generated */
	public String convertDeviceStatusToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/** @generated */
	public Object createValueTypeFromString(EDataType eDataType, String initialValue) {
		return super.createFromString(eDataType, initialValue);
	}

	/** @generated */
	public String convertValueTypeToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/** @generated */
	public CorePackage getCorePackage() {
		return (CorePackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static CorePackage getPackage() {
		return CorePackage.eINSTANCE;
	}

} //CoreFactoryImpl
