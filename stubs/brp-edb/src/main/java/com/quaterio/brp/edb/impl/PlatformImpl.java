// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.EdbPackage;
import com.quaterio.brp.edb.Platform;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Platform</b></em>'.
 *
 * @generated
 */
public class PlatformImpl extends CdidAttributeImpl implements Platform {

	/** @generated */
	protected PlatformImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.PLATFORM;
	}

}
