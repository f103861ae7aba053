// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.DiagnosticDataList;
import com.quaterio.brp.edb.EdbPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>DiagnosticDataList</b></em>'.
 *
 * @generated
 */
public abstract class DiagnosticDataListImpl extends MinimalEObjectImpl.Container implements DiagnosticDataList {

	/** @generated */
	protected DiagnosticDataListImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.DIAGNOSTIC_DATA_LIST;
	}

}
