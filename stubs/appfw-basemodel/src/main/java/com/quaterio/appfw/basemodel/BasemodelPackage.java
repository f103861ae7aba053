// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The base model: ids, meta data, filters and the navigation tree, one
 * package for the types of the {@code basemodel}, {@code filter} and {@code navigation} Java
 * packages. <!-- end-user-doc -->
 * @see com.quaterio.appfw.basemodel.BasemodelFactory
 * @model kind="package"
 * @generated
 */
public interface BasemodelPackage extends EPackage {
	/** @generated */
	String eNAME = "basemodel";
	/** @generated */
	String eNS_URI = "http://quaterio.com/basemodel/0.0.1/";
	/** @generated */
	String eNS_PREFIX = "basemodel";
	/** @generated */
	BasemodelPackage eINSTANCE = com.quaterio.appfw.basemodel.impl.BasemodelPackageImpl.init();

	/** @generated */
	int IDENTIFIABLE = 0;
	/** @generated */
	int IDENTIFIABLE__ID = 0;
	/** @generated */
	int IDENTIFIABLE_FEATURE_COUNT = 1;

	/** @generated */
	int META_DATA = 1;
	/** @generated */
	int META_DATA__ID = IDENTIFIABLE__ID;
	/** @generated */
	int META_DATA_FEATURE_COUNT = IDENTIFIABLE_FEATURE_COUNT + 0;

	/** @generated */
	int IMAGE = 2;
	/** @generated */
	int IMAGE__ID = META_DATA__ID;
	/** @generated */
	int IMAGE__URL = META_DATA_FEATURE_COUNT + 0;
	/** @generated */
	int IMAGE_FEATURE_COUNT = META_DATA_FEATURE_COUNT + 1;

	/** @generated */
	int FILTER = 3;
	/** @generated */
	int FILTER__ID = IDENTIFIABLE__ID;
	/** @generated */
	int FILTER__NAME = IDENTIFIABLE_FEATURE_COUNT + 0;
	/** @generated */
	int FILTER__DESCRIPTION = IDENTIFIABLE_FEATURE_COUNT + 1;
	/** @generated */
	int FILTER_FEATURE_COUNT = IDENTIFIABLE_FEATURE_COUNT + 2;

	/** @generated */
	int COMPOSITE_FILTER = 4;
	/** @generated */
	int COMPOSITE_FILTER__ID = FILTER__ID;
	/** @generated */
	int COMPOSITE_FILTER__NAME = FILTER__NAME;
	/** @generated */
	int COMPOSITE_FILTER__DESCRIPTION = FILTER__DESCRIPTION;
	/** @generated */
	int COMPOSITE_FILTER__CHILDREN = FILTER_FEATURE_COUNT + 0;
	/** @generated */
	int COMPOSITE_FILTER__OPERATOR = FILTER_FEATURE_COUNT + 1;
	/** @generated */
	int COMPOSITE_FILTER_FEATURE_COUNT = FILTER_FEATURE_COUNT + 2;

	/** @generated */
	int NAV_ELEMENT = 5;
	/** @generated */
	int NAV_ELEMENT__ID = IDENTIFIABLE__ID;
	/** @generated */
	int NAV_ELEMENT__NAME = IDENTIFIABLE_FEATURE_COUNT + 0;
	/** @generated */
	int NAV_ELEMENT__DESCRIPTION = IDENTIFIABLE_FEATURE_COUNT + 1;
	/** @generated */
	int NAV_ELEMENT__REFERENCE_ID = IDENTIFIABLE_FEATURE_COUNT + 2;
	/** @generated */
	int NAV_ELEMENT__ENABLED = IDENTIFIABLE_FEATURE_COUNT + 3;
	/** @generated */
	int NAV_ELEMENT__FILTER = IDENTIFIABLE_FEATURE_COUNT + 4;
	/** @generated */
	int NAV_ELEMENT__CHILDREN = IDENTIFIABLE_FEATURE_COUNT + 5;
	/** @generated */
	int NAV_ELEMENT__PARENT = IDENTIFIABLE_FEATURE_COUNT + 6;
	/** @generated */
	int NAV_ELEMENT__META_DATA = IDENTIFIABLE_FEATURE_COUNT + 7;
	/** @generated */
	int NAV_ELEMENT_FEATURE_COUNT = IDENTIFIABLE_FEATURE_COUNT + 8;

	/** @generated */
	int STATIC_NAV_ELEMENT = 6;
	/** @generated */
	int STATIC_NAV_ELEMENT_FEATURE_COUNT = NAV_ELEMENT_FEATURE_COUNT + 0;

	/** @generated */
	int OPERATOR = 7;

	/** @generated */
	EClass getIdentifiable();

	/** @generated */
	EAttribute getIdentifiable_Id();

	/** @generated */
	EClass getMetaData();

	/** @generated */
	EClass getImage();

	/** @generated */
	EAttribute getImage_Url();

	/** @generated */
	EClass getFilter();

	/** @generated */
	EAttribute getFilter_Name();

	/** @generated */
	EAttribute getFilter_Description();

	/** @generated */
	EClass getCompositeFilter();

	/** @generated */
	EReference getCompositeFilter_Children();

	/** @generated */
	EAttribute getCompositeFilter_Operator();

	/** @generated */
	EClass getNavElement();

	/** @generated */
	EAttribute getNavElement_Name();

	/** @generated */
	EAttribute getNavElement_Description();

	/** @generated */
	EAttribute getNavElement_ReferenceId();

	/** @generated */
	EAttribute getNavElement_Enabled();

	/** @generated */
	EReference getNavElement_Filter();

	/** @generated */
	EReference getNavElement_Children();

	/** @generated */
	EReference getNavElement_Parent();

	/** @generated */
	EReference getNavElement_MetaData();

	/** @generated */
	EClass getStaticNavElement();

	/** @generated */
	EEnum getOperator();

	/** @generated */
	BasemodelFactory getBasemodelFactory();

	/**
	 * <!-- begin-user-doc --> Defines literals for the meta objects. <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/** @generated */
		EClass IDENTIFIABLE = eINSTANCE.getIdentifiable();
		/** @generated */
		EAttribute IDENTIFIABLE__ID = eINSTANCE.getIdentifiable_Id();
		/** @generated */
		EClass META_DATA = eINSTANCE.getMetaData();
		/** @generated */
		EClass IMAGE = eINSTANCE.getImage();
		/** @generated */
		EAttribute IMAGE__URL = eINSTANCE.getImage_Url();
		/** @generated */
		EClass FILTER = eINSTANCE.getFilter();
		/** @generated */
		EAttribute FILTER__NAME = eINSTANCE.getFilter_Name();
		/** @generated */
		EAttribute FILTER__DESCRIPTION = eINSTANCE.getFilter_Description();
		/** @generated */
		EClass COMPOSITE_FILTER = eINSTANCE.getCompositeFilter();
		/** @generated */
		EReference COMPOSITE_FILTER__CHILDREN = eINSTANCE.getCompositeFilter_Children();
		/** @generated */
		EAttribute COMPOSITE_FILTER__OPERATOR = eINSTANCE.getCompositeFilter_Operator();
		/** @generated */
		EClass NAV_ELEMENT = eINSTANCE.getNavElement();
		/** @generated */
		EAttribute NAV_ELEMENT__NAME = eINSTANCE.getNavElement_Name();
		/** @generated */
		EAttribute NAV_ELEMENT__DESCRIPTION = eINSTANCE.getNavElement_Description();
		/** @generated */
		EAttribute NAV_ELEMENT__REFERENCE_ID = eINSTANCE.getNavElement_ReferenceId();
		/** @generated */
		EAttribute NAV_ELEMENT__ENABLED = eINSTANCE.getNavElement_Enabled();
		/** @generated */
		EReference NAV_ELEMENT__FILTER = eINSTANCE.getNavElement_Filter();
		/** @generated */
		EReference NAV_ELEMENT__CHILDREN = eINSTANCE.getNavElement_Children();
		/** @generated */
		EReference NAV_ELEMENT__PARENT = eINSTANCE.getNavElement_Parent();
		/** @generated */
		EReference NAV_ELEMENT__META_DATA = eINSTANCE.getNavElement_MetaData();
		/** @generated */
		EClass STATIC_NAV_ELEMENT = eINSTANCE.getStaticNavElement();
		/** @generated */
		EEnum OPERATOR = eINSTANCE.getOperator();
	}
}
