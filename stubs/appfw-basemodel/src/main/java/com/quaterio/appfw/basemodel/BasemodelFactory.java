// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel;

import com.quaterio.appfw.basemodel.filter.CompositeFilter;
import com.quaterio.appfw.basemodel.navigation.StaticNavElement;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The factory of the base model's concrete classes. <!-- end-user-doc -->
 * @generated
 */
public interface BasemodelFactory extends EFactory {
	/** @generated */
	BasemodelFactory eINSTANCE = com.quaterio.appfw.basemodel.impl.BasemodelFactoryImpl.init();

	/** @generated */
	Image createImage();

	/** @generated */
	CompositeFilter createCompositeFilter();

	/** @generated */
	StaticNavElement createStaticNavElement();

	/** @generated */
	BasemodelPackage getBasemodelPackage();
}
