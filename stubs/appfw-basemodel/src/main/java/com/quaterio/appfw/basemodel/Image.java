// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel;

/**
 * <!-- begin-user-doc --> Meta data naming an image by its URL. <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface Image extends MetaData {
	/**
	 * @model
	 * @generated
	 */
	String getUrl();

	/**
	 * @generated
	 */
	void setUrl(String value);
}
