/*
 * Builds and registers the Ecore metamodel of the core diagnostics model. It covers classes for
 * projects, VCIs, resources, devices, data records, errors and data record values, plus one enum
 * and one data type. Callers get the single instance through the static init method, which finds
 * or creates the package and makes sure the three related packages exist. It then runs
 * createPackageContents on all four before initializePackageContents on any, then freezes and
 * registers this one. The first phase only allocates classes and features by numeric ID, and the
 * second gives them names, types, bounds and flags. The getters fetch features by their position
 * in each class's feature list, so they depend on the creation order and return null before
 * creation has run.
 */
package com.quaterio.diagfw.model.core.impl;

import com.quaterio.appfw.basemodel.BasemodelPackage;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.DeviceStatus;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.VirtualVCI;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.impl.DataRecordPackageImpl;
import com.quaterio.diagfw.model.dtc.DtcPackage;
import com.quaterio.diagfw.model.dtc.impl.DtcPackageImpl;
import com.quaterio.diagfw.model.metadataEcore.MetadataPackage;
import com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.ETypeParameter;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class CorePackageImpl extends EPackageImpl implements CorePackage {
	/**
	 * Each classifier field stays null until createPackageContents assigns it. The class getters
	 * hand the field back unchanged, so calling them earlier yields null, and calling the feature
	 * getters earlier throws a NullPointerException.
	 */
	private EClass projectEClass = null;

	private EClass deviceEClass = null;

	private EClass vciEClass = null;

	private EClass resourceEClass = null;

	private EClass dataRecordEClass = null;

	/**
	 * Backs the abstract Error class. initializePackageContents names that class with its fully
	 * qualified name, because the bare name Error here would resolve to java.lang.Error.
	 */
	private EClass errorEClass = null;

	private EClass dataRecordValueEClass = null;

	private EClass compositeDataRecordValueEClass = null;

	private EClass virtualVCIEClass = null;

	private EEnum deviceStatusEEnum = null;

	/**
	 * Later mapped to java.lang.Object; it is used as the upper bound of DataRecordValue's type
	 * parameter T and of several wildcards.
	 */
	private EDataType valueTypeEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b> for its namespace URI.
	 * <p>The package should be obtained via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private CorePackageImpl() {
		// Passes the namespace URI and the core factory to EPackageImpl, whose constructor puts
		// the new package into the global registry under that URI. Being private, the constructor
		// is reached only through init.
		super("http://core.diagfw.quaterio.com/1.0", CoreFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by every caller of init; once it is true, init only looks the package up
	 * in the global registry.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static CorePackage init() {
		// Repeated calls take this path, and so do calls made back into init while the related
		// packages are being set up. They get whatever the registry holds under the core URI.
		if (isInited) return (CorePackage)EPackage.Registry.INSTANCE.getEPackage("http://core.diagfw.quaterio.com/1.0");

		// Obtain or create and register package
		CorePackageImpl theCorePackage = (CorePackageImpl)(EPackage.Registry.INSTANCE.get("http://core.diagfw.quaterio.com/1.0") instanceof CorePackageImpl ? EPackage.Registry.INSTANCE.get("http://core.diagfw.quaterio.com/1.0") : new CorePackageImpl());

		// Set before the related packages are touched, so that a call back into init during their
		// setup takes the early return instead of building a second CorePackageImpl. The raw get
		// on the line before, unlike getEPackage, does not resolve a registry descriptor; anything
		// that is not already a CorePackageImpl is replaced by a fresh instance.
		isInited = true;

		// Obtain or create and register interdependencies
		BasemodelPackage.eINSTANCE.eClass();
		// Reading BasemodelPackage.eINSTANCE on the line before forces that interface's static
		// initialization, before initializePackageContents looks the basemodel package up by URI.
		// For each related package, the registered implementation is reused when present,
		// otherwise its eINSTANCE is taken. Either value is cast to the implementation class, and
		// the cast throws ClassCastException if it is of another type.
		DtcPackageImpl theDtcPackage = (DtcPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://dtc.diagfw.quaterio.com/1.0") instanceof DtcPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://dtc.diagfw.quaterio.com/1.0") : DtcPackage.eINSTANCE);
		// Same lookup-or-instance rule as for the dtc package, applied to the metadata package.
		MetadataPackageImpl theMetadataPackage = (MetadataPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://metadataEcore.diagfw.quaterio.com/1.0") instanceof MetadataPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://metadataEcore.diagfw.quaterio.com/1.0") : MetadataPackage.eINSTANCE);
		// Same rule again for the data record package; all four package objects are now in hand
		// before any contents are built.
		DataRecordPackageImpl theDataRecordPackage = (DataRecordPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://datarecord.diagfw.quaterio.com/1.0") instanceof DataRecordPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://datarecord.diagfw.quaterio.com/1.0") : DataRecordPackage.eINSTANCE);

		// Create package meta-data objects
		theCorePackage.createPackageContents();
		// Every package gets its classes and features created before any is initialized, because
		// initialization can point a feature at a class in another package and that class must
		// already exist. Each createPackageContents is guarded by its own flag, so a package
		// already built elsewhere is left as it is.
		theDtcPackage.createPackageContents();
		theMetadataPackage.createPackageContents();
		theDataRecordPackage.createPackageContents();

		// Initialize created meta-data
		theCorePackage.initializePackageContents();
		// Initialization runs in the same order as creation. Each call is again guarded, so a
		// package initialized earlier is not initialized twice.
		theDtcPackage.initializePackageContents();
		theMetadataPackage.initializePackageContents();
		theDataRecordPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theCorePackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://core.diagfw.quaterio.com/1.0", theCorePackage);
		// Only the core package is frozen and put into the registry here. The put replaces any
		// entry under the core URI with this instance, and that same instance is returned.
		return theCorePackage;
	}

	public EClass getProject() {
		return projectEClass;
	}

	public EReference getProject_Vcis() {
		// Index 0 is the first feature created for Project in createPackageContents. Every getter
		// of this kind casts the entry at a fixed position, so adding or reordering features there
		// shifts these indexes; a wrong index gives a ClassCastException or silently returns
		// another feature.
		return (EReference)projectEClass.getEStructuralFeatures().get(0);
	}

	public EReference getProject_AllErrors() {
		return (EReference)projectEClass.getEStructuralFeatures().get(1);
	}

	public EReference getProject_AllDataRecords() {
		return (EReference)projectEClass.getEStructuralFeatures().get(2);
	}

	public EReference getProject_AllDevices() {
		return (EReference)projectEClass.getEStructuralFeatures().get(3);
	}

	public EReference getProject_AllDataRecordValues() {
		return (EReference)projectEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getProject_CreatedOn() {
		return (EAttribute)projectEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getProject_CreatedBy() {
		return (EAttribute)projectEClass.getEStructuralFeatures().get(6);
	}

	public EReference getProject_MetaData() {
		return (EReference)projectEClass.getEStructuralFeatures().get(7);
	}

	public EOperation getProject__GetDataRecordValue__String() {
		// Operations live in their own list, counted apart from structural features, so this index
		// starts at 0 again.
		return (EOperation)projectEClass.getEOperations().get(0);
	}

	public EClass getDevice() {
		return deviceEClass;
	}

	public EAttribute getDevice_DeviceName() {
		// Device getters are not in index order: deviceName is index 3, while logicalLinkName is
		// index 0 and baseVariantName index 1. These positions match the order of the Device calls
		// in both create and initialize.
		return (EAttribute)deviceEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDevice_EcuVariantName() {
		return (EAttribute)deviceEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDevice_RequestCANID() {
		return (EAttribute)deviceEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDevice_ResponseCANID() {
		return (EAttribute)deviceEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDevice_BaseVariantName() {
		return (EAttribute)deviceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDevice_LogicalLinkName() {
		return (EAttribute)deviceEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDevice_Errors() {
		return (EReference)deviceEClass.getEStructuralFeatures().get(6);
	}

	public EReference getDevice_AvailableDataRecords() {
		return (EReference)deviceEClass.getEStructuralFeatures().get(7);
	}

	public EReference getDevice_DeviceIdentificationData() {
		return (EReference)deviceEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getDevice_BootFlag() {
		return (EAttribute)deviceEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getDevice_ValidApplication() {
		return (EAttribute)deviceEClass.getEStructuralFeatures().get(10);
	}

	public EReference getDevice_AllDataRecordValues() {
		return (EReference)deviceEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getDevice_Expected() {
		return (EAttribute)deviceEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getDevice_Error() {
		return (EAttribute)deviceEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getDevice_Status() {
		return (EAttribute)deviceEClass.getEStructuralFeatures().get(14);
	}

	public EReference getDevice_AllDeviceIdentificationDataValues() {
		return (EReference)deviceEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getDevice_LongName() {
		return (EAttribute)deviceEClass.getEStructuralFeatures().get(16);
	}

	public EOperation getDevice__GetDataRecordValue__String() {
		return (EOperation)deviceEClass.getEOperations().get(0);
	}

	public EClass getVCI() {
		return vciEClass;
	}

	public EAttribute getVCI_Active() {
		// VCI's own features run from index 0 to 13. VirtualVCI, which inherits them, numbers its
		// first own feature 14.
		return (EAttribute)vciEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getVCI_Name() {
		return (EAttribute)vciEClass.getEStructuralFeatures().get(1);
	}

	public EReference getVCI_Resources() {
		return (EReference)vciEClass.getEStructuralFeatures().get(2);
	}

	public EReference getVCI_AllErrors() {
		return (EReference)vciEClass.getEStructuralFeatures().get(3);
	}

	public EReference getVCI_AllDataRecords() {
		return (EReference)vciEClass.getEStructuralFeatures().get(4);
	}

	public EReference getVCI_AllDataRecordValues() {
		return (EReference)vciEClass.getEStructuralFeatures().get(5);
	}

	public EReference getVCI_AllDevices() {
		return (EReference)vciEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getVCI_Type() {
		return (EAttribute)vciEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getVCI_Id() {
		return (EAttribute)vciEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getVCI_VciUsed() {
		return (EAttribute)vciEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getVCI_VciCard() {
		return (EAttribute)vciEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getVCI_VciDriverVersion() {
		return (EAttribute)vciEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getVCI_FirmwareName() {
		return (EAttribute)vciEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getVCI_FirmwareVersion() {
		return (EAttribute)vciEClass.getEStructuralFeatures().get(13);
	}

	public EClass getResource() {
		return resourceEClass;
	}

	public EAttribute getResource_Active() {
		return (EAttribute)resourceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getResource_Name() {
		return (EAttribute)resourceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getResource_Protocol() {
		return (EAttribute)resourceEClass.getEStructuralFeatures().get(2);
	}

	public EReference getResource_Devices() {
		return (EReference)resourceEClass.getEStructuralFeatures().get(3);
	}

	public EReference getResource_AllErrors() {
		return (EReference)resourceEClass.getEStructuralFeatures().get(4);
	}

	public EReference getResource_AllDataRecords() {
		return (EReference)resourceEClass.getEStructuralFeatures().get(5);
	}

	public EReference getResource_AllDataRecordValues() {
		return (EReference)resourceEClass.getEStructuralFeatures().get(6);
	}

	public EClass getDataRecord() {
		return dataRecordEClass;
	}

	public EAttribute getDataRecord_Description() {
		return (EAttribute)dataRecordEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDataRecord_Visible() {
		return (EAttribute)dataRecordEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDataRecord_ReadSecurityLevel() {
		return (EAttribute)dataRecordEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDataRecord_WriteSecurityLevel() {
		return (EAttribute)dataRecordEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDataRecord_LastReadingCausedException() {
		return (EAttribute)dataRecordEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDataRecord_LastReadingException() {
		return (EAttribute)dataRecordEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDataRecord_DiagServiceShortName() {
		return (EAttribute)dataRecordEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDataRecord_DiagServiceLongName() {
		return (EAttribute)dataRecordEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDataRecord_DiagServiceDescription() {
		return (EAttribute)dataRecordEClass.getEStructuralFeatures().get(8);
	}

	public EReference getDataRecord_DataRecordValue() {
		return (EReference)dataRecordEClass.getEStructuralFeatures().get(9);
	}

	public EReference getDataRecord_AllDataRecordValues() {
		return (EReference)dataRecordEClass.getEStructuralFeatures().get(10);
	}

	public EReference getDataRecord_DeviceContainer() {
		return (EReference)dataRecordEClass.getEStructuralFeatures().get(11);
	}

	public EClass getError() {
		return errorEClass;
	}

	public EReference getError_Parent() {
		// Error's single feature, parent, is the container end of the bidirectional pair with
		// Device.errors.
		return (EReference)errorEClass.getEStructuralFeatures().get(0);
	}

	public EClass getDataRecordValue() {
		return dataRecordValueEClass;
	}

	public EAttribute getDataRecordValue_Name() {
		return (EAttribute)dataRecordValueEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDataRecordValue_Value() {
		// value is typed by DataRecordValue's type parameter T, so its Java type follows the type
		// argument a subclass supplies.
		return (EAttribute)dataRecordValueEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDataRecordValue_DeviceContainer() {
		return (EReference)dataRecordValueEClass.getEStructuralFeatures().get(2);
	}

	public EClass getCompositeDataRecordValue() {
		return compositeDataRecordValueEClass;
	}

	public EReference getCompositeDataRecordValue_Children() {
		// Local index 0, although the feature ID is 3. This list holds only the features
		// CompositeDataRecordValue declares itself, while feature IDs also count the three
		// inherited from DataRecordValue (name 0, value 1, deviceContainer 2).
		return (EReference)compositeDataRecordValueEClass.getEStructuralFeatures().get(0);
	}

	public EClass getVirtualVCI() {
		return virtualVCIEClass;
	}

	public EReference getVirtualVCI_Delegate() {
		// Same rule: delegate is index 0 in this list but feature ID 14, after the 14 features
		// inherited from VCI.
		return (EReference)virtualVCIEClass.getEStructuralFeatures().get(0);
	}

	public EEnum getDeviceStatus() {
		return deviceStatusEEnum;
	}

	public EDataType getValueType() {
		return valueTypeEDataType;
	}

	public CoreFactory getCoreFactory() {
		// Returns the factory given to the base constructor, cast back to CoreFactory.
		return (CoreFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance flag. Together with isInitialized it lets init call both phases on a package
	 * that may already have run them.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// The flag is set before any class is created, so a call that re-enters during creation
		// also returns at once.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		projectEClass = createEClass(0);
		// The number given to createEClass is the classifier ID: Project 0, VCI 1, Resource 2,
		// Device 3, DataRecord 4, Error 5, DataRecordValue 6, CompositeDataRecordValue 7,
		// VirtualVCI 8, DeviceStatus 9, ValueType 10. This order differs from the field order. The
		// second argument of each createEReference or createEAttribute is the feature ID; for
		// Project it runs 0 to 7, and the method chosen decides whether a reference or an
		// attribute is made.
		createEReference(projectEClass, 0);
		createEReference(projectEClass, 1);
		createEReference(projectEClass, 2);
		createEReference(projectEClass, 3);
		createEReference(projectEClass, 4);
		createEAttribute(projectEClass, 5);
		createEAttribute(projectEClass, 6);
		createEReference(projectEClass, 7);
		// Creates only a placeholder for getDataRecordValue; its name, parameter and return type
		// are set during initialization.
		createEOperation(projectEClass, 0);

		// VCI is created second, before Resource and Device, although its field is declared after
		// theirs.
		vciEClass = createEClass(1);
		createEAttribute(vciEClass, 0);
		createEAttribute(vciEClass, 1);
		createEReference(vciEClass, 2);
		createEReference(vciEClass, 3);
		createEReference(vciEClass, 4);
		createEReference(vciEClass, 5);
		createEReference(vciEClass, 6);
		createEAttribute(vciEClass, 7);
		createEAttribute(vciEClass, 8);
		createEAttribute(vciEClass, 9);
		createEAttribute(vciEClass, 10);
		createEAttribute(vciEClass, 11);
		createEAttribute(vciEClass, 12);
		createEAttribute(vciEClass, 13);

		resourceEClass = createEClass(2);
		createEAttribute(resourceEClass, 0);
		createEAttribute(resourceEClass, 1);
		createEAttribute(resourceEClass, 2);
		createEReference(resourceEClass, 3);
		createEReference(resourceEClass, 4);
		createEReference(resourceEClass, 5);
		createEReference(resourceEClass, 6);

		// Device's 17 features, IDs 0 to 16, are created here in ID order, and the Device getters
		// read them back by the same numbers.
		deviceEClass = createEClass(3);
		createEAttribute(deviceEClass, 0);
		createEAttribute(deviceEClass, 1);
		createEAttribute(deviceEClass, 2);
		createEAttribute(deviceEClass, 3);
		createEAttribute(deviceEClass, 4);
		createEAttribute(deviceEClass, 5);
		createEReference(deviceEClass, 6);
		createEReference(deviceEClass, 7);
		createEReference(deviceEClass, 8);
		createEAttribute(deviceEClass, 9);
		createEAttribute(deviceEClass, 10);
		createEReference(deviceEClass, 11);
		createEAttribute(deviceEClass, 12);
		createEAttribute(deviceEClass, 13);
		createEAttribute(deviceEClass, 14);
		createEReference(deviceEClass, 15);
		createEAttribute(deviceEClass, 16);
		createEOperation(deviceEClass, 0);

		dataRecordEClass = createEClass(4);
		createEAttribute(dataRecordEClass, 0);
		createEAttribute(dataRecordEClass, 1);
		createEAttribute(dataRecordEClass, 2);
		createEAttribute(dataRecordEClass, 3);
		createEAttribute(dataRecordEClass, 4);
		createEAttribute(dataRecordEClass, 5);
		createEAttribute(dataRecordEClass, 6);
		createEAttribute(dataRecordEClass, 7);
		createEAttribute(dataRecordEClass, 8);
		createEReference(dataRecordEClass, 9);
		createEReference(dataRecordEClass, 10);
		createEReference(dataRecordEClass, 11);

		// Error gets classifier ID 5 and a single reference, parent.
		errorEClass = createEClass(5);
		createEReference(errorEClass, 0);

		// These three features, IDs 0 to 2, are the ones CompositeDataRecordValue inherits.
		dataRecordValueEClass = createEClass(6);
		createEAttribute(dataRecordValueEClass, 0);
		createEAttribute(dataRecordValueEClass, 1);
		createEReference(dataRecordValueEClass, 2);

		// Feature IDs of subclasses continue after the inherited features
		compositeDataRecordValueEClass = createEClass(7);
		// Here that means 3, since DataRecordValue declares features 0 to 2. If DataRecordValue
		// gains a feature, this ID has to become 4.
		createEReference(compositeDataRecordValueEClass, 3);

		virtualVCIEClass = createEClass(8);
		// 14 follows VCI's features 0 to 13, which VirtualVCI inherits once VCI is made its
		// supertype in initializePackageContents. The enum and the data type come after it as
		// classifiers 9 and 10.
		createEReference(virtualVCIEClass, 14);

		// Create enums
		deviceStatusEEnum = createEEnum(9);

		// Create data types
		valueTypeEDataType = createEDataType(10);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// As in createPackageContents, the flag is set first. This method assumes
		// createPackageContents has already run, because every getter it calls reads the lists
		// built there.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("core");
		// Name, prefix and namespace URI are set here; the URI is the same one init uses for the
		// registry.
		setNsPrefix("core");
		setNsURI("http://core.diagfw.quaterio.com/1.0");

		// Obtain other dependent packages
		BasemodelPackage theBasemodelPackage = (BasemodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://quaterio.com/basemodel/0.0.1/");

		// Create type parameters
		ETypeParameter dataRecordValueEClass_T = addETypeParameter(dataRecordValueEClass, "T");

		// Set bounds for type parameters
		EGenericType g1 = createEGenericType(this.getValueType());
		// Giving T the bound ValueType declares the class as DataRecordValue<T extends ValueType>.
		dataRecordValueEClass_T.getEBounds().add(g1);

		// Add supertypes to classes
		g1 = createEGenericType(this.getDataRecordValue());
		// The supertype is built from the outside in: g1 is DataRecordValue, g2 its type argument
		// EEList, g3 the list's element type DataRecordValue, g4 a wildcard argument to that, and
		// g5 ValueType as the wildcard's upper bound.
		EGenericType g2 = createEGenericType(ecorePackage.getEEList());
		g1.getETypeArguments().add(g2);
		EGenericType g3 = createEGenericType(this.getDataRecordValue());
		g2.getETypeArguments().add(g3);
		EGenericType g4 = createEGenericType();
		g3.getETypeArguments().add(g4);
		EGenericType g5 = createEGenericType(this.getValueType());
		g4.setEUpperBound(g5);
		// The result is DataRecordValue<EEList<DataRecordValue<? extends ValueType>>>, so a
		// composite's value is a list of values. It goes in as a generic supertype because
		// getESuperTypes cannot carry type arguments.
		compositeDataRecordValueEClass.getEGenericSuperTypes().add(g1);
		// VirtualVCI takes VCI as a plain supertype; this inheritance is what the feature ID 14 in
		// createPackageContents counts on.
		virtualVCIEClass.getESuperTypes().add(this.getVCI());

		// Initialize classes, features, and operations; add parameters
		initEClass(projectEClass, Project.class, "Project", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A containment reference with bounds 0 and -1, meaning any number of VCIs owned by the
		// project. The null after the type means there is no opposite reference.
		initEReference(getProject_Vcis(), this.getVCI(), null, "vcis", null, 0, -1, Project.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The all-prefixed references are transient, volatile and derived. They have no field of
		// their own and are left out when a model is saved, so their contents come from code in
		// the instance classes, not from stored data.
		initEReference(getProject_AllErrors(), this.getError(), null, "allErrors", null, 0, -1, Project.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getProject_AllDataRecords(), this.getDataRecord(), null, "allDataRecords", null, 0, -1, Project.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getProject_AllDevices(), this.getDevice(), null, "allDevices", null, 0, -1, Project.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		g1 = createEGenericType(this.getDataRecordValue());
		g2 = createEGenericType();
		g1.getETypeArguments().add(g2);
		// Each allDataRecordValues-style reference is typed DataRecordValue<?> through the
		// wildcard g2. Unlike the other derived references, it is also marked not changeable.
		initEReference(getProject_AllDataRecordValues(), g1, null, "allDataRecordValues", null, 0, -1, Project.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// Optional single-valued attributes (bounds 0 and 1) using Ecore's date and string types.
		initEAttribute(getProject_CreatedOn(), ecorePackage.getEDate(), "createdOn", null, 0, 1, Project.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProject_CreatedBy(), ecorePackage.getEString(), "createdBy", null, 0, 1, Project.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// MetaData's type comes from the basemodel package fetched from the registry at the top of
		// this method. If that lookup returned null, this line would throw a NullPointerException.
		initEReference(getProject_MetaData(), theBasemodelPackage.getMetaData(), null, "metaData", null, 0, -1, Project.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The operation starts with a null type and gets its generic return type
		// DataRecordValue<?> once the name parameter has been added, because a plain classifier
		// cannot express the wildcard.
		EOperation op = initEOperation(getProject__GetDataRecordValue__String(), null, "getDataRecordValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "name", 0, 1, IS_UNIQUE, IS_ORDERED);
		g1 = createEGenericType(this.getDataRecordValue());
		g2 = createEGenericType();
		g1.getETypeArguments().add(g2);
		initEOperation(op, g1);

		initEClass(vciEClass, VCI.class, "VCI", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// active and vciUsed are the only boolean attributes of VCI; all of its other attributes
		// are strings.
		initEAttribute(getVCI_Active(), ecorePackage.getEBoolean(), "active", null, 0, 1, VCI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVCI_Name(), ecorePackage.getEString(), "name", null, 0, 1, VCI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The VCI owns its resources, and each resource owns its devices below, giving the
		// containment chain Project, VCI, Resource, Device.
		initEReference(getVCI_Resources(), this.getResource(), null, "resources", null, 0, -1, VCI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getVCI_AllErrors(), this.getError(), null, "allErrors", null, 0, -1, VCI.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getVCI_AllDataRecords(), this.getDataRecord(), null, "allDataRecords", null, 0, -1, VCI.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		g1 = createEGenericType(this.getDataRecordValue());
		g2 = createEGenericType();
		g1.getETypeArguments().add(g2);
		initEReference(getVCI_AllDataRecordValues(), g1, null, "allDataRecordValues", null, 0, -1, VCI.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getVCI_AllDevices(), this.getDevice(), null, "allDevices", null, 0, -1, VCI.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getVCI_Type(), ecorePackage.getEString(), "type", null, 0, 1, VCI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVCI_Id(), ecorePackage.getEString(), "id", null, 0, 1, VCI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVCI_VciUsed(), ecorePackage.getEBoolean(), "vciUsed", null, 0, 1, VCI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVCI_VciCard(), ecorePackage.getEString(), "vciCard", null, 0, 1, VCI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVCI_VciDriverVersion(), ecorePackage.getEString(), "vciDriverVersion", null, 0, 1, VCI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVCI_FirmwareName(), ecorePackage.getEString(), "firmwareName", null, 0, 1, VCI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVCI_FirmwareVersion(), ecorePackage.getEString(), "firmwareVersion", null, 0, 1, VCI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(resourceEClass, Resource.class, "Resource", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getResource_Active(), ecorePackage.getEBoolean(), "active", null, 0, 1, Resource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResource_Name(), ecorePackage.getEString(), "name", null, 0, 1, Resource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResource_Protocol(), ecorePackage.getEString(), "protocol", null, 0, 1, Resource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getResource_Devices(), this.getDevice(), null, "devices", null, 0, -1, Resource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getResource_AllErrors(), this.getError(), null, "allErrors", null, 0, -1, Resource.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getResource_AllDataRecords(), this.getDataRecord(), null, "allDataRecords", null, 0, -1, Resource.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		g1 = createEGenericType(this.getDataRecordValue());
		g2 = createEGenericType();
		g1.getETypeArguments().add(g2);
		initEReference(getResource_AllDataRecordValues(), g1, null, "allDataRecordValues", null, 0, -1, Resource.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(deviceEClass, Device.class, "Device", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDevice_LogicalLinkName(), ecorePackage.getEString(), "logicalLinkName", null, 0, 1, Device.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDevice_BaseVariantName(), ecorePackage.getEString(), "baseVariantName", null, 0, 1, Device.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDevice_EcuVariantName(), ecorePackage.getEString(), "ecuVariantName", null, 0, 1, Device.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDevice_DeviceName(), ecorePackage.getEString(), "deviceName", null, 0, 1, Device.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Both CAN identifiers are declared as strings, not numeric types.
		initEAttribute(getDevice_RequestCANID(), ecorePackage.getEString(), "requestCANID", null, 0, 1, Device.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDevice_ResponseCANID(), ecorePackage.getEString(), "responseCANID", null, 0, 1, Device.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// errors is the containment end and names Error.parent as its opposite. The parent
		// reference further down names Device.errors back, so both declarations have to change
		// together.
		initEReference(getDevice_Errors(), this.getError(), this.getError_Parent(), "errors", null, 0, -1, Device.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// availableDataRecords and deviceIdentificationData both contain DataRecord objects.
		// Because an object has at most one container, a DataRecord can sit in only one of these
		// lists at a time.
		initEReference(getDevice_AvailableDataRecords(), this.getDataRecord(), null, "availableDataRecords", null, 0, -1, Device.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDevice_DeviceIdentificationData(), this.getDataRecord(), null, "deviceIdentificationData", null, 0, -1, Device.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDevice_BootFlag(), ecorePackage.getEBoolean(), "bootFlag", null, 0, 1, Device.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDevice_ValidApplication(), ecorePackage.getEBoolean(), "validApplication", null, 0, 1, Device.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		g1 = createEGenericType(this.getDataRecordValue());
		g2 = createEGenericType();
		g1.getETypeArguments().add(g2);
		initEReference(getDevice_AllDataRecordValues(), g1, null, "allDataRecordValues", null, 0, -1, Device.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDevice_Expected(), ecorePackage.getEBoolean(), "expected", null, 0, 1, Device.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDevice_Error(), ecorePackage.getEString(), "error", null, 0, 1, Device.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// status is typed by the DeviceStatus enum created as classifier 9.
		initEAttribute(getDevice_Status(), this.getDeviceStatus(), "status", null, 0, 1, Device.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		g1 = createEGenericType(this.getDataRecordValue());
		g2 = createEGenericType();
		g1.getETypeArguments().add(g2);
		// Same pattern as allDataRecordValues: derived, read-only and typed DataRecordValue<?>.
		initEReference(getDevice_AllDeviceIdentificationDataValues(), g1, null, "allDeviceIdentificationDataValues", null, 0, -1, Device.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDevice_LongName(), ecorePackage.getEString(), "longName", null, 0, 1, Device.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Device's getDataRecordValue mirrors Project's, with one string parameter name and a
		// DataRecordValue<?> return type.
		op = initEOperation(getDevice__GetDataRecordValue__String(), null, "getDataRecordValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "name", 0, 1, IS_UNIQUE, IS_ORDERED);
		g1 = createEGenericType(this.getDataRecordValue());
		g2 = createEGenericType();
		g1.getETypeArguments().add(g2);
		initEOperation(op, g1);

		// DataRecord has nine attributes, then a containment, a derived list and a derived
		// container reference.
		initEClass(dataRecordEClass, DataRecord.class, "DataRecord", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDataRecord_Description(), ecorePackage.getEString(), "description", null, 0, 1, DataRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataRecord_Visible(), ecorePackage.getEBoolean(), "visible", null, 0, 1, DataRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataRecord_ReadSecurityLevel(), ecorePackage.getEString(), "readSecurityLevel", null, 0, 1, DataRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataRecord_WriteSecurityLevel(), ecorePackage.getEString(), "writeSecurityLevel", null, 0, 1, DataRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataRecord_LastReadingCausedException(), ecorePackage.getEBoolean(), "lastReadingCausedException", null, 0, 1, DataRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataRecord_LastReadingException(), ecorePackage.getEString(), "lastReadingException", null, 0, 1, DataRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataRecord_DiagServiceShortName(), ecorePackage.getEString(), "diagServiceShortName", null, 0, 1, DataRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataRecord_DiagServiceLongName(), ecorePackage.getEString(), "diagServiceLongName", null, 0, 1, DataRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataRecord_DiagServiceDescription(), ecorePackage.getEString(), "diagServiceDescription", null, 0, 1, DataRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A DataRecord contains at most one DataRecordValue.
		initEReference(getDataRecord_DataRecordValue(), this.getDataRecordValue(), null, "dataRecordValue", null, 0, 1, DataRecord.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Registers DataRecordValue's name attribute as the key of this reference.
		getDataRecord_DataRecordValue().getEKeys().add(this.getDataRecordValue_Name());
		// Unlike the other allDataRecordValues references, this one bounds its wildcard, which
		// gives DataRecordValue<? extends ValueType>.
		g1 = createEGenericType(this.getDataRecordValue());
		g2 = createEGenericType();
		g1.getETypeArguments().add(g2);
		g3 = createEGenericType(this.getValueType());
		g2.setEUpperBound(g3);
		initEReference(getDataRecord_AllDataRecordValues(), g1, null, "allDataRecordValues", null, 0, -1, DataRecord.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// A derived, read-only single reference to Device. It is not declared as the opposite of
		// any containment in this package.
		initEReference(getDataRecord_DeviceContainer(), this.getDevice(), null, "deviceContainer", null, 0, 1, DataRecord.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		// Error is marked abstract.
		initEClass(errorEClass, com.quaterio.diagfw.model.core.Error.class, "Error", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Declared as the opposite of Device.errors and does not resolve proxies. It is the
		// non-containment end of that pair.
		initEReference(getError_Parent(), this.getDevice(), this.getDevice_Errors(), "parent", null, 0, 1, com.quaterio.diagfw.model.core.Error.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// DataRecordValue is abstract; concrete value classes such as CompositeDataRecordValue
		// extend it.
		initEClass(dataRecordValueEClass, DataRecordValue.class, "DataRecordValue", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDataRecordValue_Name(), ecorePackage.getEString(), "name", null, 0, 1, DataRecordValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		g1 = createEGenericType(dataRecordValueEClass_T);
		// value's type is the type parameter T itself, wrapped in the generic type g1.
		initEAttribute(getDataRecordValue_Value(), g1, "value", null, 0, 1, DataRecordValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Like DataRecord.deviceContainer, this is a derived, read-only single reference to
		// Device.
		initEReference(getDataRecordValue_DeviceContainer(), this.getDevice(), null, "deviceContainer", null, 0, 1, DataRecordValue.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		// CompositeDataRecordValue is concrete, unlike its supertype.
		initEClass(compositeDataRecordValueEClass, CompositeDataRecordValue.class, "CompositeDataRecordValue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// children contains further DataRecordValue objects, so composite values nest into a tree.
		initEReference(getCompositeDataRecordValue_Children(), this.getDataRecordValue(), null, "children", null, 0, -1, CompositeDataRecordValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(virtualVCIEClass, VirtualVCI.class, "VirtualVCI", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// delegate points at another VCI without owning it. It resolves proxies, so the target may
		// live in a different resource.
		initEReference(getVirtualVCI_Delegate(), this.getVCI(), null, "delegate", null, 0, 1, VirtualVCI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(deviceStatusEEnum, DeviceStatus.class, "DeviceStatus");
		// Literals are added in this order, which becomes their order in the enum's literal list;
		// each comes from the DeviceStatus Java enum.
		addEEnumLiteral(deviceStatusEEnum, DeviceStatus.ONLINE);
		addEEnumLiteral(deviceStatusEEnum, DeviceStatus.OFFLINE);
		// After the literals, ValueType is bound to java.lang.Object and marked serializable. Then
		// createResource places the package in a resource under its namespace URI, so its
		// classifiers can be referred to by URI.
		addEEnumLiteral(deviceStatusEEnum, DeviceStatus.ERROR);

		// Initialize data types
		initEDataType(valueTypeEDataType, Object.class, "ValueType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://core.diagfw.quaterio.com/1.0");
	}

} //CorePackageImpl
