// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel.impl;

import com.quaterio.appfw.basemodel.BasemodelFactory;
import com.quaterio.appfw.basemodel.BasemodelPackage;
import com.quaterio.appfw.basemodel.Identifiable;
import com.quaterio.appfw.basemodel.Image;
import com.quaterio.appfw.basemodel.MetaData;
import com.quaterio.appfw.basemodel.filter.CompositeFilter;
import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.filter.Operator;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.navigation.StaticNavElement;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!-- end-user-doc -->
 * @generated
 */
public class BasemodelPackageImpl extends EPackageImpl implements BasemodelPackage {
	private EClass identifiableEClass = null;
	private EClass metaDataEClass = null;
	private EClass imageEClass = null;
	private EClass filterEClass = null;
	private EClass compositeFilterEClass = null;
	private EClass navElementEClass = null;
	private EClass staticNavElementEClass = null;
	private EEnum operatorEEnum = null;

	/** @generated */
	private BasemodelPackageImpl() {
		super(eNS_URI, BasemodelFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * @generated
	 */
	public static BasemodelPackage init() {
		if (isInited) return (BasemodelPackage)EPackage.Registry.INSTANCE.getEPackage(BasemodelPackage.eNS_URI);

		Object registeredBasemodelPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		BasemodelPackageImpl theBasemodelPackage = registeredBasemodelPackage instanceof BasemodelPackageImpl ? (BasemodelPackageImpl)registeredBasemodelPackage : new BasemodelPackageImpl();

		isInited = true;

		theBasemodelPackage.createPackageContents();
		theBasemodelPackage.initializePackageContents();
		theBasemodelPackage.freeze();

		EPackage.Registry.INSTANCE.put(BasemodelPackage.eNS_URI, theBasemodelPackage);
		return theBasemodelPackage;
	}

	public EClass getIdentifiable() { return identifiableEClass; }
	public EAttribute getIdentifiable_Id() { return (EAttribute)identifiableEClass.getEStructuralFeatures().get(0); }
	public EClass getMetaData() { return metaDataEClass; }
	public EClass getImage() { return imageEClass; }
	public EAttribute getImage_Url() { return (EAttribute)imageEClass.getEStructuralFeatures().get(0); }
	public EClass getFilter() { return filterEClass; }
	public EAttribute getFilter_Name() { return (EAttribute)filterEClass.getEStructuralFeatures().get(0); }
	public EAttribute getFilter_Description() { return (EAttribute)filterEClass.getEStructuralFeatures().get(1); }
	public EClass getCompositeFilter() { return compositeFilterEClass; }
	public EReference getCompositeFilter_Children() { return (EReference)compositeFilterEClass.getEStructuralFeatures().get(0); }
	public EAttribute getCompositeFilter_Operator() { return (EAttribute)compositeFilterEClass.getEStructuralFeatures().get(1); }
	public EClass getNavElement() { return navElementEClass; }
	public EAttribute getNavElement_Name() { return (EAttribute)navElementEClass.getEStructuralFeatures().get(0); }
	public EAttribute getNavElement_Description() { return (EAttribute)navElementEClass.getEStructuralFeatures().get(1); }
	public EAttribute getNavElement_ReferenceId() { return (EAttribute)navElementEClass.getEStructuralFeatures().get(2); }
	public EAttribute getNavElement_Enabled() { return (EAttribute)navElementEClass.getEStructuralFeatures().get(3); }
	public EReference getNavElement_Filter() { return (EReference)navElementEClass.getEStructuralFeatures().get(4); }
	public EReference getNavElement_Children() { return (EReference)navElementEClass.getEStructuralFeatures().get(5); }
	public EReference getNavElement_Parent() { return (EReference)navElementEClass.getEStructuralFeatures().get(6); }
	public EReference getNavElement_MetaData() { return (EReference)navElementEClass.getEStructuralFeatures().get(7); }
	public EClass getStaticNavElement() { return staticNavElementEClass; }
	public EEnum getOperator() { return operatorEEnum; }
	public BasemodelFactory getBasemodelFactory() { return (BasemodelFactory)getEFactoryInstance(); }

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		identifiableEClass = createEClass(IDENTIFIABLE);
		createEAttribute(identifiableEClass, IDENTIFIABLE__ID);

		metaDataEClass = createEClass(META_DATA);

		imageEClass = createEClass(IMAGE);
		createEAttribute(imageEClass, IMAGE__URL);

		filterEClass = createEClass(FILTER);
		createEAttribute(filterEClass, FILTER__NAME);
		createEAttribute(filterEClass, FILTER__DESCRIPTION);

		compositeFilterEClass = createEClass(COMPOSITE_FILTER);
		createEReference(compositeFilterEClass, COMPOSITE_FILTER__CHILDREN);
		createEAttribute(compositeFilterEClass, COMPOSITE_FILTER__OPERATOR);

		navElementEClass = createEClass(NAV_ELEMENT);
		createEAttribute(navElementEClass, NAV_ELEMENT__NAME);
		createEAttribute(navElementEClass, NAV_ELEMENT__DESCRIPTION);
		createEAttribute(navElementEClass, NAV_ELEMENT__REFERENCE_ID);
		createEAttribute(navElementEClass, NAV_ELEMENT__ENABLED);
		createEReference(navElementEClass, NAV_ELEMENT__FILTER);
		createEReference(navElementEClass, NAV_ELEMENT__CHILDREN);
		createEReference(navElementEClass, NAV_ELEMENT__PARENT);
		createEReference(navElementEClass, NAV_ELEMENT__META_DATA);

		staticNavElementEClass = createEClass(STATIC_NAV_ELEMENT);

		operatorEEnum = createEEnum(OPERATOR);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		metaDataEClass.getESuperTypes().add(this.getIdentifiable());
		imageEClass.getESuperTypes().add(this.getMetaData());
		filterEClass.getESuperTypes().add(this.getIdentifiable());
		compositeFilterEClass.getESuperTypes().add(this.getFilter());
		navElementEClass.getESuperTypes().add(this.getIdentifiable());
		staticNavElementEClass.getESuperTypes().add(this.getNavElement());

		initEClass(identifiableEClass, Identifiable.class, "Identifiable", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIdentifiable_Id(), ecorePackage.getEString(), "id", null, 0, 1, Identifiable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(metaDataEClass, MetaData.class, "MetaData", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(imageEClass, Image.class, "Image", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getImage_Url(), ecorePackage.getEString(), "url", null, 0, 1, Image.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(filterEClass, Filter.class, "Filter", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFilter_Name(), ecorePackage.getEString(), "name", null, 0, 1, Filter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFilter_Description(), ecorePackage.getEString(), "description", null, 0, 1, Filter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		addEOperation(filterEClass, ecorePackage.getEBoolean(), "isValid", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(compositeFilterEClass, CompositeFilter.class, "CompositeFilter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCompositeFilter_Children(), this.getFilter(), null, "children", null, 0, -1, CompositeFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCompositeFilter_Operator(), this.getOperator(), "operator", null, 0, 1, CompositeFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(navElementEClass, NavElement.class, "NavElement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNavElement_Name(), ecorePackage.getEString(), "name", null, 0, 1, NavElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNavElement_Description(), ecorePackage.getEString(), "description", null, 0, 1, NavElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNavElement_ReferenceId(), ecorePackage.getEString(), "referenceId", null, 0, 1, NavElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNavElement_Enabled(), ecorePackage.getEBoolean(), "enabled", "true", 0, 1, NavElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNavElement_Filter(), this.getFilter(), null, "filter", null, 0, 1, NavElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNavElement_Children(), this.getNavElement(), this.getNavElement_Parent(), "children", null, 0, -1, NavElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNavElement_Parent(), this.getNavElement(), this.getNavElement_Children(), "parent", null, 0, 1, NavElement.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNavElement_MetaData(), this.getMetaData(), null, "metaData", null, 0, -1, NavElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(staticNavElementEClass, StaticNavElement.class, "StaticNavElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEEnum(operatorEEnum, Operator.class, "Operator");
		addEEnumLiteral(operatorEEnum, Operator.AND);
		addEEnumLiteral(operatorEEnum, Operator.OR);

		createResource(eNS_URI);
	}
}
