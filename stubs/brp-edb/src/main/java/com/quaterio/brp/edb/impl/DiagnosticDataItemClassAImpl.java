// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.DiagnosticDataItemClassA;
import com.quaterio.brp.edb.EdbPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>DiagnosticDataItemClassA</b></em>'.
 *
 * @generated
 */
public class DiagnosticDataItemClassAImpl extends DiagnosticDataItemImpl implements DiagnosticDataItemClassA {

	/** @generated */
	protected DiagnosticDataItemClassAImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.DIAGNOSTIC_DATA_ITEM_CLASS_A;
	}

}
