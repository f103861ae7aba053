// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb;


/**
 * A representation of the model object '<em><b>DiagnosticDataItemClassB</b></em>'.
 *
 * @model
 * @generated
 */
public interface DiagnosticDataItemClassB extends DiagnosticDataItem {
	/**
	 * @model
	 * @generated
	 */
	Dtc getDtc();

	/**
	 * @generated
	 */
	void setDtc(Dtc value);

	/**
	 * @model
	 * @generated
	 */
	String getUmid();

	/**
	 * @generated
	 */
	void setUmid(String value);

	/**
	 * @model
	 * @generated
	 */
	String getUuid();

	/**
	 * @generated
	 */
	void setUuid(String value);

	/**
	 * @model
	 * @generated
	 */
	String getDetailedDescription();

	/**
	 * @generated
	 */
	void setDetailedDescription(String value);
}
