package com.quaterio.diagfw.model.metadataEcore;

import com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.quaterio.diagfw.model.metadataEcore.MetadataFactory
 * @model kind="package"
 * @generated
 */
public interface MetadataPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "metadataEcore";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://metadataEcore.diagfw.quaterio.com/1.0";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "metadataEcore";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	MetadataPackage eINSTANCE = MetadataPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.quaterio.diagfw.model.metadataEcore.impl.SystemInfoImpl <em>System Info</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.quaterio.diagfw.model.metadataEcore.impl.SystemInfoImpl
	 * @see com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl#getSystemInfo()
	 * @generated
	 */
	int SYSTEM_INFO = 0;

	/**
	 * The feature id for the '<em><b>ID</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SYSTEM_INFO__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SYSTEM_INFO__NAME = 1;

	/**
	 * The feature id for the '<em><b>Load</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SYSTEM_INFO__LOAD = 2;

	/**
	 * The feature id for the '<em><b>Architecture</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SYSTEM_INFO__ARCHITECTURE = 3;

	/**
	 * The feature id for the '<em><b>Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SYSTEM_INFO__VERSION = 4;

	/**
	 * The feature id for the '<em><b>Total Memory</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SYSTEM_INFO__TOTAL_MEMORY = 5;

	/**
	 * The feature id for the '<em><b>Processor Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SYSTEM_INFO__PROCESSOR_TYPE = 6;

	/**
	 * The feature id for the '<em><b>Num Of Processors</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SYSTEM_INFO__NUM_OF_PROCESSORS = 7;

	/**
	 * The feature id for the '<em><b>Hardware Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SYSTEM_INFO__HARDWARE_ID = 8;

	/**
	 * The feature id for the '<em><b>Connectivity</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SYSTEM_INFO__CONNECTIVITY = 9;

	/**
	 * The feature id for the '<em><b>Java Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SYSTEM_INFO__JAVA_VERSION = 10;

	/**
	 * The feature id for the '<em><b>Hard Disk Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SYSTEM_INFO__HARD_DISK_TYPE = 11;

	/**
	 * The number of structural features of the '<em>System Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SYSTEM_INFO_FEATURE_COUNT = 12;

	/**
	 * The number of operations of the '<em>System Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SYSTEM_INFO_OPERATION_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.quaterio.diagfw.model.metadataEcore.impl.VersionInfoImpl <em>Version Info</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.quaterio.diagfw.model.metadataEcore.impl.VersionInfoImpl
	 * @see com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl#getVersionInfo()
	 * @generated
	 */
	int VERSION_INFO = 4;

	/**
	 * The feature id for the '<em><b>ID</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int VERSION_INFO__ID = 0;

	/**
	 * The feature id for the '<em><b>Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int VERSION_INFO__VERSION = 1;

	/**
	 * The number of structural features of the '<em>Version Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int VERSION_INFO_FEATURE_COUNT = 2;

	/**
	 * The number of operations of the '<em>Version Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int VERSION_INFO_OPERATION_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.quaterio.diagfw.model.metadataEcore.impl.OdxDataInfoImpl <em>Odx Data Info</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.quaterio.diagfw.model.metadataEcore.impl.OdxDataInfoImpl
	 * @see com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl#getOdxDataInfo()
	 * @generated
	 */
	int ODX_DATA_INFO = 1;

	/**
	 * The feature id for the '<em><b>ID</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ODX_DATA_INFO__ID = VERSION_INFO__ID;

	/**
	 * The feature id for the '<em><b>Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ODX_DATA_INFO__VERSION = VERSION_INFO__VERSION;

	/**
	 * The number of structural features of the '<em>Odx Data Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ODX_DATA_INFO_FEATURE_COUNT = VERSION_INFO_FEATURE_COUNT + 0;

	/**
	 * The number of operations of the '<em>Odx Data Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ODX_DATA_INFO_OPERATION_COUNT = VERSION_INFO_OPERATION_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.quaterio.diagfw.model.metadataEcore.impl.OtxDataInfoImpl <em>Otx Data Info</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.quaterio.diagfw.model.metadataEcore.impl.OtxDataInfoImpl
	 * @see com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl#getOtxDataInfo()
	 * @generated
	 */
	int OTX_DATA_INFO = 2;

	/**
	 * The feature id for the '<em><b>ID</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OTX_DATA_INFO__ID = VERSION_INFO__ID;

	/**
	 * The feature id for the '<em><b>Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OTX_DATA_INFO__VERSION = VERSION_INFO__VERSION;

	/**
	 * The number of structural features of the '<em>Otx Data Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OTX_DATA_INFO_FEATURE_COUNT = VERSION_INFO_FEATURE_COUNT + 0;

	/**
	 * The number of operations of the '<em>Otx Data Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OTX_DATA_INFO_OPERATION_COUNT = VERSION_INFO_OPERATION_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.quaterio.diagfw.model.metadataEcore.impl.AppInfoImpl <em>App Info</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.quaterio.diagfw.model.metadataEcore.impl.AppInfoImpl
	 * @see com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl#getAppInfo()
	 * @generated
	 */
	int APP_INFO = 3;

	/**
	 * The feature id for the '<em><b>ID</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int APP_INFO__ID = VERSION_INFO__ID;

	/**
	 * The feature id for the '<em><b>Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int APP_INFO__VERSION = VERSION_INFO__VERSION;

	/**
	 * The feature id for the '<em><b>App Loading Time</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int APP_INFO__APP_LOADING_TIME = VERSION_INFO_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Scanning Time</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int APP_INFO__SCANNING_TIME = VERSION_INFO_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>App Load Time</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int APP_INFO__APP_LOAD_TIME = VERSION_INFO_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>Scan Time</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int APP_INFO__SCAN_TIME = VERSION_INFO_FEATURE_COUNT + 3;

	/**
	 * The number of structural features of the '<em>App Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int APP_INFO_FEATURE_COUNT = VERSION_INFO_FEATURE_COUNT + 4;

	/**
	 * The number of operations of the '<em>App Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int APP_INFO_OPERATION_COUNT = VERSION_INFO_OPERATION_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.quaterio.diagfw.model.metadataEcore.impl.DealerInfoImpl <em>Dealer Info</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.quaterio.diagfw.model.metadataEcore.impl.DealerInfoImpl
	 * @see com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl#getDealerInfo()
	 * @generated
	 */
	int DEALER_INFO = 5;

	/**
	 * The feature id for the '<em><b>ID</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DEALER_INFO__ID = 0;

	/**
	 * The feature id for the '<em><b>Dealer Number</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DEALER_INFO__DEALER_NUMBER = 1;

	/**
	 * The feature id for the '<em><b>First Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DEALER_INFO__FIRST_NAME = 2;

	/**
	 * The feature id for the '<em><b>Last Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DEALER_INFO__LAST_NAME = 3;

	/**
	 * The feature id for the '<em><b>Auth Level</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DEALER_INFO__AUTH_LEVEL = 4;

	/**
	 * The number of structural features of the '<em>Dealer Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DEALER_INFO_FEATURE_COUNT = 5;

	/**
	 * The number of operations of the '<em>Dealer Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DEALER_INFO_OPERATION_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.quaterio.diagfw.model.metadataEcore.impl.WorkspaceInfoImpl <em>Workspace Info</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.quaterio.diagfw.model.metadataEcore.impl.WorkspaceInfoImpl
	 * @see com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl#getWorkspaceInfo()
	 * @generated
	 */
	int WORKSPACE_INFO = 6;

	/**
	 * The feature id for the '<em><b>ID</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WORKSPACE_INFO__ID = VERSION_INFO__ID;

	/**
	 * The feature id for the '<em><b>Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WORKSPACE_INFO__VERSION = VERSION_INFO__VERSION;

	/**
	 * The number of structural features of the '<em>Workspace Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WORKSPACE_INFO_FEATURE_COUNT = VERSION_INFO_FEATURE_COUNT + 0;

	/**
	 * The number of operations of the '<em>Workspace Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WORKSPACE_INFO_OPERATION_COUNT = VERSION_INFO_OPERATION_COUNT + 0;

	/**
	 * Returns the meta object for class '{@link com.quaterio.diagfw.model.metadataEcore.SystemInfo <em>System Info</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>System Info</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.SystemInfo
	 * @generated
	 */
	EClass getSystemInfo();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.SystemInfo#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.SystemInfo#getName()
	 * @see #getSystemInfo()
	 * @generated
	 */
	EAttribute getSystemInfo_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.SystemInfo#getLoad <em>Load</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Load</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.SystemInfo#getLoad()
	 * @see #getSystemInfo()
	 * @generated
	 */
	EAttribute getSystemInfo_Load();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.SystemInfo#getArchitecture <em>Architecture</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Architecture</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.SystemInfo#getArchitecture()
	 * @see #getSystemInfo()
	 * @generated
	 */
	EAttribute getSystemInfo_Architecture();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.SystemInfo#getVersion <em>Version</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Version</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.SystemInfo#getVersion()
	 * @see #getSystemInfo()
	 * @generated
	 */
	EAttribute getSystemInfo_Version();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.SystemInfo#getTotalMemory <em>Total Memory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Total Memory</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.SystemInfo#getTotalMemory()
	 * @see #getSystemInfo()
	 * @generated
	 */
	EAttribute getSystemInfo_TotalMemory();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.SystemInfo#getProcessorType <em>Processor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Processor Type</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.SystemInfo#getProcessorType()
	 * @see #getSystemInfo()
	 * @generated
	 */
	EAttribute getSystemInfo_ProcessorType();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.SystemInfo#getNumOfProcessors <em>Num Of Processors</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Num Of Processors</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.SystemInfo#getNumOfProcessors()
	 * @see #getSystemInfo()
	 * @generated
	 */
	EAttribute getSystemInfo_NumOfProcessors();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.SystemInfo#getHardwareId <em>Hardware Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Hardware Id</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.SystemInfo#getHardwareId()
	 * @see #getSystemInfo()
	 * @generated
	 */
	EAttribute getSystemInfo_HardwareId();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.SystemInfo#getConnectivity <em>Connectivity</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Connectivity</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.SystemInfo#getConnectivity()
	 * @see #getSystemInfo()
	 * @generated
	 */
	EAttribute getSystemInfo_Connectivity();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.SystemInfo#getJavaVersion <em>Java Version</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Java Version</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.SystemInfo#getJavaVersion()
	 * @see #getSystemInfo()
	 * @generated
	 */
	EAttribute getSystemInfo_JavaVersion();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.SystemInfo#getHardDiskType <em>Hard Disk Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Hard Disk Type</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.SystemInfo#getHardDiskType()
	 * @see #getSystemInfo()
	 * @generated
	 */
	EAttribute getSystemInfo_HardDiskType();

	/**
	 * Returns the meta object for class '{@link com.quaterio.diagfw.model.metadataEcore.OdxDataInfo <em>Odx Data Info</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Odx Data Info</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.OdxDataInfo
	 * @generated
	 */
	EClass getOdxDataInfo();

	/**
	 * Returns the meta object for class '{@link com.quaterio.diagfw.model.metadataEcore.OtxDataInfo <em>Otx Data Info</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Otx Data Info</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.OtxDataInfo
	 * @generated
	 */
	EClass getOtxDataInfo();

	/**
	 * Returns the meta object for class '{@link com.quaterio.diagfw.model.metadataEcore.AppInfo <em>App Info</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>App Info</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.AppInfo
	 * @generated
	 */
	EClass getAppInfo();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.AppInfo#getAppLoadingTime <em>App Loading Time</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>App Loading Time</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.AppInfo#getAppLoadingTime()
	 * @see #getAppInfo()
	 * @generated
	 */
	EAttribute getAppInfo_AppLoadingTime();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.AppInfo#getScanningTime <em>Scanning Time</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Scanning Time</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.AppInfo#getScanningTime()
	 * @see #getAppInfo()
	 * @generated
	 */
	EAttribute getAppInfo_ScanningTime();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.AppInfo#getAppLoadTime <em>App Load Time</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>App Load Time</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.AppInfo#getAppLoadTime()
	 * @see #getAppInfo()
	 * @generated
	 */
	EAttribute getAppInfo_AppLoadTime();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.AppInfo#getScanTime <em>Scan Time</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Scan Time</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.AppInfo#getScanTime()
	 * @see #getAppInfo()
	 * @generated
	 */
	EAttribute getAppInfo_ScanTime();

	/**
	 * Returns the meta object for class '{@link com.quaterio.diagfw.model.metadataEcore.VersionInfo <em>Version Info</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Version Info</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.VersionInfo
	 * @generated
	 */
	EClass getVersionInfo();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.VersionInfo#getVersion <em>Version</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Version</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.VersionInfo#getVersion()
	 * @see #getVersionInfo()
	 * @generated
	 */
	EAttribute getVersionInfo_Version();

	/**
	 * Returns the meta object for class '{@link com.quaterio.diagfw.model.metadataEcore.DealerInfo <em>Dealer Info</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Dealer Info</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.DealerInfo
	 * @generated
	 */
	EClass getDealerInfo();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.DealerInfo#getDealerNumber <em>Dealer Number</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Dealer Number</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.DealerInfo#getDealerNumber()
	 * @see #getDealerInfo()
	 * @generated
	 */
	EAttribute getDealerInfo_DealerNumber();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.DealerInfo#getFirstName <em>First Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>First Name</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.DealerInfo#getFirstName()
	 * @see #getDealerInfo()
	 * @generated
	 */
	EAttribute getDealerInfo_FirstName();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.DealerInfo#getLastName <em>Last Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Last Name</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.DealerInfo#getLastName()
	 * @see #getDealerInfo()
	 * @generated
	 */
	EAttribute getDealerInfo_LastName();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.DealerInfo#getAuthLevel <em>Auth Level</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Auth Level</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.DealerInfo#getAuthLevel()
	 * @see #getDealerInfo()
	 * @generated
	 */
	EAttribute getDealerInfo_AuthLevel();

	/**
	 * Returns the meta object for class '{@link com.quaterio.diagfw.model.metadataEcore.WorkspaceInfo <em>Workspace Info</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Workspace Info</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.WorkspaceInfo
	 * @generated
	 */
	EClass getWorkspaceInfo();

	/**
	 * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.metadataEcore.WorkspaceInfo#getVersion <em>Version</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Version</em>'.
	 * @see com.quaterio.diagfw.model.metadataEcore.WorkspaceInfo#getVersion()
	 * @see #getWorkspaceInfo()
	 * @generated
	 */
	EAttribute getWorkspaceInfo_Version();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	MetadataFactory getMetadataFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each operation of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.quaterio.diagfw.model.metadataEcore.impl.SystemInfoImpl <em>System Info</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.quaterio.diagfw.model.metadataEcore.impl.SystemInfoImpl
		 * @see com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl#getSystemInfo()
		 * @generated
		 */
		EClass SYSTEM_INFO = eINSTANCE.getSystemInfo();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SYSTEM_INFO__NAME = eINSTANCE.getSystemInfo_Name();

		/**
		 * The meta object literal for the '<em><b>Load</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SYSTEM_INFO__LOAD = eINSTANCE.getSystemInfo_Load();

		/**
		 * The meta object literal for the '<em><b>Architecture</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SYSTEM_INFO__ARCHITECTURE = eINSTANCE.getSystemInfo_Architecture();

		/**
		 * The meta object literal for the '<em><b>Version</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SYSTEM_INFO__VERSION = eINSTANCE.getSystemInfo_Version();

		/**
		 * The meta object literal for the '<em><b>Total Memory</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SYSTEM_INFO__TOTAL_MEMORY = eINSTANCE.getSystemInfo_TotalMemory();

		/**
		 * The meta object literal for the '<em><b>Processor Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SYSTEM_INFO__PROCESSOR_TYPE = eINSTANCE.getSystemInfo_ProcessorType();

		/**
		 * The meta object literal for the '<em><b>Num Of Processors</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SYSTEM_INFO__NUM_OF_PROCESSORS = eINSTANCE.getSystemInfo_NumOfProcessors();

		/**
		 * The meta object literal for the '<em><b>Hardware Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SYSTEM_INFO__HARDWARE_ID = eINSTANCE.getSystemInfo_HardwareId();

		/**
		 * The meta object literal for the '<em><b>Connectivity</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SYSTEM_INFO__CONNECTIVITY = eINSTANCE.getSystemInfo_Connectivity();

		/**
		 * The meta object literal for the '<em><b>Java Version</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SYSTEM_INFO__JAVA_VERSION = eINSTANCE.getSystemInfo_JavaVersion();

		/**
		 * The meta object literal for the '<em><b>Hard Disk Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SYSTEM_INFO__HARD_DISK_TYPE = eINSTANCE.getSystemInfo_HardDiskType();

		/**
		 * The meta object literal for the '{@link com.quaterio.diagfw.model.metadataEcore.impl.OdxDataInfoImpl <em>Odx Data Info</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.quaterio.diagfw.model.metadataEcore.impl.OdxDataInfoImpl
		 * @see com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl#getOdxDataInfo()
		 * @generated
		 */
		EClass ODX_DATA_INFO = eINSTANCE.getOdxDataInfo();

		/**
		 * The meta object literal for the '{@link com.quaterio.diagfw.model.metadataEcore.impl.OtxDataInfoImpl <em>Otx Data Info</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.quaterio.diagfw.model.metadataEcore.impl.OtxDataInfoImpl
		 * @see com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl#getOtxDataInfo()
		 * @generated
		 */
		EClass OTX_DATA_INFO = eINSTANCE.getOtxDataInfo();

		/**
		 * The meta object literal for the '{@link com.quaterio.diagfw.model.metadataEcore.impl.AppInfoImpl <em>App Info</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.quaterio.diagfw.model.metadataEcore.impl.AppInfoImpl
		 * @see com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl#getAppInfo()
		 * @generated
		 */
		EClass APP_INFO = eINSTANCE.getAppInfo();

		/**
		 * The meta object literal for the '<em><b>App Loading Time</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute APP_INFO__APP_LOADING_TIME = eINSTANCE.getAppInfo_AppLoadingTime();

		/**
		 * The meta object literal for the '<em><b>Scanning Time</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute APP_INFO__SCANNING_TIME = eINSTANCE.getAppInfo_ScanningTime();

		/**
		 * The meta object literal for the '<em><b>App Load Time</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute APP_INFO__APP_LOAD_TIME = eINSTANCE.getAppInfo_AppLoadTime();

		/**
		 * The meta object literal for the '<em><b>Scan Time</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute APP_INFO__SCAN_TIME = eINSTANCE.getAppInfo_ScanTime();

		/**
		 * The meta object literal for the '{@link com.quaterio.diagfw.model.metadataEcore.impl.VersionInfoImpl <em>Version Info</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.quaterio.diagfw.model.metadataEcore.impl.VersionInfoImpl
		 * @see com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl#getVersionInfo()
		 * @generated
		 */
		EClass VERSION_INFO = eINSTANCE.getVersionInfo();

		/**
		 * The meta object literal for the '<em><b>Version</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute VERSION_INFO__VERSION = eINSTANCE.getVersionInfo_Version();

		/**
		 * The meta object literal for the '{@link com.quaterio.diagfw.model.metadataEcore.impl.DealerInfoImpl <em>Dealer Info</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.quaterio.diagfw.model.metadataEcore.impl.DealerInfoImpl
		 * @see com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl#getDealerInfo()
		 * @generated
		 */
		EClass DEALER_INFO = eINSTANCE.getDealerInfo();

		/**
		 * The meta object literal for the '<em><b>Dealer Number</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DEALER_INFO__DEALER_NUMBER = eINSTANCE.getDealerInfo_DealerNumber();

		/**
		 * The meta object literal for the '<em><b>First Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DEALER_INFO__FIRST_NAME = eINSTANCE.getDealerInfo_FirstName();

		/**
		 * The meta object literal for the '<em><b>Last Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DEALER_INFO__LAST_NAME = eINSTANCE.getDealerInfo_LastName();

		/**
		 * The meta object literal for the '<em><b>Auth Level</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DEALER_INFO__AUTH_LEVEL = eINSTANCE.getDealerInfo_AuthLevel();

		/**
		 * The meta object literal for the '{@link com.quaterio.diagfw.model.metadataEcore.impl.WorkspaceInfoImpl <em>Workspace Info</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.quaterio.diagfw.model.metadataEcore.impl.WorkspaceInfoImpl
		 * @see com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl#getWorkspaceInfo()
		 * @generated
		 */
		EClass WORKSPACE_INFO = eINSTANCE.getWorkspaceInfo();

		/**
		 * The meta object literal for the '<em><b>Version</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute WORKSPACE_INFO__VERSION = eINSTANCE.getWorkspaceInfo_Version();

	}

} //MetadataPackage
