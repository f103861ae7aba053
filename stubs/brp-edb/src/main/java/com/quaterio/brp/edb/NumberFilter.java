// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb;

import java.util.Date;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>NumberFilter</b></em>'.
 *
 * @model
 * @generated
 */
public interface NumberFilter extends EObject {
	/**
	 * @model
	 * @generated
	 */
	boolean isApplication();

	/**
	 * @generated
	 */
	void setApplication(boolean value);

	/**
	 * @model
	 * @generated
	 */
	boolean isBoot();

	/**
	 * @generated
	 */
	void setBoot(boolean value);

	/**
	 * @model
	 * @generated
	 */
	String getBrpAssemblyNumber();

	/**
	 * @generated
	 */
	void setBrpAssemblyNumber(String value);

	/**
	 * @model
	 * @generated
	 */
	String getBrpHwNumber();

	/**
	 * @generated
	 */
	void setBrpHwNumber(String value);

	/**
	 * @model
	 * @generated
	 */
	String getBrpSwNumber();

	/**
	 * @generated
	 */
	void setBrpSwNumber(String value);

	/**
	 * @model
	 * @generated
	 */
	String getBrpCalibrationNumber();

	/**
	 * @generated
	 */
	void setBrpCalibrationNumber(String value);

	/**
	 * @model
	 * @generated
	 */
	String getManufacturerCalibrationNumber();

	/**
	 * @generated
	 */
	void setManufacturerCalibrationNumber(String value);

	/**
	 * @model
	 * @generated
	 */
	String getManufacturerHwNumber();

	/**
	 * @generated
	 */
	void setManufacturerHwNumber(String value);

	/**
	 * @model
	 * @generated
	 */
	String getManufacturerSwNumber();

	/**
	 * @generated
	 */
	void setManufacturerSwNumber(String value);

	/**
	 * @model
	 * @generated
	 */
	String getExpectedSwFileName();

	/**
	 * @generated
	 */
	void setExpectedSwFileName(String value);

	/**
	 * @model
	 * @generated
	 */
	Date getSwReleaseDate();

	/**
	 * @generated
	 */
	void setSwReleaseDate(Date value);

	/**
	 * @model
	 * @generated
	 */
	String getVin();

	/**
	 * @generated
	 */
	void setVin(String value);

	/**
	 * @model
	 * @generated
	 */
	String getModel();

	/**
	 * @generated
	 */
	void setModel(String value);
}
