// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.EdbPackage;
import com.quaterio.brp.edb.Engine;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Engine</b></em>'.
 *
 * @generated
 */
public class EngineImpl extends CdidAttributeImpl implements Engine {

	/** @generated */
	protected EngineImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.ENGINE;
	}

}
