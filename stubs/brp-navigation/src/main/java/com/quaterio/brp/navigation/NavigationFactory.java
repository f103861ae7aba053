// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model: a create method for each non-abstract class.
 *
 * @see com.quaterio.brp.navigation.NavigationPackage
 * @generated
 */
public interface NavigationFactory extends EFactory {
	/** @generated */
	NavigationFactory eINSTANCE = com.quaterio.brp.navigation.impl.NavigationFactoryImpl.init();

	/** @generated */
	OtxSequence createOtxSequence();

	/** @generated */
	Activatior createActivatior();

	/** @generated */
	Zone createZone();

	/** @generated */
	Point createPoint();

	/** @generated */
	BvConnectedFilter createBvConnectedFilter();

	/** @generated */
	BvSelectedFilter createBvSelectedFilter();

	/** @generated */
	EvConnectedFilter createEvConnectedFilter();

	/** @generated */
	EvSelectedFilter createEvSelectedFilter();

	/** @generated */
	ParameterFilter createParameterFilter();

	/** @generated */
	CdidFilter createCdidFilter();

	/** @generated */
	VCISelectedFilter createVCISelectedFilter();

	/** @generated */
	NavigationPackage getNavigationPackage();
}
