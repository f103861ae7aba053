/*
 * Defines the runtime Ecore metamodel for the metadata types. It builds seven EClasses with their
 * attributes and registers the package under its namespace URI. init() returns an existing
 * instance or creates one, loads the base model package, and obtains three interdependent
 * packages. It then creates the contents of all four packages before it initializes any of them,
 * freezes this package and publishes it in the global registry. The attribute getters look
 * features up by their position in each class's local feature list, so they depend on the order of
 * the createEAttribute calls in createPackageContents.
 */
package com.quaterio.diagfw.model.metadataEcore.impl;

import com.quaterio.appfw.basemodel.BasemodelPackage;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.impl.CorePackageImpl;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.impl.DataRecordPackageImpl;
import com.quaterio.diagfw.model.dtc.DtcPackage;
import com.quaterio.diagfw.model.dtc.impl.DtcPackageImpl;
import com.quaterio.diagfw.model.metadataEcore.AppInfo;
import com.quaterio.diagfw.model.metadataEcore.DealerInfo;
import com.quaterio.diagfw.model.metadataEcore.MetadataFactory;
import com.quaterio.diagfw.model.metadataEcore.MetadataPackage;
import com.quaterio.diagfw.model.metadataEcore.OdxDataInfo;
import com.quaterio.diagfw.model.metadataEcore.OtxDataInfo;
import com.quaterio.diagfw.model.metadataEcore.SystemInfo;
import com.quaterio.diagfw.model.metadataEcore.VersionInfo;
import com.quaterio.diagfw.model.metadataEcore.WorkspaceInfo;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class MetadataPackageImpl extends EPackageImpl implements MetadataPackage {
	/**
	 * Each EClass field stays null until createPackageContents runs, so any getter called before
	 * init() returns null or throws a NullPointerException.
	 */
	private EClass systemInfoEClass = null;

	private EClass odxDataInfoEClass = null;

	private EClass otxDataInfoEClass = null;

	private EClass appInfoEClass = null;

	private EClass versionInfoEClass = null;

	private EClass dealerInfoEClass = null;

	private EClass workspaceInfoEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private MetadataPackageImpl() {
		// The factory singleton passed here is the instance that getMetadataFactory later casts
		// and returns.
		super("http://metadataEcore.diagfw.quaterio.com/1.0", MetadataFactory.eINSTANCE);
	}

	/**
	 * This static flag guards the whole JVM, not a single instance, so init() builds the package
	 * at most once per class loader.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.  This method drives
	 * initialization for interdependent packages directly, in parallel
	 * with this package, itself.
	 * <p>Of this package and its interdependencies, all packages which
	 * have not yet been registered by their URI values are first created
	 * and registered.  The packages are then initialized in two steps:
	 * meta-model objects for all of the packages are created before any
	 * are initialized, since one package's meta-model objects may refer to
	 * those of another.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static MetadataPackage init() {
		// Every call after the first skips construction and returns whatever the global registry
		// holds under this URI.
		if (isInited)
			return (MetadataPackage) EPackage.Registry.INSTANCE.getEPackage("http://metadataEcore.diagfw.quaterio.com/1.0");

		// Obtain or create and register package
		MetadataPackageImpl theMetadataPackage = (MetadataPackageImpl) (EPackage.Registry.INSTANCE.get("http://metadataEcore.diagfw.quaterio.com/1.0") instanceof MetadataPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://metadataEcore.diagfw.quaterio.com/1.0") : new MetadataPackageImpl());

		// The flag is set before the dependent packages are touched. A nested init() call
		// triggered while they load then returns the registered package instead of building a
		// second one.
		isInited = true;

		// Initialize simple dependencies
		BasemodelPackage.eINSTANCE.eClass();

		// Obtain or create and register interdependencies
		CorePackageImpl theCorePackage = (CorePackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://core.diagfw.quaterio.com/1.0") instanceof CorePackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://core.diagfw.quaterio.com/1.0") : CorePackage.eINSTANCE);
		// The cast to the Impl class is needed because createPackageContents and
		// initializePackageContents are declared on the implementation, not on the package
		// interface.
		DtcPackageImpl theDtcPackage = (DtcPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://dtc.diagfw.quaterio.com/1.0") instanceof DtcPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://dtc.diagfw.quaterio.com/1.0") : DtcPackage.eINSTANCE);
		// The same pattern applies as for the core and dtc packages: reuse a registered
		// implementation, otherwise fall back to the interface's eINSTANCE.
		DataRecordPackageImpl theDataRecordPackage = (DataRecordPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://datarecord.diagfw.quaterio.com/1.0") instanceof DataRecordPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://datarecord.diagfw.quaterio.com/1.0") : DataRecordPackage.eINSTANCE);

		// Create package meta-data objects
		theMetadataPackage.createPackageContents();
		// Each package guards createPackageContents with its own flag, so if another package's
		// init() already ran this step, these calls do nothing.
		theCorePackage.createPackageContents();
		theDtcPackage.createPackageContents();
		theDataRecordPackage.createPackageContents();

		// Initialize created meta-data
		theMetadataPackage.initializePackageContents();
		// This phase can resolve cross-package references such as supertypes, because every
		// package's EClass objects already exist at this point.
		theCorePackage.initializePackageContents();
		theDtcPackage.initializePackageContents();
		theDataRecordPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theMetadataPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://metadataEcore.diagfw.quaterio.com/1.0", theMetadataPackage);
		// The package is frozen before it is put in the registry, so any caller that looks it up
		// gets the finished, immutable metamodel.
		return theMetadataPackage;
	}

	/**
	 * Like the other EClass getters, this only returns the field filled in by
	 * createPackageContents; it builds nothing.
	 */
	@Override
	public EClass getSystemInfo() {
		return systemInfoEClass;
	}

	@Override
	public EAttribute getSystemInfo_Name() {
		// The index is a position in the local feature list, which excludes inherited features.
		// Index 0 here is the attribute created with feature id 1, and index 10 (hardDiskType) is
		// the one created with id 11.
		return (EAttribute) systemInfoEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSystemInfo_Load() {
		return (EAttribute) systemInfoEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSystemInfo_Architecture() {
		return (EAttribute) systemInfoEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSystemInfo_Version() {
		return (EAttribute) systemInfoEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getSystemInfo_TotalMemory() {
		return (EAttribute) systemInfoEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getSystemInfo_ProcessorType() {
		return (EAttribute) systemInfoEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getSystemInfo_NumOfProcessors() {
		// numOfProcessors is the only integer attribute of SystemInfo; the others are strings.
		return (EAttribute) systemInfoEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getSystemInfo_HardwareId() {
		return (EAttribute) systemInfoEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getSystemInfo_Connectivity() {
		return (EAttribute) systemInfoEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getSystemInfo_JavaVersion() {
		return (EAttribute) systemInfoEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getSystemInfo_HardDiskType() {
		return (EAttribute) systemInfoEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EClass getOdxDataInfo() {
		// OdxDataInfo has no attribute getters because its EClass gets no features of its own,
		// only those inherited from VersionInfo.
		return odxDataInfoEClass;
	}

	@Override
	public EClass getOtxDataInfo() {
		return otxDataInfoEClass;
	}

	@Override
	public EClass getAppInfo() {
		return appInfoEClass;
	}

	/**
	 * AppInfo's local list holds only its own four attributes, so index 0 is appLoadingTime, not
	 * the version attribute inherited from VersionInfo.
	 */
	@Override
	public EAttribute getAppInfo_AppLoadingTime() {
		return (EAttribute) appInfoEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAppInfo_ScanningTime() {
		return (EAttribute) appInfoEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAppInfo_AppLoadTime() {
		// appLoadTime and scanTime sit at indices 2 and 3, after the two string timing attributes,
		// as created in that order.
		return (EAttribute) appInfoEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getAppInfo_ScanTime() {
		return (EAttribute) appInfoEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getVersionInfo() {
		return versionInfoEClass;
	}

	@Override
	public EAttribute getVersionInfo_Version() {
		// Index 0 is the single attribute created for VersionInfo. That attribute is also
		// inherited by OdxDataInfo, OtxDataInfo and AppInfo.
		return (EAttribute) versionInfoEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getDealerInfo() {
		return dealerInfoEClass;
	}

	@Override
	public EAttribute getDealerInfo_DealerNumber() {
		return (EAttribute) dealerInfoEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getDealerInfo_FirstName() {
		return (EAttribute) dealerInfoEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getDealerInfo_LastName() {
		return (EAttribute) dealerInfoEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getDealerInfo_AuthLevel() {
		return (EAttribute) dealerInfoEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getWorkspaceInfo() {
		return workspaceInfoEClass;
	}

	@Override
	public EAttribute getWorkspaceInfo_Version() {
		// WorkspaceInfo has one local attribute, so index 0 is its only valid position.
		return (EAttribute) workspaceInfoEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public MetadataFactory getMetadataFactory() {
		// The factory was supplied to the constructor, so this cast succeeds as long as that
		// factory instance implements MetadataFactory.
		return (MetadataFactory) getEFactoryInstance();
	}

	/**
	 * This per-instance flag makes a repeated createPackageContents call, for example from a
	 * dependent package's init(), a no-op.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features; feature ids count the inherited features
		systemInfoEClass = createEClass(0);
		// The numbers passed are feature ids that include inherited features. SystemInfo's ids run
		// 1 to 11, with id 0 left for the feature it inherits from its base type. The eleven calls
		// map in order to getter indices 0 to 10.
		createEAttribute(systemInfoEClass, 1);
		createEAttribute(systemInfoEClass, 2);
		createEAttribute(systemInfoEClass, 3);
		createEAttribute(systemInfoEClass, 4);
		createEAttribute(systemInfoEClass, 5);
		createEAttribute(systemInfoEClass, 6);
		createEAttribute(systemInfoEClass, 7);
		createEAttribute(systemInfoEClass, 8);
		createEAttribute(systemInfoEClass, 9);
		createEAttribute(systemInfoEClass, 10);
		createEAttribute(systemInfoEClass, 11);

		// OdxDataInfo and OtxDataInfo create no attributes; everything they expose comes from
		// their VersionInfo supertype.
		odxDataInfoEClass = createEClass(1);

		otxDataInfoEClass = createEClass(2);

		appInfoEClass = createEClass(3);
		// The ids start at 2 because AppInfo extends VersionInfo, whose own attribute already uses
		// id 1 on top of one inherited id 0. The ids 2 to 5 map to local indices 0 to 3.
		createEAttribute(appInfoEClass, 2);
		createEAttribute(appInfoEClass, 3);
		createEAttribute(appInfoEClass, 4);
		createEAttribute(appInfoEClass, 5);

		versionInfoEClass = createEClass(4);
		// VersionInfo's attribute takes id 1, the same numbering SystemInfo, DealerInfo and
		// WorkspaceInfo use for their first own attribute.
		createEAttribute(versionInfoEClass, 1);

		dealerInfoEClass = createEClass(5);
		// DealerInfo creates four attributes with ids 1 to 4, which map in order to getter indices
		// 0 to 3 (dealerNumber, firstName, lastName, authLevel).
		createEAttribute(dealerInfoEClass, 1);
		createEAttribute(dealerInfoEClass, 2);
		createEAttribute(dealerInfoEClass, 3);
		createEAttribute(dealerInfoEClass, 4);

		workspaceInfoEClass = createEClass(6);
		createEAttribute(workspaceInfoEClass, 1);
	}

	/**
	 * This per-instance flag mirrors isCreated, so the second phase also runs at most once per
	 * package object.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("metadataEcore");
		setNsPrefix("metadataEcore");
		// The nsURI set here matches the URI used for registration in the constructor and in
		// init(), so lookups by either path find this package.
		setNsURI("http://metadataEcore.diagfw.quaterio.com/1.0");

		// Obtain other dependent packages
		BasemodelPackage theBasemodelPackage = (BasemodelPackage) EPackage.Registry.INSTANCE.getEPackage("http://quaterio.com/basemodel/0.0.1/");

		// Add supertypes to classes
		systemInfoEClass.getESuperTypes().add(theBasemodelPackage.getMetaData());
		// getVersionInfo() already returns a real EClass here because init() runs
		// createPackageContents before this method. If that order were reversed, these supertypes
		// would be null.
		odxDataInfoEClass.getESuperTypes().add(this.getVersionInfo());
		otxDataInfoEClass.getESuperTypes().add(this.getVersionInfo());
		appInfoEClass.getESuperTypes().add(this.getVersionInfo());
		// VersionInfo, DealerInfo, WorkspaceInfo and SystemInfo extend the base model's MetaData
		// class directly. That class is fetched from the registry, so the base model package must
		// already be initialized.
		versionInfoEClass.getESuperTypes().add(theBasemodelPackage.getMetaData());
		dealerInfoEClass.getESuperTypes().add(theBasemodelPackage.getMetaData());
		workspaceInfoEClass.getESuperTypes().add(theBasemodelPackage.getMetaData());

		// Initialize classes and features; add operations and parameters
		initEClass(systemInfoEClass, SystemInfo.class, "SystemInfo", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Every attribute in this package is single-valued (bounds 0 to 1), changeable, not
		// unsettable and not an ID. Only the type, name and default literal vary between them.
		initEAttribute(getSystemInfo_Name(), ecorePackage.getEString(), "name", null, 0, 1, SystemInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSystemInfo_Load(), ecorePackage.getEString(), "load", null, 0, 1, SystemInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSystemInfo_Architecture(), ecorePackage.getEString(), "architecture", null, 0, 1, SystemInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSystemInfo_Version(), ecorePackage.getEString(), "version", null, 0, 1, SystemInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSystemInfo_TotalMemory(), ecorePackage.getEString(), "totalMemory", null, 0, 1, SystemInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSystemInfo_ProcessorType(), ecorePackage.getEString(), "processorType", null, 0, 1, SystemInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Because this attribute uses the primitive EInt type, an unset value reads as 0, whereas
		// the string attributes read as null.
		initEAttribute(getSystemInfo_NumOfProcessors(), ecorePackage.getEInt(), "numOfProcessors", null, 0, 1, SystemInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSystemInfo_HardwareId(), ecorePackage.getEString(), "hardwareId", null, 0, 1, SystemInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSystemInfo_Connectivity(), ecorePackage.getEString(), "connectivity", null, 0, 1, SystemInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSystemInfo_JavaVersion(), ecorePackage.getEString(), "javaVersion", null, 0, 1, SystemInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// hardDiskType is the only SystemInfo attribute given a default literal instead of null.
		initEAttribute(getSystemInfo_HardDiskType(), ecorePackage.getEString(), "hardDiskType", "", 0, 1, SystemInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(odxDataInfoEClass, OdxDataInfo.class, "OdxDataInfo", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(otxDataInfoEClass, OtxDataInfo.class, "OtxDataInfo", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(appInfoEClass, AppInfo.class, "AppInfo", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAppInfo_AppLoadingTime(), ecorePackage.getEString(), "appLoadingTime", null, 0, 1, AppInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAppInfo_ScanningTime(), ecorePackage.getEString(), "scanningTime", null, 0, 1, AppInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// appLoadTime and scanTime use the boxed Long type, so they can hold null when no value
		// has been recorded. appLoadingTime and scanningTime are their string counterparts.
		initEAttribute(getAppInfo_AppLoadTime(), ecorePackage.getELongObject(), "appLoadTime", null, 0, 1, AppInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAppInfo_ScanTime(), ecorePackage.getELongObject(), "scanTime", null, 0, 1, AppInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(versionInfoEClass, VersionInfo.class, "VersionInfo", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getVersionInfo_Version(), ecorePackage.getEString(), "version", null, 0, 1, VersionInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dealerInfoEClass, DealerInfo.class, "DealerInfo", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDealerInfo_DealerNumber(), ecorePackage.getEString(), "dealerNumber", null, 0, 1, DealerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDealerInfo_FirstName(), ecorePackage.getEString(), "firstName", null, 0, 1, DealerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDealerInfo_LastName(), ecorePackage.getEString(), "lastName", null, 0, 1, DealerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDealerInfo_AuthLevel(), ecorePackage.getEString(), "authLevel", null, 0, 1, DealerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(workspaceInfoEClass, WorkspaceInfo.class, "WorkspaceInfo", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// After the last class is initialized, createResource wraps the package in a resource
		// under its nsURI, so references to these classes can be resolved by that URI.
		initEAttribute(getWorkspaceInfo_Version(), ecorePackage.getEString(), "version", null, 0, 1, WorkspaceInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://metadataEcore.diagfw.quaterio.com/1.0");
	}

} //MetadataPackageImpl
