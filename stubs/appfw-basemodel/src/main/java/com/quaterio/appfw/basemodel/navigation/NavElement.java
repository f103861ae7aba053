// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel.navigation;

import com.quaterio.appfw.basemodel.Identifiable;
import com.quaterio.appfw.basemodel.MetaData;
import com.quaterio.appfw.basemodel.filter.Filter;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A node of the navigation tree. <!-- end-user-doc -->
 * @model abstract="true"
 * @generated
 */
public interface NavElement extends Identifiable {
	/** @model @generated */
	String getName();

	/** @generated */
	void setName(String value);

	/** @model @generated */
	String getDescription();

	/** @generated */
	void setDescription(String value);

	/** @model @generated */
	String getReferenceId();

	/** @generated */
	void setReferenceId(String value);

	/** @model default="true" @generated */
	boolean isEnabled();

	/** @generated */
	void setEnabled(boolean value);

	/** @model containment="true" @generated */
	Filter getFilter();

	/** @generated */
	void setFilter(Filter value);

	/** @model opposite="parent" containment="true" @generated */
	EList<NavElement> getChildren();

	/** @model opposite="children" transient="false" @generated */
	NavElement getParent();

	/** @generated */
	void setParent(NavElement value);

	/** @model containment="true" @generated */
	EList<MetaData> getMetaData();
}
