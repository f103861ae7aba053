// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation.impl;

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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class NavigationFactoryImpl extends EFactoryImpl implements NavigationFactory {
	/** @generated */
	public static NavigationFactory init() {
		try {
			NavigationFactory theNavigationFactory = (NavigationFactory)EPackage.Registry.INSTANCE.getEFactory(NavigationPackage.eNS_URI);
			if (theNavigationFactory != null) {
				return theNavigationFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new NavigationFactoryImpl();
	}

	/** @generated */
	public NavigationFactoryImpl() {
		super();
	}

	/** @generated */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case NavigationPackage.OTX_SEQUENCE: return createOtxSequence();
			case NavigationPackage.ACTIVATIOR: return createActivatior();
			case NavigationPackage.ZONE: return createZone();
			case NavigationPackage.POINT: return createPoint();
			case NavigationPackage.BV_CONNECTED_FILTER: return createBvConnectedFilter();
			case NavigationPackage.BV_SELECTED_FILTER: return createBvSelectedFilter();
			case NavigationPackage.EV_CONNECTED_FILTER: return createEvConnectedFilter();
			case NavigationPackage.EV_SELECTED_FILTER: return createEvSelectedFilter();
			case NavigationPackage.PARAMETER_FILTER: return createParameterFilter();
			case NavigationPackage.CDID_FILTER: return createCdidFilter();
			case NavigationPackage.VCI_SELECTED_FILTER: return createVCISelectedFilter();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/** @generated */
	public OtxSequence createOtxSequence() {
		OtxSequenceImpl otxSequence = new OtxSequenceImpl();
		return otxSequence;
	}

	/** @generated */
	public Activatior createActivatior() {
		ActivatiorImpl activatior = new ActivatiorImpl();
		return activatior;
	}

	/** @generated */
	public Zone createZone() {
		ZoneImpl zone = new ZoneImpl();
		return zone;
	}

	/** @generated */
	public Point createPoint() {
		PointImpl point = new PointImpl();
		return point;
	}

	/** @generated */
	public BvConnectedFilter createBvConnectedFilter() {
		BvConnectedFilterImpl bvConnectedFilter = new BvConnectedFilterImpl();
		return bvConnectedFilter;
	}

	/** @generated */
	public BvSelectedFilter createBvSelectedFilter() {
		BvSelectedFilterImpl bvSelectedFilter = new BvSelectedFilterImpl();
		return bvSelectedFilter;
	}

	/** @generated */
	public EvConnectedFilter createEvConnectedFilter() {
		EvConnectedFilterImpl evConnectedFilter = new EvConnectedFilterImpl();
		return evConnectedFilter;
	}

	/** @generated */
	public EvSelectedFilter createEvSelectedFilter() {
		EvSelectedFilterImpl evSelectedFilter = new EvSelectedFilterImpl();
		return evSelectedFilter;
	}

	/** @generated */
	public ParameterFilter createParameterFilter() {
		ParameterFilterImpl parameterFilter = new ParameterFilterImpl();
		return parameterFilter;
	}

	/** @generated */
	public CdidFilter createCdidFilter() {
		CdidFilterImpl cdidFilter = new CdidFilterImpl();
		return cdidFilter;
	}

	/** @generated */
	public VCISelectedFilter createVCISelectedFilter() {
		VCISelectedFilterImpl vCISelectedFilter = new VCISelectedFilterImpl();
		return vCISelectedFilter;
	}

	/** @generated */
	public NavigationPackage getNavigationPackage() {
		return (NavigationPackage)getEPackage();
	}
}
