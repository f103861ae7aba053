// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel.impl;

import com.quaterio.appfw.basemodel.BasemodelPackage;
import com.quaterio.appfw.basemodel.MetaData;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Meta Data</b></em>'. <!-- end-user-doc -->
 * @generated
 */
public abstract class MetaDataImpl extends IdentifiableImpl implements MetaData {
	/** @generated */
	protected MetaDataImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return BasemodelPackage.Literals.META_DATA;
	}
}
