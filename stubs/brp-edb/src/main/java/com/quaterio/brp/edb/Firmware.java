// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb;

import java.util.Date;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Firmware</b></em>'.
 *
 * @model
 * @generated
 */
public interface Firmware extends EObject {
	/**
	 * @model
	 * @generated
	 */
	EcuVariant getDiagCode();

	/**
	 * @generated
	 */
	void setDiagCode(EcuVariant value);

	/**
	 * @model
	 * @generated
	 */
	String getDisplayName();

	/**
	 * @generated
	 */
	void setDisplayName(String value);

	/**
	 * @model
	 * @generated
	 */
	String getDisplayComment();

	/**
	 * @generated
	 */
	void setDisplayComment(String value);

	/**
	 * @model
	 * @generated
	 */
	String getDescription();

	/**
	 * @generated
	 */
	void setDescription(String value);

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
	String getBrpSwNumber();

	/**
	 * @generated
	 */
	void setBrpSwNumber(String value);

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
	String getBrpCalibrationNumber();

	/**
	 * @generated
	 */
	void setBrpCalibrationNumber(String value);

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
	String getManufacturerSwNumber();

	/**
	 * @generated
	 */
	void setManufacturerSwNumber(String value);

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
	String getManufacturerCalibrationNumber();

	/**
	 * @generated
	 */
	void setManufacturerCalibrationNumber(String value);

	/**
	 * @model
	 * @generated
	 */
	String getComment();

	/**
	 * @generated
	 */
	void setComment(String value);

	/**
	 * @model
	 * @generated
	 */
	String getEcmCoding();

	/**
	 * @generated
	 */
	void setEcmCoding(String value);

	/**
	 * @model
	 * @generated
	 */
	String getFile();

	/**
	 * @generated
	 */
	void setFile(String value);

	/**
	 * @model
	 * @generated
	 */
	String getImportedBy();

	/**
	 * @generated
	 */
	void setImportedBy(String value);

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
	Date getRotaxProdStartOfUse();

	/**
	 * @generated
	 */
	void setRotaxProdStartOfUse(Date value);

	/**
	 * @model
	 * @generated
	 */
	Date getRotaxProdEndOfUse();

	/**
	 * @generated
	 */
	void setRotaxProdEndOfUse(Date value);

	/**
	 * @model
	 * @generated
	 */
	Date getVehicleProdStartOfUse();

	/**
	 * @generated
	 */
	void setVehicleProdStartOfUse(Date value);

	/**
	 * @model
	 * @generated
	 */
	Date getVehicleProdEndOfUse();

	/**
	 * @generated
	 */
	void setVehicleProdEndOfUse(Date value);

	/**
	 * @model
	 * @generated
	 */
	UpdateState getUpdateState();

	/**
	 * @generated
	 */
	void setUpdateState(UpdateState value);

	/**
	 * @model
	 * @generated
	 */
	EList<EcuVariant> getCompatibleEvs();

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
	int getAuthorizationLevel();

	/**
	 * @generated
	 */
	void setAuthorizationLevel(int value);
}
