// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>DiagnosticDataListClassB</b></em>'.
 *
 * @model
 * @generated
 */
public interface DiagnosticDataListClassB extends DiagnosticDataList {
	/**
	 * @model
	 * @generated
	 */
	EList<DiagnosticDataItemClassB> getDdis();
}
