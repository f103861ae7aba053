// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation;

import com.quaterio.appfw.basemodel.BasemodelPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model: each class, each feature of each class, each enum.
 *
 * @see com.quaterio.brp.navigation.NavigationFactory
 * @model kind="package"
 * @generated
 */
public interface NavigationPackage extends EPackage {
	/** @generated */
	String eNAME = "navigation";

	/** @generated */
	String eNS_URI = "http://quaterio.com/brp/navigation/1.0";

	/** @generated */
	String eNS_PREFIX = "navigation";

	/** @generated */
	NavigationPackage eINSTANCE = com.quaterio.brp.navigation.impl.NavigationPackageImpl.init();

	/** @generated */
	int OTX_SEQUENCE = 0;

	/** @generated */
	int OTX_SEQUENCE__ID = BasemodelPackage.NAV_ELEMENT__ID;

	/** @generated */
	int OTX_SEQUENCE__NAME = BasemodelPackage.NAV_ELEMENT__NAME;

	/** @generated */
	int OTX_SEQUENCE__DESCRIPTION = BasemodelPackage.NAV_ELEMENT__DESCRIPTION;

	/** @generated */
	int OTX_SEQUENCE__REFERENCE_ID = BasemodelPackage.NAV_ELEMENT__REFERENCE_ID;

	/** @generated */
	int OTX_SEQUENCE__ENABLED = BasemodelPackage.NAV_ELEMENT__ENABLED;

	/** @generated */
	int OTX_SEQUENCE__FILTER = BasemodelPackage.NAV_ELEMENT__FILTER;

	/** @generated */
	int OTX_SEQUENCE__CHILDREN = BasemodelPackage.NAV_ELEMENT__CHILDREN;

	/** @generated */
	int OTX_SEQUENCE__PARENT = BasemodelPackage.NAV_ELEMENT__PARENT;

	/** @generated */
	int OTX_SEQUENCE__META_DATA = BasemodelPackage.NAV_ELEMENT__META_DATA;

	/** @generated */
	int OTX_SEQUENCE__OTX_ID = BasemodelPackage.NAV_ELEMENT_FEATURE_COUNT + 0;

	/** @generated */
	int OTX_SEQUENCE__STATE_OTX_ID = BasemodelPackage.NAV_ELEMENT_FEATURE_COUNT + 1;

	/** @generated */
	int OTX_SEQUENCE__STATE_PARAM_NAME = BasemodelPackage.NAV_ELEMENT_FEATURE_COUNT + 2;

	/** @generated */
	int OTX_SEQUENCE_FEATURE_COUNT = BasemodelPackage.NAV_ELEMENT_FEATURE_COUNT + 3;

	/** @generated */
	int ACTIVATIOR = 1;

	/** @generated */
	int ACTIVATIOR__ID = BasemodelPackage.NAV_ELEMENT__ID;

	/** @generated */
	int ACTIVATIOR__NAME = BasemodelPackage.NAV_ELEMENT__NAME;

	/** @generated */
	int ACTIVATIOR__DESCRIPTION = BasemodelPackage.NAV_ELEMENT__DESCRIPTION;

	/** @generated */
	int ACTIVATIOR__REFERENCE_ID = BasemodelPackage.NAV_ELEMENT__REFERENCE_ID;

	/** @generated */
	int ACTIVATIOR__ENABLED = BasemodelPackage.NAV_ELEMENT__ENABLED;

	/** @generated */
	int ACTIVATIOR__FILTER = BasemodelPackage.NAV_ELEMENT__FILTER;

	/** @generated */
	int ACTIVATIOR__CHILDREN = BasemodelPackage.NAV_ELEMENT__CHILDREN;

	/** @generated */
	int ACTIVATIOR__PARENT = BasemodelPackage.NAV_ELEMENT__PARENT;

	/** @generated */
	int ACTIVATIOR__META_DATA = BasemodelPackage.NAV_ELEMENT__META_DATA;

	/** @generated */
	int ACTIVATIOR__IMAGE = BasemodelPackage.NAV_ELEMENT_FEATURE_COUNT + 0;

	/** @generated */
	int ACTIVATIOR_FEATURE_COUNT = BasemodelPackage.NAV_ELEMENT_FEATURE_COUNT + 1;

	/** @generated */
	int ZONE = 2;

	/** @generated */
	int ZONE__ID = BasemodelPackage.NAV_ELEMENT__ID;

	/** @generated */
	int ZONE__NAME = BasemodelPackage.NAV_ELEMENT__NAME;

	/** @generated */
	int ZONE__DESCRIPTION = BasemodelPackage.NAV_ELEMENT__DESCRIPTION;

	/** @generated */
	int ZONE__REFERENCE_ID = BasemodelPackage.NAV_ELEMENT__REFERENCE_ID;

	/** @generated */
	int ZONE__ENABLED = BasemodelPackage.NAV_ELEMENT__ENABLED;

	/** @generated */
	int ZONE__FILTER = BasemodelPackage.NAV_ELEMENT__FILTER;

	/** @generated */
	int ZONE__CHILDREN = BasemodelPackage.NAV_ELEMENT__CHILDREN;

	/** @generated */
	int ZONE__PARENT = BasemodelPackage.NAV_ELEMENT__PARENT;

	/** @generated */
	int ZONE__META_DATA = BasemodelPackage.NAV_ELEMENT__META_DATA;

	/** @generated */
	int ZONE__IMAGE = BasemodelPackage.NAV_ELEMENT_FEATURE_COUNT + 0;

	/** @generated */
	int ZONE__ON_CLICK_OTX = BasemodelPackage.NAV_ELEMENT_FEATURE_COUNT + 1;

	/** @generated */
	int ZONE__ON_CLICK_PARAMS = BasemodelPackage.NAV_ELEMENT_FEATURE_COUNT + 2;

	/** @generated */
	int ZONE__ON_OVER_OTX = BasemodelPackage.NAV_ELEMENT_FEATURE_COUNT + 3;

	/** @generated */
	int ZONE__ON_OVER_PARAMS = BasemodelPackage.NAV_ELEMENT_FEATURE_COUNT + 4;

	/** @generated */
	int ZONE__ON_OVER_TARGET = BasemodelPackage.NAV_ELEMENT_FEATURE_COUNT + 5;

	/** @generated */
	int ZONE_FEATURE_COUNT = BasemodelPackage.NAV_ELEMENT_FEATURE_COUNT + 6;

	/** @generated */
	int POINT = 3;

	/** @generated */
	int POINT__ID = BasemodelPackage.NAV_ELEMENT__ID;

	/** @generated */
	int POINT__NAME = BasemodelPackage.NAV_ELEMENT__NAME;

	/** @generated */
	int POINT__DESCRIPTION = BasemodelPackage.NAV_ELEMENT__DESCRIPTION;

	/** @generated */
	int POINT__REFERENCE_ID = BasemodelPackage.NAV_ELEMENT__REFERENCE_ID;

	/** @generated */
	int POINT__ENABLED = BasemodelPackage.NAV_ELEMENT__ENABLED;

	/** @generated */
	int POINT__FILTER = BasemodelPackage.NAV_ELEMENT__FILTER;

	/** @generated */
	int POINT__CHILDREN = BasemodelPackage.NAV_ELEMENT__CHILDREN;

	/** @generated */
	int POINT__PARENT = BasemodelPackage.NAV_ELEMENT__PARENT;

	/** @generated */
	int POINT__META_DATA = BasemodelPackage.NAV_ELEMENT__META_DATA;

	/** @generated */
	int POINT__X = BasemodelPackage.NAV_ELEMENT_FEATURE_COUNT + 0;

	/** @generated */
	int POINT__Y = BasemodelPackage.NAV_ELEMENT_FEATURE_COUNT + 1;

	/** @generated */
	int POINT_FEATURE_COUNT = BasemodelPackage.NAV_ELEMENT_FEATURE_COUNT + 2;

	/** @generated */
	int BV_CONNECTED_FILTER = 4;

	/** @generated */
	int BV_CONNECTED_FILTER__ID = BasemodelPackage.FILTER__ID;

	/** @generated */
	int BV_CONNECTED_FILTER__NAME = BasemodelPackage.FILTER__NAME;

	/** @generated */
	int BV_CONNECTED_FILTER__DESCRIPTION = BasemodelPackage.FILTER__DESCRIPTION;

	/** @generated */
	int BV_CONNECTED_FILTER__BV_NAME = BasemodelPackage.FILTER_FEATURE_COUNT + 0;

	/** @generated */
	int BV_CONNECTED_FILTER_FEATURE_COUNT = BasemodelPackage.FILTER_FEATURE_COUNT + 1;

	/** @generated */
	int BV_SELECTED_FILTER = 5;

	/** @generated */
	int BV_SELECTED_FILTER__ID = BasemodelPackage.FILTER__ID;

	/** @generated */
	int BV_SELECTED_FILTER__NAME = BasemodelPackage.FILTER__NAME;

	/** @generated */
	int BV_SELECTED_FILTER__DESCRIPTION = BasemodelPackage.FILTER__DESCRIPTION;

	/** @generated */
	int BV_SELECTED_FILTER__BV_NAME = BasemodelPackage.FILTER_FEATURE_COUNT + 0;

	/** @generated */
	int BV_SELECTED_FILTER_FEATURE_COUNT = BasemodelPackage.FILTER_FEATURE_COUNT + 1;

	/** @generated */
	int EV_CONNECTED_FILTER = 6;

	/** @generated */
	int EV_CONNECTED_FILTER__ID = BasemodelPackage.FILTER__ID;

	/** @generated */
	int EV_CONNECTED_FILTER__NAME = BasemodelPackage.FILTER__NAME;

	/** @generated */
	int EV_CONNECTED_FILTER__DESCRIPTION = BasemodelPackage.FILTER__DESCRIPTION;

	/** @generated */
	int EV_CONNECTED_FILTER__EV_NAME = BasemodelPackage.FILTER_FEATURE_COUNT + 0;

	/** @generated */
	int EV_CONNECTED_FILTER_FEATURE_COUNT = BasemodelPackage.FILTER_FEATURE_COUNT + 1;

	/** @generated */
	int EV_SELECTED_FILTER = 7;

	/** @generated */
	int EV_SELECTED_FILTER__ID = BasemodelPackage.FILTER__ID;

	/** @generated */
	int EV_SELECTED_FILTER__NAME = BasemodelPackage.FILTER__NAME;

	/** @generated */
	int EV_SELECTED_FILTER__DESCRIPTION = BasemodelPackage.FILTER__DESCRIPTION;

	/** @generated */
	int EV_SELECTED_FILTER__EV_NAME = BasemodelPackage.FILTER_FEATURE_COUNT + 0;

	/** @generated */
	int EV_SELECTED_FILTER_FEATURE_COUNT = BasemodelPackage.FILTER_FEATURE_COUNT + 1;

	/** @generated */
	int PARAMETER_FILTER = 8;

	/** @generated */
	int PARAMETER_FILTER__ID = BasemodelPackage.FILTER__ID;

	/** @generated */
	int PARAMETER_FILTER__NAME = BasemodelPackage.FILTER__NAME;

	/** @generated */
	int PARAMETER_FILTER__DESCRIPTION = BasemodelPackage.FILTER__DESCRIPTION;

	/** @generated */
	int PARAMETER_FILTER__BV_NAME = BasemodelPackage.FILTER_FEATURE_COUNT + 0;

	/** @generated */
	int PARAMETER_FILTER__PARAMETER_NAME = BasemodelPackage.FILTER_FEATURE_COUNT + 1;

	/** @generated */
	int PARAMETER_FILTER__PARAMETER_VALUE = BasemodelPackage.FILTER_FEATURE_COUNT + 2;

	/** @generated */
	int PARAMETER_FILTER_FEATURE_COUNT = BasemodelPackage.FILTER_FEATURE_COUNT + 3;

	/** @generated */
	int CDID_FILTER = 9;

	/** @generated */
	int CDID_FILTER__ID = BasemodelPackage.FILTER__ID;

	/** @generated */
	int CDID_FILTER__NAME = BasemodelPackage.FILTER__NAME;

	/** @generated */
	int CDID_FILTER__DESCRIPTION = BasemodelPackage.FILTER__DESCRIPTION;

	/** @generated */
	int CDID_FILTER__C_DID_ELEMENT = BasemodelPackage.FILTER_FEATURE_COUNT + 0;

	/** @generated */
	int CDID_FILTER__VALUE = BasemodelPackage.FILTER_FEATURE_COUNT + 1;

	/** @generated */
	int CDID_FILTER_FEATURE_COUNT = BasemodelPackage.FILTER_FEATURE_COUNT + 2;

	/** @generated */
	int VCI_SELECTED_FILTER = 10;

	/** @generated */
	int VCI_SELECTED_FILTER__ID = BasemodelPackage.FILTER__ID;

	/** @generated */
	int VCI_SELECTED_FILTER__NAME = BasemodelPackage.FILTER__NAME;

	/** @generated */
	int VCI_SELECTED_FILTER__DESCRIPTION = BasemodelPackage.FILTER__DESCRIPTION;

	/** @generated */
	int VCI_SELECTED_FILTER__VCI_NAME = BasemodelPackage.FILTER_FEATURE_COUNT + 0;

	/** @generated */
	int VCI_SELECTED_FILTER_FEATURE_COUNT = BasemodelPackage.FILTER_FEATURE_COUNT + 1;

	/** @generated */
	EClass getOtxSequence();

	/** @generated */
	EAttribute getOtxSequence_OtxId();

	/** @generated */
	EAttribute getOtxSequence_StateOtxId();

	/** @generated */
	EAttribute getOtxSequence_StateParamName();

	/** @generated */
	EClass getActivatior();

	/** @generated */
	EAttribute getActivatior_Image();

	/** @generated */
	EClass getZone();

	/** @generated */
	EAttribute getZone_Image();

	/** @generated */
	EAttribute getZone_OnClickOTX();

	/** @generated */
	EAttribute getZone_OnClickParams();

	/** @generated */
	EAttribute getZone_OnOverOTX();

	/** @generated */
	EAttribute getZone_OnOverParams();

	/** @generated */
	EReference getZone_OnOverTarget();

	/** @generated */
	EClass getPoint();

	/** @generated */
	EAttribute getPoint_X();

	/** @generated */
	EAttribute getPoint_Y();

	/** @generated */
	EClass getBvConnectedFilter();

	/** @generated */
	EAttribute getBvConnectedFilter_BvName();

	/** @generated */
	EClass getBvSelectedFilter();

	/** @generated */
	EAttribute getBvSelectedFilter_BvName();

	/** @generated */
	EClass getEvConnectedFilter();

	/** @generated */
	EAttribute getEvConnectedFilter_EvName();

	/** @generated */
	EClass getEvSelectedFilter();

	/** @generated */
	EAttribute getEvSelectedFilter_EvName();

	/** @generated */
	EClass getParameterFilter();

	/** @generated */
	EAttribute getParameterFilter_BvName();

	/** @generated */
	EAttribute getParameterFilter_ParameterName();

	/** @generated */
	EAttribute getParameterFilter_ParameterValue();

	/** @generated */
	EClass getCdidFilter();

	/** @generated */
	EAttribute getCdidFilter_CDIDElement();

	/** @generated */
	EAttribute getCdidFilter_Value();

	/** @generated */
	EClass getVCISelectedFilter();

	/** @generated */
	EAttribute getVCISelectedFilter_VciName();

	/** @generated */
	NavigationFactory getNavigationFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class and each enum.
	 * @generated
	 */
	interface Literals {
		EClass OTX_SEQUENCE = eINSTANCE.getOtxSequence();
		EAttribute OTX_SEQUENCE__OTX_ID = eINSTANCE.getOtxSequence_OtxId();
		EAttribute OTX_SEQUENCE__STATE_OTX_ID = eINSTANCE.getOtxSequence_StateOtxId();
		EAttribute OTX_SEQUENCE__STATE_PARAM_NAME = eINSTANCE.getOtxSequence_StateParamName();
		EClass ACTIVATIOR = eINSTANCE.getActivatior();
		EAttribute ACTIVATIOR__IMAGE = eINSTANCE.getActivatior_Image();
		EClass ZONE = eINSTANCE.getZone();
		EAttribute ZONE__IMAGE = eINSTANCE.getZone_Image();
		EAttribute ZONE__ON_CLICK_OTX = eINSTANCE.getZone_OnClickOTX();
		EAttribute ZONE__ON_CLICK_PARAMS = eINSTANCE.getZone_OnClickParams();
		EAttribute ZONE__ON_OVER_OTX = eINSTANCE.getZone_OnOverOTX();
		EAttribute ZONE__ON_OVER_PARAMS = eINSTANCE.getZone_OnOverParams();
		EReference ZONE__ON_OVER_TARGET = eINSTANCE.getZone_OnOverTarget();
		EClass POINT = eINSTANCE.getPoint();
		EAttribute POINT__X = eINSTANCE.getPoint_X();
		EAttribute POINT__Y = eINSTANCE.getPoint_Y();
		EClass BV_CONNECTED_FILTER = eINSTANCE.getBvConnectedFilter();
		EAttribute BV_CONNECTED_FILTER__BV_NAME = eINSTANCE.getBvConnectedFilter_BvName();
		EClass BV_SELECTED_FILTER = eINSTANCE.getBvSelectedFilter();
		EAttribute BV_SELECTED_FILTER__BV_NAME = eINSTANCE.getBvSelectedFilter_BvName();
		EClass EV_CONNECTED_FILTER = eINSTANCE.getEvConnectedFilter();
		EAttribute EV_CONNECTED_FILTER__EV_NAME = eINSTANCE.getEvConnectedFilter_EvName();
		EClass EV_SELECTED_FILTER = eINSTANCE.getEvSelectedFilter();
		EAttribute EV_SELECTED_FILTER__EV_NAME = eINSTANCE.getEvSelectedFilter_EvName();
		EClass PARAMETER_FILTER = eINSTANCE.getParameterFilter();
		EAttribute PARAMETER_FILTER__BV_NAME = eINSTANCE.getParameterFilter_BvName();
		EAttribute PARAMETER_FILTER__PARAMETER_NAME = eINSTANCE.getParameterFilter_ParameterName();
		EAttribute PARAMETER_FILTER__PARAMETER_VALUE = eINSTANCE.getParameterFilter_ParameterValue();
		EClass CDID_FILTER = eINSTANCE.getCdidFilter();
		EAttribute CDID_FILTER__C_DID_ELEMENT = eINSTANCE.getCdidFilter_CDIDElement();
		EAttribute CDID_FILTER__VALUE = eINSTANCE.getCdidFilter_Value();
		EClass VCI_SELECTED_FILTER = eINSTANCE.getVCISelectedFilter();
		EAttribute VCI_SELECTED_FILTER__VCI_NAME = eINSTANCE.getVCISelectedFilter_VciName();
	}
}
