/*
 * Builds and registers the Ecore metamodel for data record values: an abstract generic Value and
 * NumberValue hierarchy with integer, double, string and date kinds, plus watch lists, their
 * elements and views. init() obtains or constructs the singleton. It then runs
 * createPackageContents on it and on the core, DTC and metadata packages, and only after that runs
 * initializePackageContents on each, freezes this package and puts it in the global registry.
 * createPackageContents makes the classes and their features in a fixed order, and the feature
 * getters rely on that order because they fetch features by position. initializePackageContents
 * then sets names, generic type parameters, supertypes, feature types and multiplicities.
 */
package com.quaterio.diagfw.model.datarecord.impl;

import com.quaterio.appfw.basemodel.BasemodelPackage;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.impl.CorePackageImpl;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.DateValue;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.NumberValue;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.datarecord.Value;
import com.quaterio.diagfw.model.datarecord.View;
import com.quaterio.diagfw.model.datarecord.WatchElement;
import com.quaterio.diagfw.model.datarecord.WatchList;
import com.quaterio.diagfw.model.dtc.DtcPackage;
import com.quaterio.diagfw.model.dtc.impl.DtcPackageImpl;
import com.quaterio.diagfw.model.metadataEcore.MetadataPackage;
import com.quaterio.diagfw.model.metadataEcore.impl.MetadataPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.ETypeParameter;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class DataRecordPackageImpl extends EPackageImpl implements DataRecordPackage {
	/**
	 * Classifier handles are filled by createPackageContents; until that method runs, the class
	 * getters below return null and the feature getters throw.
	 */
	private EClass numberValueEClass = null;

	private EClass integerValueEClass = null;

	private EClass doubleValueEClass = null;

	private EClass stringValueEClass = null;

	private EClass valueEClass = null;

	private EClass watchListEClass = null;

	private EClass watchElementEClass = null;

	private EClass viewEClass = null;

	private EClass dateValueEClass = null;

	/**
	 * These data types are backed by existing Java classes (Exception and Number) rather than
	 * generated ones; NumberType is the bound of NumberValue's type parameter.
	 */
	private EDataType exceptionEDataType = null;

	private EDataType numberTypeEDataType = null;

	/**
	 * Private so that instances come only from init(); passes the namespace URI and the factory
	 * singleton to the base package.
	 */
	private DataRecordPackageImpl() {
		super("http://datarecord.diagfw.quaterio.com/1.0", DataRecordFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by every call to init(); once it is true, init() only looks the package
	 * up in the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, initializes and registers the package together with the packages it depends on,
	 * or returns the already registered package.
	 */
	public static DataRecordPackage init() {
		// A second call, including a re-entrant one made while dependencies are still being set
		// up, skips construction and returns whatever the registry holds under this namespace URI.
		if (isInited)
			return (DataRecordPackage) EPackage.Registry.INSTANCE.getEPackage("http://datarecord.diagfw.quaterio.com/1.0");

		// Obtain or create and register package
		DataRecordPackageImpl theDataRecordPackage = (DataRecordPackageImpl) (EPackage.Registry.INSTANCE.get("http://datarecord.diagfw.quaterio.com/1.0") instanceof DataRecordPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://datarecord.diagfw.quaterio.com/1.0") : new DataRecordPackageImpl());

		// Set before any other package is touched, so a call back into init() during their setup
		// returns early instead of building a second instance.
		isInited = true;

		// Obtain or create and register interdependencies
		BasemodelPackage.eINSTANCE.eClass();
		// Reuses an implementation already in the registry, otherwise falls back to the package's
		// eINSTANCE, which the cast requires to be a CorePackageImpl; the DTC and metadata lookups
		// below follow the same pattern.
		CorePackageImpl theCorePackage = (CorePackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://core.diagfw.quaterio.com/1.0") instanceof CorePackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://core.diagfw.quaterio.com/1.0") : CorePackage.eINSTANCE);
		DtcPackageImpl theDtcPackage = (DtcPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://dtc.diagfw.quaterio.com/1.0") instanceof DtcPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://dtc.diagfw.quaterio.com/1.0") : DtcPackage.eINSTANCE);
		MetadataPackageImpl theMetadataPackage = (MetadataPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://metadataEcore.diagfw.quaterio.com/1.0") instanceof MetadataPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://metadataEcore.diagfw.quaterio.com/1.0") : MetadataPackage.eINSTANCE);

		// Create package meta-data objects
		theDataRecordPackage.createPackageContents();
		// All four packages create their classifiers before any of them is initialized, because
		// initialization here resolves core classifiers such as the value type and data record
		// value, and these must already exist.
		theCorePackage.createPackageContents();
		theDtcPackage.createPackageContents();
		theMetadataPackage.createPackageContents();

		// Initialize created meta-data
		theDataRecordPackage.initializePackageContents();
		theCorePackage.initializePackageContents();
		theDtcPackage.initializePackageContents();
		theMetadataPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theDataRecordPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://datarecord.diagfw.quaterio.com/1.0", theDataRecordPackage);
		// Only this package is frozen here, and the object returned is the same instance that was
		// just put in the registry.
		return theDataRecordPackage;
	}

	@Override
	public EClass getNumberValue() {
		// Returns the handle stored by createPackageContents, or null if that has not run yet.
		return numberValueEClass;
	}

	@Override
	public EAttribute getNumberValue_Unit() {
		// Features are fetched by position among the class's own declared features, which follows
		// the order of the create calls, not the feature ID passed there: unit has ID 6 but index
		// 0.
		return (EAttribute) numberValueEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getIntegerValue() {
		return integerValueEClass;
	}

	@Override
	public EAttribute getIntegerValue_MinimumValue() {
		// Positions 0 to 3 become minimumValue, maximumValue, sampleList and possibleValuesList
		// because initializePackageContents names each feature through these same getters, so the
		// position, not the name, ties the two methods together.
		return (EAttribute) integerValueEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getIntegerValue_MaximumValue() {
		return (EAttribute) integerValueEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getIntegerValue_SampleList() {
		return (EAttribute) integerValueEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getIntegerValue_PossibleValuesList() {
		return (EAttribute) integerValueEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getDoubleValue() {
		return doubleValueEClass;
	}

	@Override
	public EAttribute getDoubleValue_Radix() {
		// Radix and decimalPlaces are primitive ints at positions 0 and 1, while the bounds and
		// lists at positions 2 to 5 hold Double objects.
		return (EAttribute) doubleValueEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getDoubleValue_DecimalPlaces() {
		return (EAttribute) doubleValueEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getDoubleValue_MinimumValue() {
		return (EAttribute) doubleValueEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getDoubleValue_MaximumValue() {
		return (EAttribute) doubleValueEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getDoubleValue_SampleList() {
		return (EAttribute) doubleValueEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getDoubleValue_PossibleValuesList() {
		return (EAttribute) doubleValueEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getStringValue() {
		return stringValueEClass;
	}

	@Override
	public EAttribute getStringValue_SampleList() {
		return (EAttribute) stringValueEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getStringValue_PossibleValuesList() {
		return (EAttribute) stringValueEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getValue() {
		return valueEClass;
	}

	@Override
	public EAttribute getValue_ParameterShortName() {
		// Value's three own attributes sit at positions 0 to 2 of its feature list, even though
		// their feature IDs are 3 to 5.
		return (EAttribute) valueEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getValue_ParameterLongName() {
		return (EAttribute) valueEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getValue_ParameterDescription() {
		return (EAttribute) valueEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getWatchList() {
		return watchListEClass;
	}

	@Override
	public EReference getWatchList_Elements() {
		// The cast holds only because position 0 was created with createEReference; WatchElement
		// mixes a reference, an attribute and a reference at positions 0, 1 and 2.
		return (EReference) watchListEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getWatchElement() {
		return watchElementEClass;
	}

	@Override
	public EReference getWatchElement_Value() {
		return (EReference) watchElementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getWatchElement_UpdateRate() {
		return (EAttribute) watchElementEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getWatchElement_Graphs() {
		return (EReference) watchElementEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getView() {
		return viewEClass;
	}

	@Override
	public EAttribute getView_Id() {
		return (EAttribute) viewEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getView_Instance() {
		return (EAttribute) viewEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getDateValue() {
		return dateValueEClass;
	}

	@Override
	public EReference getDateValue_Day() {
		// Day, month and year are created as references, not attributes, so each of these getters
		// casts to EReference.
		return (EReference) dateValueEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getDateValue_Month() {
		return (EReference) dateValueEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getDateValue_Year() {
		return (EReference) dateValueEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EDataType getException() {
		return exceptionEDataType;
	}

	@Override
	public EDataType getNumberType() {
		// Used in initializePackageContents as the upper bound of NumberValue's type parameter T.
		return numberTypeEDataType;
	}

	@Override
	public DataRecordFactory getDataRecordFactory() {
		// Returns the factory passed to the constructor, read back through the base package and
		// cast to this package's factory type.
		return (DataRecordFactory) getEFactoryInstance();
	}

	/**
	 * Instance guard that turns later calls into no-ops, so the classes are never created a second
	 * time.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		numberValueEClass = createEClass(0);
		// Feature IDs count inherited features first: Value's own attributes take 3 to 5, so
		// NumberValue's single attribute is 6.
		createEAttribute(numberValueEClass, 6);

		// IntegerValue and DoubleValue both start at 7 because each inherits unit (6) through
		// NumberValue; the two sibling classes use the same ID range independently.
		integerValueEClass = createEClass(1);
		createEAttribute(integerValueEClass, 7);
		createEAttribute(integerValueEClass, 8);
		createEAttribute(integerValueEClass, 9);
		createEAttribute(integerValueEClass, 10);

		doubleValueEClass = createEClass(2);
		createEAttribute(doubleValueEClass, 7);
		createEAttribute(doubleValueEClass, 8);
		createEAttribute(doubleValueEClass, 9);
		createEAttribute(doubleValueEClass, 10);
		createEAttribute(doubleValueEClass, 11);
		createEAttribute(doubleValueEClass, 12);

		// StringValue extends Value directly rather than NumberValue, so its IDs begin at 6, as do
		// those of DateValue further down.
		stringValueEClass = createEClass(3);
		createEAttribute(stringValueEClass, 6);
		createEAttribute(stringValueEClass, 7);

		// Value is created after its subclasses; supertypes are linked only in
		// initializePackageContents, so creation order need not follow the hierarchy.
		valueEClass = createEClass(4);
		createEAttribute(valueEClass, 3);
		createEAttribute(valueEClass, 4);
		createEAttribute(valueEClass, 5);

		// WatchList, WatchElement and View get no supertype, so their feature IDs start at 0.
		watchListEClass = createEClass(5);
		createEReference(watchListEClass, 0);

		watchElementEClass = createEClass(6);
		createEReference(watchElementEClass, 0);
		createEAttribute(watchElementEClass, 1);
		createEReference(watchElementEClass, 2);

		viewEClass = createEClass(7);
		createEAttribute(viewEClass, 0);
		createEAttribute(viewEClass, 1);

		dateValueEClass = createEClass(8);
		createEReference(dateValueEClass, 6);
		createEReference(dateValueEClass, 7);
		createEReference(dateValueEClass, 8);

		// Create data types
		exceptionEDataType = createEDataType(9);
		// The data types take classifier IDs 9 and 10, after the nine classes numbered 0 to 8.
		numberTypeEDataType = createEDataType(10);
	}

	/**
	 * Separate guard so that the second phase also runs once, and only after createPackageContents
	 * has made the handles it fills in.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("datarecord");
		setNsPrefix("datarecord");
		setNsURI("http://datarecord.diagfw.quaterio.com/1.0");

		// Obtain other dependent packages
		CorePackage theCorePackage = (CorePackage) EPackage.Registry.INSTANCE.getEPackage("http://core.diagfw.quaterio.com/1.0");

		// Create type parameters
		ETypeParameter numberValueEClass_T = addETypeParameter(numberValueEClass, "T");
		// Both abstract generic classes declare a type parameter T; the bounds set next constrain
		// NumberValue's T to NumberType and Value's T to the core value type.
		ETypeParameter valueEClass_T = addETypeParameter(valueEClass, "T");

		// Set bounds for type parameters
		EGenericType g1 = createEGenericType(this.getNumberType());
		numberValueEClass_T.getEBounds().add(g1);
		g1 = createEGenericType(theCorePackage.getValueType());
		valueEClass_T.getEBounds().add(g1);

		// Add supertypes to classes
		g1 = createEGenericType(this.getValue());
		// NumberValue<T> extends Value<T>, passing its own T on as Value's type argument.
		EGenericType g2 = createEGenericType(numberValueEClass_T);
		g1.getETypeArguments().add(g2);
		numberValueEClass.getEGenericSuperTypes().add(g1);
		g1 = createEGenericType(this.getNumberValue());
		// IntegerValue binds T to Integer objects and DoubleValue binds it to Double objects,
		// which makes both of them concrete NumberValue kinds.
		g2 = createEGenericType(ecorePackage.getEIntegerObject());
		g1.getETypeArguments().add(g2);
		integerValueEClass.getEGenericSuperTypes().add(g1);
		g1 = createEGenericType(this.getNumberValue());
		g2 = createEGenericType(ecorePackage.getEDoubleObject());
		g1.getETypeArguments().add(g2);
		doubleValueEClass.getEGenericSuperTypes().add(g1);
		g1 = createEGenericType(this.getValue());
		// StringValue and DateValue bypass NumberValue and extend Value with String and Date as
		// type arguments.
		g2 = createEGenericType(ecorePackage.getEString());
		g1.getETypeArguments().add(g2);
		stringValueEClass.getEGenericSuperTypes().add(g1);
		// Value<T> itself extends the core package's DataRecordValue<T>, which links this
		// hierarchy into the core model.
		g1 = createEGenericType(theCorePackage.getDataRecordValue());
		g2 = createEGenericType(valueEClass_T);
		g1.getETypeArguments().add(g2);
		valueEClass.getEGenericSuperTypes().add(g1);
		g1 = createEGenericType(this.getValue());
		g2 = createEGenericType(ecorePackage.getEDate());
		g1.getETypeArguments().add(g2);
		dateValueEClass.getEGenericSuperTypes().add(g1);

		// Initialize classes and features; add operations and parameters
		initEClass(numberValueEClass, NumberValue.class, "NumberValue", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An upper bound of 1 makes a single-valued attribute; the bound -1 used on the sample and
		// possible-value lists means unbounded many.
		initEAttribute(getNumberValue_Unit(), ecorePackage.getEString(), "unit", null, 0, 1, NumberValue.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(integerValueEClass, IntegerValue.class, "IntegerValue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// These are Integer objects rather than int, so the minimum and maximum can stay null when
		// unset.
		initEAttribute(getIntegerValue_MinimumValue(), ecorePackage.getEIntegerObject(), "minimumValue", null, 0, 1, IntegerValue.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIntegerValue_MaximumValue(), ecorePackage.getEIntegerObject(), "maximumValue", null, 0, 1, IntegerValue.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIntegerValue_SampleList(), ecorePackage.getEIntegerObject(), "sampleList", null, 0, -1, IntegerValue.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIntegerValue_PossibleValuesList(), ecorePackage.getEIntegerObject(), "possibleValuesList", null, 0, -1,
				IntegerValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(doubleValueEClass, DoubleValue.class, "DoubleValue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Plain int attributes cannot be null, so radix and decimalPlaces read as 0 until they are
		// set.
		initEAttribute(getDoubleValue_Radix(), ecorePackage.getEInt(), "radix", null, 0, 1, DoubleValue.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDoubleValue_DecimalPlaces(), ecorePackage.getEInt(), "decimalPlaces", null, 0, 1, DoubleValue.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDoubleValue_MinimumValue(), ecorePackage.getEDoubleObject(), "minimumValue", null, 0, 1, DoubleValue.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDoubleValue_MaximumValue(), ecorePackage.getEDoubleObject(), "maximumValue", null, 0, 1, DoubleValue.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDoubleValue_SampleList(), ecorePackage.getEDoubleObject(), "sampleList", null, 0, -1, DoubleValue.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDoubleValue_PossibleValuesList(), ecorePackage.getEDoubleObject(), "possibleValuesList", null, 0, -1,
				DoubleValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(stringValueEClass, StringValue.class, "StringValue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getStringValue_SampleList(), ecorePackage.getEString(), "sampleList", null, 0, -1, StringValue.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStringValue_PossibleValuesList(), ecorePackage.getEString(), "possibleValuesList", null, 0, -1, StringValue.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(valueEClass, Value.class, "Value", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getValue_ParameterShortName(), ecorePackage.getEString(), "parameterShortName", null, 0, 1, Value.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getValue_ParameterLongName(), ecorePackage.getEString(), "parameterLongName", null, 0, 1, Value.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getValue_ParameterDescription(), ecorePackage.getEString(), "parameterDescription", null, 0, 1, Value.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(watchListEClass, WatchList.class, "WatchList", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Composite, so each element is owned by the list; adding an element to another container
		// moves it out of this one.
		initEReference(getWatchList_Elements(), this.getWatchElement(), null, "elements", null, 0, -1, WatchList.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(watchElementEClass, WatchElement.class, "WatchElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The value reference is typed DataRecordValue<? extends ValueType>, a wildcard bounded by
		// the core value type, so values of any type argument within that bound fit.
		g1 = createEGenericType(theCorePackage.getDataRecordValue());
		g2 = createEGenericType();
		g1.getETypeArguments().add(g2);
		EGenericType g3 = createEGenericType(theCorePackage.getValueType());
		g2.setEUpperBound(g3);
		// Unlike the other references here, this one is not composite and resolves proxies, so the
		// watched value is owned elsewhere and may sit in another resource.
		initEReference(getWatchElement_Value(), g1, null, "value", null, 0, 1, WatchElement.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWatchElement_UpdateRate(), ecorePackage.getEInt(), "updateRate", null, 0, 1, WatchElement.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Graphs are contained View objects, and a single watch element may hold any number of
		// them.
		initEReference(getWatchElement_Graphs(), this.getView(), null, "graphs", null, 0, -1, WatchElement.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(viewEClass, View.class, "View", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getView_Id(), ecorePackage.getEString(), "id", null, 0, 1, View.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient, so instance is left out when the model is saved; it holds an arbitrary Java
		// object only while the model is in memory.
		initEAttribute(getView_Instance(), ecorePackage.getEJavaObject(), "instance", null, 0, 1, View.class, IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dateValueEClass, DateValue.class, "DateValue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each date part is a contained IntegerValue, so a date carries its own bounds and sample
		// lists for each part.
		initEReference(getDateValue_Day(), this.getIntegerValue(), null, "day", null, 0, 1, DateValue.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDateValue_Month(), this.getIntegerValue(), null, "month", null, 0, 1, DateValue.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDateValue_Year(), this.getIntegerValue(), null, "year", null, 0, 1, DateValue.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize data types
		initEDataType(exceptionEDataType, Exception.class, "Exception", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// Both data types map to existing Java classes, so no instance class is generated for
		// them.
		initEDataType(numberTypeEDataType, Number.class, "NumberType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://datarecord.diagfw.quaterio.com/1.0");
	}

} //DataRecordPackageImpl
