// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel.filter;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> Combines its children with its operator. <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface CompositeFilter extends Filter {
	/**
	 * @model containment="true"
	 * @generated
	 */
	EList<Filter> getChildren();

	/**
	 * @model
	 * @generated
	 */
	Operator getOperator();

	/**
	 * @generated
	 */
	void setOperator(Operator value);
}
