// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.EcuVariant;
import com.quaterio.brp.edb.EdbPackage;
import com.quaterio.brp.edb.Firmware;
import com.quaterio.brp.edb.UpdateState;
import java.util.Collection;
import java.util.Date;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectEList;

/**
 * An implementation of the model object '<em><b>Firmware</b></em>'.
 *
 * @generated
 */
public class FirmwareImpl extends MinimalEObjectImpl.Container implements Firmware {
	/** @generated @ordered */
	protected EcuVariant diagCode;

	/** @generated */
	public EcuVariant getDiagCode() {
		return diagCode;
	}

	/** @generated */
	public void setDiagCode(EcuVariant newDiagCode) {
		EcuVariant oldDiagCode = diagCode;
		diagCode = newDiagCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__DIAG_CODE, oldDiagCode, diagCode));
	}

	/** @generated @ordered */
	protected static final String DISPLAY_NAME_EDEFAULT = null;

	/** @generated @ordered */
	protected String displayName = DISPLAY_NAME_EDEFAULT;

	/** @generated */
	public String getDisplayName() {
		return displayName;
	}

	/** @generated */
	public void setDisplayName(String newDisplayName) {
		String oldDisplayName = displayName;
		displayName = newDisplayName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__DISPLAY_NAME, oldDisplayName, displayName));
	}

	/** @generated @ordered */
	protected static final String DISPLAY_COMMENT_EDEFAULT = null;

	/** @generated @ordered */
	protected String displayComment = DISPLAY_COMMENT_EDEFAULT;

	/** @generated */
	public String getDisplayComment() {
		return displayComment;
	}

	/** @generated */
	public void setDisplayComment(String newDisplayComment) {
		String oldDisplayComment = displayComment;
		displayComment = newDisplayComment;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__DISPLAY_COMMENT, oldDisplayComment, displayComment));
	}

	/** @generated @ordered */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/** @generated @ordered */
	protected String description = DESCRIPTION_EDEFAULT;

	/** @generated */
	public String getDescription() {
		return description;
	}

	/** @generated */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__DESCRIPTION, oldDescription, description));
	}

	/** @generated @ordered */
	protected static final String UUID_EDEFAULT = null;

	/** @generated @ordered */
	protected String uuid = UUID_EDEFAULT;

	/** @generated */
	public String getUuid() {
		return uuid;
	}

	/** @generated */
	public void setUuid(String newUuid) {
		String oldUuid = uuid;
		uuid = newUuid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__UUID, oldUuid, uuid));
	}

	/** @generated @ordered */
	protected static final String BRP_SW_NUMBER_EDEFAULT = null;

	/** @generated @ordered */
	protected String brpSwNumber = BRP_SW_NUMBER_EDEFAULT;

	/** @generated */
	public String getBrpSwNumber() {
		return brpSwNumber;
	}

	/** @generated */
	public void setBrpSwNumber(String newBrpSwNumber) {
		String oldBrpSwNumber = brpSwNumber;
		brpSwNumber = newBrpSwNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__BRP_SW_NUMBER, oldBrpSwNumber, brpSwNumber));
	}

	/** @generated @ordered */
	protected static final String BRP_HW_NUMBER_EDEFAULT = null;

	/** @generated @ordered */
	protected String brpHwNumber = BRP_HW_NUMBER_EDEFAULT;

	/** @generated */
	public String getBrpHwNumber() {
		return brpHwNumber;
	}

	/** @generated */
	public void setBrpHwNumber(String newBrpHwNumber) {
		String oldBrpHwNumber = brpHwNumber;
		brpHwNumber = newBrpHwNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__BRP_HW_NUMBER, oldBrpHwNumber, brpHwNumber));
	}

	/** @generated @ordered */
	protected static final String BRP_CALIBRATION_NUMBER_EDEFAULT = null;

	/** @generated @ordered */
	protected String brpCalibrationNumber = BRP_CALIBRATION_NUMBER_EDEFAULT;

	/** @generated */
	public String getBrpCalibrationNumber() {
		return brpCalibrationNumber;
	}

	/** @generated */
	public void setBrpCalibrationNumber(String newBrpCalibrationNumber) {
		String oldBrpCalibrationNumber = brpCalibrationNumber;
		brpCalibrationNumber = newBrpCalibrationNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__BRP_CALIBRATION_NUMBER, oldBrpCalibrationNumber, brpCalibrationNumber));
	}

	/** @generated @ordered */
	protected static final String BRP_ASSEMBLY_NUMBER_EDEFAULT = null;

	/** @generated @ordered */
	protected String brpAssemblyNumber = BRP_ASSEMBLY_NUMBER_EDEFAULT;

	/** @generated */
	public String getBrpAssemblyNumber() {
		return brpAssemblyNumber;
	}

	/** @generated */
	public void setBrpAssemblyNumber(String newBrpAssemblyNumber) {
		String oldBrpAssemblyNumber = brpAssemblyNumber;
		brpAssemblyNumber = newBrpAssemblyNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__BRP_ASSEMBLY_NUMBER, oldBrpAssemblyNumber, brpAssemblyNumber));
	}

	/** @generated @ordered */
	protected static final String MANUFACTURER_SW_NUMBER_EDEFAULT = null;

	/** @generated @ordered */
	protected String manufacturerSwNumber = MANUFACTURER_SW_NUMBER_EDEFAULT;

	/** @generated */
	public String getManufacturerSwNumber() {
		return manufacturerSwNumber;
	}

	/** @generated */
	public void setManufacturerSwNumber(String newManufacturerSwNumber) {
		String oldManufacturerSwNumber = manufacturerSwNumber;
		manufacturerSwNumber = newManufacturerSwNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__MANUFACTURER_SW_NUMBER, oldManufacturerSwNumber, manufacturerSwNumber));
	}

	/** @generated @ordered */
	protected static final String MANUFACTURER_HW_NUMBER_EDEFAULT = null;

	/** @generated @ordered */
	protected String manufacturerHwNumber = MANUFACTURER_HW_NUMBER_EDEFAULT;

	/** @generated */
	public String getManufacturerHwNumber() {
		return manufacturerHwNumber;
	}

	/** @generated */
	public void setManufacturerHwNumber(String newManufacturerHwNumber) {
		String oldManufacturerHwNumber = manufacturerHwNumber;
		manufacturerHwNumber = newManufacturerHwNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__MANUFACTURER_HW_NUMBER, oldManufacturerHwNumber, manufacturerHwNumber));
	}

	/** @generated @ordered */
	protected static final String MANUFACTURER_CALIBRATION_NUMBER_EDEFAULT = null;

	/** @generated @ordered */
	protected String manufacturerCalibrationNumber = MANUFACTURER_CALIBRATION_NUMBER_EDEFAULT;

	/** @generated */
	public String getManufacturerCalibrationNumber() {
		return manufacturerCalibrationNumber;
	}

	/** @generated */
	public void setManufacturerCalibrationNumber(String newManufacturerCalibrationNumber) {
		String oldManufacturerCalibrationNumber = manufacturerCalibrationNumber;
		manufacturerCalibrationNumber = newManufacturerCalibrationNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__MANUFACTURER_CALIBRATION_NUMBER, oldManufacturerCalibrationNumber, manufacturerCalibrationNumber));
	}

	/** @generated @ordered */
	protected static final String COMMENT_EDEFAULT = null;

	/** @generated @ordered */
	protected String comment = COMMENT_EDEFAULT;

	/** @generated */
	public String getComment() {
		return comment;
	}

	/** @generated */
	public void setComment(String newComment) {
		String oldComment = comment;
		comment = newComment;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__COMMENT, oldComment, comment));
	}

	/** @generated @ordered */
	protected static final String ECM_CODING_EDEFAULT = null;

	/** @generated @ordered */
	protected String ecmCoding = ECM_CODING_EDEFAULT;

	/** @generated */
	public String getEcmCoding() {
		return ecmCoding;
	}

	/** @generated */
	public void setEcmCoding(String newEcmCoding) {
		String oldEcmCoding = ecmCoding;
		ecmCoding = newEcmCoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__ECM_CODING, oldEcmCoding, ecmCoding));
	}

	/** @generated @ordered */
	protected static final String FILE_EDEFAULT = null;

	/** @generated @ordered */
	protected String file = FILE_EDEFAULT;

	/** @generated */
	public String getFile() {
		return file;
	}

	/** @generated */
	public void setFile(String newFile) {
		String oldFile = file;
		file = newFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__FILE, oldFile, file));
	}

	/** @generated @ordered */
	protected static final String IMPORTED_BY_EDEFAULT = null;

	/** @generated @ordered */
	protected String importedBy = IMPORTED_BY_EDEFAULT;

	/** @generated */
	public String getImportedBy() {
		return importedBy;
	}

	/** @generated */
	public void setImportedBy(String newImportedBy) {
		String oldImportedBy = importedBy;
		importedBy = newImportedBy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__IMPORTED_BY, oldImportedBy, importedBy));
	}

	/** @generated @ordered */
	protected static final Date SW_RELEASE_DATE_EDEFAULT = null;

	/** @generated @ordered */
	protected Date swReleaseDate = SW_RELEASE_DATE_EDEFAULT;

	/** @generated */
	public Date getSwReleaseDate() {
		return swReleaseDate;
	}

	/** @generated */
	public void setSwReleaseDate(Date newSwReleaseDate) {
		Date oldSwReleaseDate = swReleaseDate;
		swReleaseDate = newSwReleaseDate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__SW_RELEASE_DATE, oldSwReleaseDate, swReleaseDate));
	}

	/** @generated @ordered */
	protected static final Date ROTAX_PROD_START_OF_USE_EDEFAULT = null;

	/** @generated @ordered */
	protected Date rotaxProdStartOfUse = ROTAX_PROD_START_OF_USE_EDEFAULT;

	/** @generated */
	public Date getRotaxProdStartOfUse() {
		return rotaxProdStartOfUse;
	}

	/** @generated */
	public void setRotaxProdStartOfUse(Date newRotaxProdStartOfUse) {
		Date oldRotaxProdStartOfUse = rotaxProdStartOfUse;
		rotaxProdStartOfUse = newRotaxProdStartOfUse;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__ROTAX_PROD_START_OF_USE, oldRotaxProdStartOfUse, rotaxProdStartOfUse));
	}

	/** @generated @ordered */
	protected static final Date ROTAX_PROD_END_OF_USE_EDEFAULT = null;

	/** @generated @ordered */
	protected Date rotaxProdEndOfUse = ROTAX_PROD_END_OF_USE_EDEFAULT;

	/** @generated */
	public Date getRotaxProdEndOfUse() {
		return rotaxProdEndOfUse;
	}

	/** @generated */
	public void setRotaxProdEndOfUse(Date newRotaxProdEndOfUse) {
		Date oldRotaxProdEndOfUse = rotaxProdEndOfUse;
		rotaxProdEndOfUse = newRotaxProdEndOfUse;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__ROTAX_PROD_END_OF_USE, oldRotaxProdEndOfUse, rotaxProdEndOfUse));
	}

	/** @generated @ordered */
	protected static final Date VEHICLE_PROD_START_OF_USE_EDEFAULT = null;

	/** @generated @ordered */
	protected Date vehicleProdStartOfUse = VEHICLE_PROD_START_OF_USE_EDEFAULT;

	/** @generated */
	public Date getVehicleProdStartOfUse() {
		return vehicleProdStartOfUse;
	}

	/** @generated */
	public void setVehicleProdStartOfUse(Date newVehicleProdStartOfUse) {
		Date oldVehicleProdStartOfUse = vehicleProdStartOfUse;
		vehicleProdStartOfUse = newVehicleProdStartOfUse;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__VEHICLE_PROD_START_OF_USE, oldVehicleProdStartOfUse, vehicleProdStartOfUse));
	}

	/** @generated @ordered */
	protected static final Date VEHICLE_PROD_END_OF_USE_EDEFAULT = null;

	/** @generated @ordered */
	protected Date vehicleProdEndOfUse = VEHICLE_PROD_END_OF_USE_EDEFAULT;

	/** @generated */
	public Date getVehicleProdEndOfUse() {
		return vehicleProdEndOfUse;
	}

	/** @generated */
	public void setVehicleProdEndOfUse(Date newVehicleProdEndOfUse) {
		Date oldVehicleProdEndOfUse = vehicleProdEndOfUse;
		vehicleProdEndOfUse = newVehicleProdEndOfUse;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__VEHICLE_PROD_END_OF_USE, oldVehicleProdEndOfUse, vehicleProdEndOfUse));
	}

	/** @generated @ordered */
	protected UpdateState updateState;

	/** @generated */
	public UpdateState getUpdateState() {
		return updateState;
	}

	/** @generated */
	public void setUpdateState(UpdateState newUpdateState) {
		UpdateState oldUpdateState = updateState;
		updateState = newUpdateState;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__UPDATE_STATE, oldUpdateState, updateState));
	}

	/** @generated @ordered */
	protected EList<EcuVariant> compatibleEvs;

	/** @generated */
	public EList<EcuVariant> getCompatibleEvs() {
		if (compatibleEvs == null) {
			compatibleEvs = new EObjectEList<EcuVariant>(EcuVariant.class, this, EdbPackage.FIRMWARE__COMPATIBLE_EVS);
		}
		return compatibleEvs;
	}

	/** @generated @ordered */
	protected static final boolean BOOT_EDEFAULT = false;

	/** @generated @ordered */
	protected boolean boot = BOOT_EDEFAULT;

	/** @generated */
	public boolean isBoot() {
		return boot;
	}

	/** @generated */
	public void setBoot(boolean newBoot) {
		boolean oldBoot = boot;
		boot = newBoot;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__BOOT, oldBoot, boot));
	}

	/** @generated @ordered */
	protected static final int AUTHORIZATION_LEVEL_EDEFAULT = 0;

	/** @generated @ordered */
	protected int authorizationLevel = AUTHORIZATION_LEVEL_EDEFAULT;

	/** @generated */
	public int getAuthorizationLevel() {
		return authorizationLevel;
	}

	/** @generated */
	public void setAuthorizationLevel(int newAuthorizationLevel) {
		int oldAuthorizationLevel = authorizationLevel;
		authorizationLevel = newAuthorizationLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.FIRMWARE__AUTHORIZATION_LEVEL, oldAuthorizationLevel, authorizationLevel));
	}

	/** @generated */
	protected FirmwareImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.FIRMWARE;
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EdbPackage.FIRMWARE__DIAG_CODE:
				return getDiagCode();
			case EdbPackage.FIRMWARE__DISPLAY_NAME:
				return getDisplayName();
			case EdbPackage.FIRMWARE__DISPLAY_COMMENT:
				return getDisplayComment();
			case EdbPackage.FIRMWARE__DESCRIPTION:
				return getDescription();
			case EdbPackage.FIRMWARE__UUID:
				return getUuid();
			case EdbPackage.FIRMWARE__BRP_SW_NUMBER:
				return getBrpSwNumber();
			case EdbPackage.FIRMWARE__BRP_HW_NUMBER:
				return getBrpHwNumber();
			case EdbPackage.FIRMWARE__BRP_CALIBRATION_NUMBER:
				return getBrpCalibrationNumber();
			case EdbPackage.FIRMWARE__BRP_ASSEMBLY_NUMBER:
				return getBrpAssemblyNumber();
			case EdbPackage.FIRMWARE__MANUFACTURER_SW_NUMBER:
				return getManufacturerSwNumber();
			case EdbPackage.FIRMWARE__MANUFACTURER_HW_NUMBER:
				return getManufacturerHwNumber();
			case EdbPackage.FIRMWARE__MANUFACTURER_CALIBRATION_NUMBER:
				return getManufacturerCalibrationNumber();
			case EdbPackage.FIRMWARE__COMMENT:
				return getComment();
			case EdbPackage.FIRMWARE__ECM_CODING:
				return getEcmCoding();
			case EdbPackage.FIRMWARE__FILE:
				return getFile();
			case EdbPackage.FIRMWARE__IMPORTED_BY:
				return getImportedBy();
			case EdbPackage.FIRMWARE__SW_RELEASE_DATE:
				return getSwReleaseDate();
			case EdbPackage.FIRMWARE__ROTAX_PROD_START_OF_USE:
				return getRotaxProdStartOfUse();
			case EdbPackage.FIRMWARE__ROTAX_PROD_END_OF_USE:
				return getRotaxProdEndOfUse();
			case EdbPackage.FIRMWARE__VEHICLE_PROD_START_OF_USE:
				return getVehicleProdStartOfUse();
			case EdbPackage.FIRMWARE__VEHICLE_PROD_END_OF_USE:
				return getVehicleProdEndOfUse();
			case EdbPackage.FIRMWARE__UPDATE_STATE:
				return getUpdateState();
			case EdbPackage.FIRMWARE__COMPATIBLE_EVS:
				return getCompatibleEvs();
			case EdbPackage.FIRMWARE__BOOT:
				return isBoot();
			case EdbPackage.FIRMWARE__AUTHORIZATION_LEVEL:
				return getAuthorizationLevel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EdbPackage.FIRMWARE__DIAG_CODE:
				setDiagCode((EcuVariant)newValue);
				return;
			case EdbPackage.FIRMWARE__DISPLAY_NAME:
				setDisplayName((String)newValue);
				return;
			case EdbPackage.FIRMWARE__DISPLAY_COMMENT:
				setDisplayComment((String)newValue);
				return;
			case EdbPackage.FIRMWARE__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case EdbPackage.FIRMWARE__UUID:
				setUuid((String)newValue);
				return;
			case EdbPackage.FIRMWARE__BRP_SW_NUMBER:
				setBrpSwNumber((String)newValue);
				return;
			case EdbPackage.FIRMWARE__BRP_HW_NUMBER:
				setBrpHwNumber((String)newValue);
				return;
			case EdbPackage.FIRMWARE__BRP_CALIBRATION_NUMBER:
				setBrpCalibrationNumber((String)newValue);
				return;
			case EdbPackage.FIRMWARE__BRP_ASSEMBLY_NUMBER:
				setBrpAssemblyNumber((String)newValue);
				return;
			case EdbPackage.FIRMWARE__MANUFACTURER_SW_NUMBER:
				setManufacturerSwNumber((String)newValue);
				return;
			case EdbPackage.FIRMWARE__MANUFACTURER_HW_NUMBER:
				setManufacturerHwNumber((String)newValue);
				return;
			case EdbPackage.FIRMWARE__MANUFACTURER_CALIBRATION_NUMBER:
				setManufacturerCalibrationNumber((String)newValue);
				return;
			case EdbPackage.FIRMWARE__COMMENT:
				setComment((String)newValue);
				return;
			case EdbPackage.FIRMWARE__ECM_CODING:
				setEcmCoding((String)newValue);
				return;
			case EdbPackage.FIRMWARE__FILE:
				setFile((String)newValue);
				return;
			case EdbPackage.FIRMWARE__IMPORTED_BY:
				setImportedBy((String)newValue);
				return;
			case EdbPackage.FIRMWARE__SW_RELEASE_DATE:
				setSwReleaseDate((Date)newValue);
				return;
			case EdbPackage.FIRMWARE__ROTAX_PROD_START_OF_USE:
				setRotaxProdStartOfUse((Date)newValue);
				return;
			case EdbPackage.FIRMWARE__ROTAX_PROD_END_OF_USE:
				setRotaxProdEndOfUse((Date)newValue);
				return;
			case EdbPackage.FIRMWARE__VEHICLE_PROD_START_OF_USE:
				setVehicleProdStartOfUse((Date)newValue);
				return;
			case EdbPackage.FIRMWARE__VEHICLE_PROD_END_OF_USE:
				setVehicleProdEndOfUse((Date)newValue);
				return;
			case EdbPackage.FIRMWARE__UPDATE_STATE:
				setUpdateState((UpdateState)newValue);
				return;
			case EdbPackage.FIRMWARE__COMPATIBLE_EVS:
				getCompatibleEvs().clear();
				getCompatibleEvs().addAll((Collection<? extends EcuVariant>)newValue);
				return;
			case EdbPackage.FIRMWARE__BOOT:
				setBoot((Boolean)newValue);
				return;
			case EdbPackage.FIRMWARE__AUTHORIZATION_LEVEL:
				setAuthorizationLevel((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case EdbPackage.FIRMWARE__DIAG_CODE:
				setDiagCode((EcuVariant)null);
				return;
			case EdbPackage.FIRMWARE__DISPLAY_NAME:
				setDisplayName(DISPLAY_NAME_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__DISPLAY_COMMENT:
				setDisplayComment(DISPLAY_COMMENT_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__UUID:
				setUuid(UUID_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__BRP_SW_NUMBER:
				setBrpSwNumber(BRP_SW_NUMBER_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__BRP_HW_NUMBER:
				setBrpHwNumber(BRP_HW_NUMBER_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__BRP_CALIBRATION_NUMBER:
				setBrpCalibrationNumber(BRP_CALIBRATION_NUMBER_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__BRP_ASSEMBLY_NUMBER:
				setBrpAssemblyNumber(BRP_ASSEMBLY_NUMBER_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__MANUFACTURER_SW_NUMBER:
				setManufacturerSwNumber(MANUFACTURER_SW_NUMBER_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__MANUFACTURER_HW_NUMBER:
				setManufacturerHwNumber(MANUFACTURER_HW_NUMBER_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__MANUFACTURER_CALIBRATION_NUMBER:
				setManufacturerCalibrationNumber(MANUFACTURER_CALIBRATION_NUMBER_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__COMMENT:
				setComment(COMMENT_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__ECM_CODING:
				setEcmCoding(ECM_CODING_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__FILE:
				setFile(FILE_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__IMPORTED_BY:
				setImportedBy(IMPORTED_BY_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__SW_RELEASE_DATE:
				setSwReleaseDate(SW_RELEASE_DATE_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__ROTAX_PROD_START_OF_USE:
				setRotaxProdStartOfUse(ROTAX_PROD_START_OF_USE_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__ROTAX_PROD_END_OF_USE:
				setRotaxProdEndOfUse(ROTAX_PROD_END_OF_USE_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__VEHICLE_PROD_START_OF_USE:
				setVehicleProdStartOfUse(VEHICLE_PROD_START_OF_USE_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__VEHICLE_PROD_END_OF_USE:
				setVehicleProdEndOfUse(VEHICLE_PROD_END_OF_USE_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__UPDATE_STATE:
				setUpdateState((UpdateState)null);
				return;
			case EdbPackage.FIRMWARE__COMPATIBLE_EVS:
				getCompatibleEvs().clear();
				return;
			case EdbPackage.FIRMWARE__BOOT:
				setBoot(BOOT_EDEFAULT);
				return;
			case EdbPackage.FIRMWARE__AUTHORIZATION_LEVEL:
				setAuthorizationLevel(AUTHORIZATION_LEVEL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EdbPackage.FIRMWARE__DIAG_CODE:
				return diagCode != null;
			case EdbPackage.FIRMWARE__DISPLAY_NAME:
				return DISPLAY_NAME_EDEFAULT == null ? displayName != null : !DISPLAY_NAME_EDEFAULT.equals(displayName);
			case EdbPackage.FIRMWARE__DISPLAY_COMMENT:
				return DISPLAY_COMMENT_EDEFAULT == null ? displayComment != null : !DISPLAY_COMMENT_EDEFAULT.equals(displayComment);
			case EdbPackage.FIRMWARE__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case EdbPackage.FIRMWARE__UUID:
				return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
			case EdbPackage.FIRMWARE__BRP_SW_NUMBER:
				return BRP_SW_NUMBER_EDEFAULT == null ? brpSwNumber != null : !BRP_SW_NUMBER_EDEFAULT.equals(brpSwNumber);
			case EdbPackage.FIRMWARE__BRP_HW_NUMBER:
				return BRP_HW_NUMBER_EDEFAULT == null ? brpHwNumber != null : !BRP_HW_NUMBER_EDEFAULT.equals(brpHwNumber);
			case EdbPackage.FIRMWARE__BRP_CALIBRATION_NUMBER:
				return BRP_CALIBRATION_NUMBER_EDEFAULT == null ? brpCalibrationNumber != null : !BRP_CALIBRATION_NUMBER_EDEFAULT.equals(brpCalibrationNumber);
			case EdbPackage.FIRMWARE__BRP_ASSEMBLY_NUMBER:
				return BRP_ASSEMBLY_NUMBER_EDEFAULT == null ? brpAssemblyNumber != null : !BRP_ASSEMBLY_NUMBER_EDEFAULT.equals(brpAssemblyNumber);
			case EdbPackage.FIRMWARE__MANUFACTURER_SW_NUMBER:
				return MANUFACTURER_SW_NUMBER_EDEFAULT == null ? manufacturerSwNumber != null : !MANUFACTURER_SW_NUMBER_EDEFAULT.equals(manufacturerSwNumber);
			case EdbPackage.FIRMWARE__MANUFACTURER_HW_NUMBER:
				return MANUFACTURER_HW_NUMBER_EDEFAULT == null ? manufacturerHwNumber != null : !MANUFACTURER_HW_NUMBER_EDEFAULT.equals(manufacturerHwNumber);
			case EdbPackage.FIRMWARE__MANUFACTURER_CALIBRATION_NUMBER:
				return MANUFACTURER_CALIBRATION_NUMBER_EDEFAULT == null ? manufacturerCalibrationNumber != null : !MANUFACTURER_CALIBRATION_NUMBER_EDEFAULT.equals(manufacturerCalibrationNumber);
			case EdbPackage.FIRMWARE__COMMENT:
				return COMMENT_EDEFAULT == null ? comment != null : !COMMENT_EDEFAULT.equals(comment);
			case EdbPackage.FIRMWARE__ECM_CODING:
				return ECM_CODING_EDEFAULT == null ? ecmCoding != null : !ECM_CODING_EDEFAULT.equals(ecmCoding);
			case EdbPackage.FIRMWARE__FILE:
				return FILE_EDEFAULT == null ? file != null : !FILE_EDEFAULT.equals(file);
			case EdbPackage.FIRMWARE__IMPORTED_BY:
				return IMPORTED_BY_EDEFAULT == null ? importedBy != null : !IMPORTED_BY_EDEFAULT.equals(importedBy);
			case EdbPackage.FIRMWARE__SW_RELEASE_DATE:
				return SW_RELEASE_DATE_EDEFAULT == null ? swReleaseDate != null : !SW_RELEASE_DATE_EDEFAULT.equals(swReleaseDate);
			case EdbPackage.FIRMWARE__ROTAX_PROD_START_OF_USE:
				return ROTAX_PROD_START_OF_USE_EDEFAULT == null ? rotaxProdStartOfUse != null : !ROTAX_PROD_START_OF_USE_EDEFAULT.equals(rotaxProdStartOfUse);
			case EdbPackage.FIRMWARE__ROTAX_PROD_END_OF_USE:
				return ROTAX_PROD_END_OF_USE_EDEFAULT == null ? rotaxProdEndOfUse != null : !ROTAX_PROD_END_OF_USE_EDEFAULT.equals(rotaxProdEndOfUse);
			case EdbPackage.FIRMWARE__VEHICLE_PROD_START_OF_USE:
				return VEHICLE_PROD_START_OF_USE_EDEFAULT == null ? vehicleProdStartOfUse != null : !VEHICLE_PROD_START_OF_USE_EDEFAULT.equals(vehicleProdStartOfUse);
			case EdbPackage.FIRMWARE__VEHICLE_PROD_END_OF_USE:
				return VEHICLE_PROD_END_OF_USE_EDEFAULT == null ? vehicleProdEndOfUse != null : !VEHICLE_PROD_END_OF_USE_EDEFAULT.equals(vehicleProdEndOfUse);
			case EdbPackage.FIRMWARE__UPDATE_STATE:
				return updateState != null;
			case EdbPackage.FIRMWARE__COMPATIBLE_EVS:
				return compatibleEvs != null && !compatibleEvs.isEmpty();
			case EdbPackage.FIRMWARE__BOOT:
				return boot != BOOT_EDEFAULT;
			case EdbPackage.FIRMWARE__AUTHORIZATION_LEVEL:
				return authorizationLevel != AUTHORIZATION_LEVEL_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		return super.toString() + " (displayName: " + displayName + ", displayComment: " + displayComment + ", description: " + description + ", uuid: " + uuid + ", brpSwNumber: " + brpSwNumber + ", brpHwNumber: " + brpHwNumber + ", brpCalibrationNumber: " + brpCalibrationNumber + ", brpAssemblyNumber: " + brpAssemblyNumber + ", manufacturerSwNumber: " + manufacturerSwNumber + ", manufacturerHwNumber: " + manufacturerHwNumber + ", manufacturerCalibrationNumber: " + manufacturerCalibrationNumber + ", comment: " + comment + ", ecmCoding: " + ecmCoding + ", file: " + file + ", importedBy: " + importedBy + ", swReleaseDate: " + swReleaseDate + ", rotaxProdStartOfUse: " + rotaxProdStartOfUse + ", rotaxProdEndOfUse: " + rotaxProdEndOfUse + ", vehicleProdStartOfUse: " + vehicleProdStartOfUse + ", vehicleProdEndOfUse: " + vehicleProdEndOfUse + ", boot: " + boot + ", authorizationLevel: " + authorizationLevel + ')';
	}
}
