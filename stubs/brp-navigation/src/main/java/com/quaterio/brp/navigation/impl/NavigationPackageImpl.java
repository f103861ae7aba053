// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation.impl;

import com.quaterio.appfw.basemodel.BasemodelPackage;
import com.quaterio.brp.navigation.Activatior;
import com.quaterio.brp.navigation.BvConnectedFilter;
import com.quaterio.brp.navigation.BvSelectedFilter;
import com.quaterio.brp.navigation.CdidFilter;
import com.quaterio.brp.navigation.EvConnectedFilter;
import com.quaterio.brp.navigation.EvSelectedFilter;
import com.quaterio.brp.navigation.NavigationFactory;
import com.quaterio.brp.navigation.NavigationPackage;
import com.quaterio.brp.navigation.OtxSequence;
import com.quaterio.brp.navigation.ParameterFilter;
import com.quaterio.brp.navigation.Point;
import com.quaterio.brp.navigation.VCISelectedFilter;
import com.quaterio.brp.navigation.Zone;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * @generated
 */
public class NavigationPackageImpl extends EPackageImpl implements NavigationPackage {
	/** @generated */
	private EClass otxSequenceEClass = null;

	/** @generated */
	private EClass activatiorEClass = null;

	/** @generated */
	private EClass zoneEClass = null;

	/** @generated */
	private EClass pointEClass = null;

	/** @generated */
	private EClass bvConnectedFilterEClass = null;

	/** @generated */
	private EClass bvSelectedFilterEClass = null;

	/** @generated */
	private EClass evConnectedFilterEClass = null;

	/** @generated */
	private EClass evSelectedFilterEClass = null;

	/** @generated */
	private EClass parameterFilterEClass = null;

	/** @generated */
	private EClass cdidFilterEClass = null;

	/** @generated */
	private EClass vCISelectedFilterEClass = null;

	/** @generated */
	private NavigationPackageImpl() {
		super(eNS_URI, NavigationFactory.eINSTANCE);
	}

	/** @generated */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * @generated
	 */
	public static NavigationPackage init() {
		if (isInited) return (NavigationPackage)EPackage.Registry.INSTANCE.getEPackage(NavigationPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredNavigationPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		NavigationPackageImpl theNavigationPackage = registeredNavigationPackage instanceof NavigationPackageImpl ? (NavigationPackageImpl)registeredNavigationPackage : new NavigationPackageImpl();

		isInited = true;

		// Initialize simple dependencies
		BasemodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theNavigationPackage.createPackageContents();

		// Initialize created meta-data
		theNavigationPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theNavigationPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(NavigationPackage.eNS_URI, theNavigationPackage);
		return theNavigationPackage;
	}

	/** @generated */
	public EClass getOtxSequence() {
		return otxSequenceEClass;
	}

	/** @generated */
	public EAttribute getOtxSequence_OtxId() {
		return (EAttribute)otxSequenceEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getOtxSequence_StateOtxId() {
		return (EAttribute)otxSequenceEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EAttribute getOtxSequence_StateParamName() {
		return (EAttribute)otxSequenceEClass.getEStructuralFeatures().get(2);
	}

	/** @generated */
	public EClass getActivatior() {
		return activatiorEClass;
	}

	/** @generated */
	public EAttribute getActivatior_Image() {
		return (EAttribute)activatiorEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EClass getZone() {
		return zoneEClass;
	}

	/** @generated */
	public EAttribute getZone_Image() {
		return (EAttribute)zoneEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getZone_OnClickOTX() {
		return (EAttribute)zoneEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EAttribute getZone_OnClickParams() {
		return (EAttribute)zoneEClass.getEStructuralFeatures().get(2);
	}

	/** @generated */
	public EAttribute getZone_OnOverOTX() {
		return (EAttribute)zoneEClass.getEStructuralFeatures().get(3);
	}

	/** @generated */
	public EAttribute getZone_OnOverParams() {
		return (EAttribute)zoneEClass.getEStructuralFeatures().get(4);
	}

	/** @generated */
	public EReference getZone_OnOverTarget() {
		return (EReference)zoneEClass.getEStructuralFeatures().get(5);
	}

	/** @generated */
	public EClass getPoint() {
		return pointEClass;
	}

	/** @generated */
	public EAttribute getPoint_X() {
		return (EAttribute)pointEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getPoint_Y() {
		return (EAttribute)pointEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EClass getBvConnectedFilter() {
		return bvConnectedFilterEClass;
	}

	/** @generated */
	public EAttribute getBvConnectedFilter_BvName() {
		return (EAttribute)bvConnectedFilterEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EClass getBvSelectedFilter() {
		return bvSelectedFilterEClass;
	}

	/** @generated */
	public EAttribute getBvSelectedFilter_BvName() {
		return (EAttribute)bvSelectedFilterEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EClass getEvConnectedFilter() {
		return evConnectedFilterEClass;
	}

	/** @generated */
	public EAttribute getEvConnectedFilter_EvName() {
		return (EAttribute)evConnectedFilterEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EClass getEvSelectedFilter() {
		return evSelectedFilterEClass;
	}

	/** @generated */
	public EAttribute getEvSelectedFilter_EvName() {
		return (EAttribute)evSelectedFilterEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EClass getParameterFilter() {
		return parameterFilterEClass;
	}

	/** @generated */
	public EAttribute getParameterFilter_BvName() {
		return (EAttribute)parameterFilterEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getParameterFilter_ParameterName() {
		return (EAttribute)parameterFilterEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EAttribute getParameterFilter_ParameterValue() {
		return (EAttribute)parameterFilterEClass.getEStructuralFeatures().get(2);
	}

	/** @generated */
	public EClass getCdidFilter() {
		return cdidFilterEClass;
	}

	/** @generated */
	public EAttribute getCdidFilter_CDIDElement() {
		return (EAttribute)cdidFilterEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getCdidFilter_Value() {
		return (EAttribute)cdidFilterEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EClass getVCISelectedFilter() {
		return vCISelectedFilterEClass;
	}

	/** @generated */
	public EAttribute getVCISelectedFilter_VciName() {
		return (EAttribute)vCISelectedFilterEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public NavigationFactory getNavigationFactory() {
		return (NavigationFactory)getEFactoryInstance();
	}

	/** @generated */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is guarded to have no affect on any invocation but its first.
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		otxSequenceEClass = createEClass(OTX_SEQUENCE);
		createEAttribute(otxSequenceEClass, OTX_SEQUENCE__OTX_ID);
		createEAttribute(otxSequenceEClass, OTX_SEQUENCE__STATE_OTX_ID);
		createEAttribute(otxSequenceEClass, OTX_SEQUENCE__STATE_PARAM_NAME);

		activatiorEClass = createEClass(ACTIVATIOR);
		createEAttribute(activatiorEClass, ACTIVATIOR__IMAGE);

		zoneEClass = createEClass(ZONE);
		createEAttribute(zoneEClass, ZONE__IMAGE);
		createEAttribute(zoneEClass, ZONE__ON_CLICK_OTX);
		createEAttribute(zoneEClass, ZONE__ON_CLICK_PARAMS);
		createEAttribute(zoneEClass, ZONE__ON_OVER_OTX);
		createEAttribute(zoneEClass, ZONE__ON_OVER_PARAMS);
		createEReference(zoneEClass, ZONE__ON_OVER_TARGET);

		pointEClass = createEClass(POINT);
		createEAttribute(pointEClass, POINT__X);
		createEAttribute(pointEClass, POINT__Y);

		bvConnectedFilterEClass = createEClass(BV_CONNECTED_FILTER);
		createEAttribute(bvConnectedFilterEClass, BV_CONNECTED_FILTER__BV_NAME);

		bvSelectedFilterEClass = createEClass(BV_SELECTED_FILTER);
		createEAttribute(bvSelectedFilterEClass, BV_SELECTED_FILTER__BV_NAME);

		evConnectedFilterEClass = createEClass(EV_CONNECTED_FILTER);
		createEAttribute(evConnectedFilterEClass, EV_CONNECTED_FILTER__EV_NAME);

		evSelectedFilterEClass = createEClass(EV_SELECTED_FILTER);
		createEAttribute(evSelectedFilterEClass, EV_SELECTED_FILTER__EV_NAME);

		parameterFilterEClass = createEClass(PARAMETER_FILTER);
		createEAttribute(parameterFilterEClass, PARAMETER_FILTER__BV_NAME);
		createEAttribute(parameterFilterEClass, PARAMETER_FILTER__PARAMETER_NAME);
		createEAttribute(parameterFilterEClass, PARAMETER_FILTER__PARAMETER_VALUE);

		cdidFilterEClass = createEClass(CDID_FILTER);
		createEAttribute(cdidFilterEClass, CDID_FILTER__C_DID_ELEMENT);
		createEAttribute(cdidFilterEClass, CDID_FILTER__VALUE);

		vCISelectedFilterEClass = createEClass(VCI_SELECTED_FILTER);
		createEAttribute(vCISelectedFilterEClass, VCI_SELECTED_FILTER__VCI_NAME);
	}

	/** @generated */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This method is guarded to have no affect on any invocation but its first.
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
		BasemodelPackage theBasemodelPackage = (BasemodelPackage)EPackage.Registry.INSTANCE.getEPackage(BasemodelPackage.eNS_URI);

		// Add supertypes to classes
		otxSequenceEClass.getESuperTypes().add(theBasemodelPackage.getStaticNavElement());
		activatiorEClass.getESuperTypes().add(theBasemodelPackage.getStaticNavElement());
		zoneEClass.getESuperTypes().add(theBasemodelPackage.getStaticNavElement());
		pointEClass.getESuperTypes().add(theBasemodelPackage.getStaticNavElement());
		bvConnectedFilterEClass.getESuperTypes().add(theBasemodelPackage.getFilter());
		bvSelectedFilterEClass.getESuperTypes().add(theBasemodelPackage.getFilter());
		evConnectedFilterEClass.getESuperTypes().add(theBasemodelPackage.getFilter());
		evSelectedFilterEClass.getESuperTypes().add(theBasemodelPackage.getFilter());
		parameterFilterEClass.getESuperTypes().add(theBasemodelPackage.getFilter());
		cdidFilterEClass.getESuperTypes().add(theBasemodelPackage.getFilter());
		vCISelectedFilterEClass.getESuperTypes().add(theBasemodelPackage.getFilter());

		// Initialize classes, features, and operations; add parameters
		initEClass(otxSequenceEClass, OtxSequence.class, "OtxSequence", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getOtxSequence_OtxId(), ecorePackage.getEString(), "otxId", null, 0, 1, OtxSequence.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getOtxSequence_StateOtxId(), ecorePackage.getEString(), "stateOtxId", null, 0, 1, OtxSequence.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getOtxSequence_StateParamName(), ecorePackage.getEString(), "stateParamName", null, 0, 1, OtxSequence.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(activatiorEClass, Activatior.class, "Activatior", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getActivatior_Image(), ecorePackage.getEString(), "image", null, 0, 1, Activatior.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(zoneEClass, Zone.class, "Zone", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getZone_Image(), ecorePackage.getEString(), "image", null, 0, 1, Zone.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getZone_OnClickOTX(), ecorePackage.getEString(), "onClickOTX", null, 0, 1, Zone.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getZone_OnClickParams(), ecorePackage.getEString(), "onClickParams", null, 0, 1, Zone.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getZone_OnOverOTX(), ecorePackage.getEString(), "onOverOTX", null, 0, 1, Zone.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getZone_OnOverParams(), ecorePackage.getEString(), "onOverParams", null, 0, 1, Zone.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getZone_OnOverTarget(), theBasemodelPackage.getNavElement(), null, "onOverTarget", null, 0, 1, Zone.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(pointEClass, Point.class, "Point", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPoint_X(), ecorePackage.getEBigInteger(), "x", null, 0, 1, Point.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPoint_Y(), ecorePackage.getEBigInteger(), "y", null, 0, 1, Point.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(bvConnectedFilterEClass, BvConnectedFilter.class, "BvConnectedFilter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBvConnectedFilter_BvName(), ecorePackage.getEString(), "bvName", null, 0, 1, BvConnectedFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(bvSelectedFilterEClass, BvSelectedFilter.class, "BvSelectedFilter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBvSelectedFilter_BvName(), ecorePackage.getEString(), "bvName", null, 0, 1, BvSelectedFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(evConnectedFilterEClass, EvConnectedFilter.class, "EvConnectedFilter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEvConnectedFilter_EvName(), ecorePackage.getEString(), "evName", null, 0, 1, EvConnectedFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(evSelectedFilterEClass, EvSelectedFilter.class, "EvSelectedFilter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEvSelectedFilter_EvName(), ecorePackage.getEString(), "evName", null, 0, 1, EvSelectedFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(parameterFilterEClass, ParameterFilter.class, "ParameterFilter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getParameterFilter_BvName(), ecorePackage.getEString(), "bvName", null, 0, 1, ParameterFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterFilter_ParameterName(), ecorePackage.getEString(), "parameterName", null, 0, 1, ParameterFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterFilter_ParameterValue(), ecorePackage.getEString(), "parameterValue", null, 0, 1, ParameterFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(cdidFilterEClass, CdidFilter.class, "CdidFilter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCdidFilter_CDIDElement(), ecorePackage.getEString(), "cDIDElement", null, 0, 1, CdidFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCdidFilter_Value(), ecorePackage.getEString(), "value", null, 0, 1, CdidFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(vCISelectedFilterEClass, VCISelectedFilter.class, "VCISelectedFilter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getVCISelectedFilter_VciName(), ecorePackage.getEString(), "vciName", null, 0, 1, VCISelectedFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);
	}
}
