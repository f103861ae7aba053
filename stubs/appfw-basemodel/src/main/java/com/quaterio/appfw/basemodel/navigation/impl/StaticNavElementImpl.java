// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel.navigation.impl;

import com.quaterio.appfw.basemodel.BasemodelPackage;
import com.quaterio.appfw.basemodel.navigation.StaticNavElement;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Static Nav Element</b></em>'. <!-- end-user-doc -->
 * @generated
 */
public class StaticNavElementImpl extends NavElementImpl implements StaticNavElement {
	/** @generated */
	public StaticNavElementImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return BasemodelPackage.Literals.STATIC_NAV_ELEMENT;
	}
}
