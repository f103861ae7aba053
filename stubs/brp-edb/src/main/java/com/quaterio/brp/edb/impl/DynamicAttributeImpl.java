// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.DynamicAttribute;
import com.quaterio.brp.edb.EdbPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>DynamicAttribute</b></em>'.
 *
 * @generated
 */
public abstract class DynamicAttributeImpl extends AttributeImpl implements DynamicAttribute {

	/** @generated */
	protected DynamicAttributeImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.DYNAMIC_ATTRIBUTE;
	}

}
