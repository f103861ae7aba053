package com.quaterio.diagfw.model.dtc.impl;

import com.quaterio.appfw.basemodel.BasemodelPackage;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.impl.CorePackageImpl;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.impl.DataRecordPackageImpl;
import com.quaterio.diagfw.model.dtc.DTC;
import com.quaterio.diagfw.model.dtc.DtcFactory;
import com.quaterio.diagfw.model.dtc.DtcPackage;
import com.quaterio.diagfw.model.dtc.FreezeFrame;
import com.quaterio.diagfw.model.metadataEcore.MetadataPackage;
import com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class DtcPackageImpl extends EPackageImpl implements DtcPackage {
	private EClass dtcEClass = null;

	private EClass freezeFrameEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.quaterio.diagfw.model.dtc.DtcPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private DtcPackageImpl() {
		super(eNS_URI, DtcFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static DtcPackage init() {
		if (isInited) return (DtcPackage)EPackage.Registry.INSTANCE.getEPackage(DtcPackage.eNS_URI);

		// Obtain or create and register package
		DtcPackageImpl theDtcPackage = (DtcPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof DtcPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new DtcPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		BasemodelPackage.eINSTANCE.eClass();

		// Obtain or create and register interdependencies
		CorePackageImpl theCorePackage = (CorePackageImpl)(EPackage.Registry.INSTANCE.getEPackage(CorePackage.eNS_URI) instanceof CorePackageImpl ? EPackage.Registry.INSTANCE.getEPackage(CorePackage.eNS_URI) : CorePackage.eINSTANCE);
		MetadataPackageImpl theMetadataPackage = (MetadataPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(MetadataPackage.eNS_URI) instanceof MetadataPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(MetadataPackage.eNS_URI) : MetadataPackage.eINSTANCE);
		DataRecordPackageImpl theDataRecordPackage = (DataRecordPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(DataRecordPackage.eNS_URI) instanceof DataRecordPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(DataRecordPackage.eNS_URI) : DataRecordPackage.eINSTANCE);

		// Create package meta-data objects
		theDtcPackage.createPackageContents();
		theCorePackage.createPackageContents();
		theMetadataPackage.createPackageContents();
		theDataRecordPackage.createPackageContents();

		// Initialize created meta-data
		theDtcPackage.initializePackageContents();
		theCorePackage.initializePackageContents();
		theMetadataPackage.initializePackageContents();
		theDataRecordPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theDtcPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(DtcPackage.eNS_URI, theDtcPackage);
		return theDtcPackage;
	}

	@Override
	public EClass getDTC() {
		return dtcEClass;
	}

	@Override
	public EAttribute getDTC_ID() {
		return (EAttribute)dtcEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getDTC_Name() {
		return (EAttribute)dtcEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getDTC_Status() {
		return (EAttribute)dtcEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getDTC_TotalErrorDuration() {
		return (EAttribute)dtcEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getDTC_TotalOverrideDuration() {
		return (EAttribute)dtcEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getDTC_FreezeFrames() {
		return (EReference)dtcEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getDTC_Description() {
		return (EAttribute)dtcEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getDTC_RecordNumber() {
		return (EAttribute)dtcEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getDTC_DetailedDescription() {
		return (EAttribute)dtcEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EClass getFreezeFrame() {
		return freezeFrameEClass;
	}

	@Override
	public EAttribute getFreezeFrame_Time() {
		return (EAttribute)freezeFrameEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getFreezeFrame_Properties() {
		return (EReference)freezeFrameEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public DtcFactory getDtcFactory() {
		return (DtcFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		dtcEClass = createEClass(DTC);
		createEAttribute(dtcEClass, DTC__ID);
		createEAttribute(dtcEClass, DTC__NAME);
		createEAttribute(dtcEClass, DTC__STATUS);
		createEAttribute(dtcEClass, DTC__TOTAL_ERROR_DURATION);
		createEAttribute(dtcEClass, DTC__TOTAL_OVERRIDE_DURATION);
		createEReference(dtcEClass, DTC__FREEZE_FRAMES);
		createEAttribute(dtcEClass, DTC__DESCRIPTION);
		createEAttribute(dtcEClass, DTC__RECORD_NUMBER);
		createEAttribute(dtcEClass, DTC__DETAILED_DESCRIPTION);

		freezeFrameEClass = createEClass(FREEZE_FRAME);
		createEAttribute(freezeFrameEClass, FREEZE_FRAME__TIME);
		createEReference(freezeFrameEClass, FREEZE_FRAME__PROPERTIES);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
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
		CorePackage theCorePackage = (CorePackage)EPackage.Registry.INSTANCE.getEPackage(CorePackage.eNS_URI);

		// Add supertypes to classes
		dtcEClass.getESuperTypes().add(theCorePackage.getError());

		// Initialize classes and features; add operations and parameters
		initEClass(dtcEClass, DTC.class, "DTC", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDTC_ID(), ecorePackage.getELong(), "ID", null, 0, 1, DTC.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDTC_Name(), ecorePackage.getEString(), "name", null, 0, 1, DTC.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDTC_Status(), ecorePackage.getEInt(), "status", null, 0, 1, DTC.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDTC_TotalErrorDuration(), ecorePackage.getEInt(), "totalErrorDuration", null, 0, 1, DTC.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDTC_TotalOverrideDuration(), ecorePackage.getEInt(), "totalOverrideDuration", null, 0, 1, DTC.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDTC_FreezeFrames(), this.getFreezeFrame(), null, "freezeFrames", null, 0, -1, DTC.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDTC_Description(), ecorePackage.getEString(), "description", null, 0, 1, DTC.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDTC_RecordNumber(), ecorePackage.getEString(), "recordNumber", null, 0, 1, DTC.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDTC_DetailedDescription(), ecorePackage.getEString(), "detailedDescription", null, 0, 1, DTC.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(freezeFrameEClass, FreezeFrame.class, "FreezeFrame", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFreezeFrame_Time(), ecorePackage.getELong(), "time", null, 0, 1, FreezeFrame.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		EGenericType g1 = createEGenericType(theCorePackage.getDataRecordValue());
		EGenericType g2 = createEGenericType();
		g1.getETypeArguments().add(g2);
		initEReference(getFreezeFrame_Properties(), g1, null, "properties", null, 0, -1, FreezeFrame.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);
	}

} //DtcPackageImpl
