package com.quaterio.diagfw.model.metadataEcore.impl;

import com.quaterio.diagfw.model.metadataEcore.AppInfo;
import com.quaterio.diagfw.model.metadataEcore.DealerInfo;
import com.quaterio.diagfw.model.metadataEcore.MetadataFactory;
import com.quaterio.diagfw.model.metadataEcore.MetadataPackage;
import com.quaterio.diagfw.model.metadataEcore.OdxDataInfo;
import com.quaterio.diagfw.model.metadataEcore.OtxDataInfo;
import com.quaterio.diagfw.model.metadataEcore.SystemInfo;
import com.quaterio.diagfw.model.metadataEcore.VersionInfo;
import com.quaterio.diagfw.model.metadataEcore.WorkspaceInfo;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!--
 * end-user-doc -->
 * 
 * @generated
 */
public class MetadataFactoryImpl extends EFactoryImpl implements
		MetadataFactory {
	/**
	 * Creates the default factory implementation. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public static MetadataFactory init() {
		try {
			MetadataFactory theMetadataFactory = (MetadataFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://metadataEcore.diagfw.quaterio.com/1.0");
			if (theMetadataFactory != null) {
				return theMetadataFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new MetadataFactoryImpl();
	}

	/**
	 * Creates an instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public MetadataFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case 0:
			return createSystemInfo();
		case 1:
			return createOdxDataInfo();
		case 2:
			return createOtxDataInfo();
		case 3:
			return createAppInfo();
		case 4:
			return createVersionInfo();
		case 5:
			return createDealerInfo();
		case 6:
			return createWorkspaceInfo();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName()
					+ "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public SystemInfo createSystemInfo() {
		SystemInfoImpl systemInfo = new SystemInfoImpl();
		return systemInfo;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public OdxDataInfo createOdxDataInfo() {
		OdxDataInfoImpl odxDataInfo = new OdxDataInfoImpl();
		return odxDataInfo;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public OtxDataInfo createOtxDataInfo() {
		OtxDataInfoImpl otxDataInfo = new OtxDataInfoImpl();
		return otxDataInfo;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public AppInfo createAppInfo() {
		AppInfoImpl appInfo = new AppInfoImpl();
		return appInfo;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public VersionInfo createVersionInfo() {
		VersionInfoImpl versionInfo = new VersionInfoImpl();
		return versionInfo;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public DealerInfo createDealerInfo() {
		DealerInfoImpl dealerInfo = new DealerInfoImpl();
		return dealerInfo;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public WorkspaceInfo createWorkspaceInfo() {
		WorkspaceInfoImpl workspaceInfo = new WorkspaceInfoImpl();
		return workspaceInfo;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public MetadataPackage getMetadataPackage() {
		return (MetadataPackage) getEPackage();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static MetadataPackage getPackage() {
		return MetadataPackage.eINSTANCE;
	}

} // MetadataFactoryImpl
