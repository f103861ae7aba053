// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>EngineeringDB</b></em>'.
 *
 * @model
 * @generated
 */
public interface EngineeringDB extends EObject {
	/**
	 * @model
	 * @generated
	 */
	EList<Product> getProducts();

	/**
	 * @model
	 * @generated
	 */
	EList<EcuVariant> getEcuVariants();

	/**
	 * @model
	 * @generated
	 */
	EList<BaseVariant> getOdxBaseVariants();

	/**
	 * @model
	 * @generated
	 */
	EList<Firmware> getFirmwares();

	/**
	 * @model
	 * @generated
	 */
	EList<UpdateState> getUpdateStates();
}
