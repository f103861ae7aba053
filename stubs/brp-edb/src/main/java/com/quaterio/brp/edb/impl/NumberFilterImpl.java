// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.EdbPackage;
import com.quaterio.brp.edb.NumberFilter;
import java.util.Date;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>NumberFilter</b></em>'.
 *
 * @generated
 */
public class NumberFilterImpl extends MinimalEObjectImpl.Container implements NumberFilter {
	/** @generated @ordered */
	protected static final boolean APPLICATION_EDEFAULT = false;

	/** @generated @ordered */
	protected boolean application = APPLICATION_EDEFAULT;

	/** @generated */
	public boolean isApplication() {
		return application;
	}

	/** @generated */
	public void setApplication(boolean newApplication) {
		boolean oldApplication = application;
		application = newApplication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.NUMBER_FILTER__APPLICATION, oldApplication, application));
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
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.NUMBER_FILTER__BOOT, oldBoot, boot));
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
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.NUMBER_FILTER__BRP_ASSEMBLY_NUMBER, oldBrpAssemblyNumber, brpAssemblyNumber));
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
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.NUMBER_FILTER__BRP_HW_NUMBER, oldBrpHwNumber, brpHwNumber));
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
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.NUMBER_FILTER__BRP_SW_NUMBER, oldBrpSwNumber, brpSwNumber));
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
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.NUMBER_FILTER__BRP_CALIBRATION_NUMBER, oldBrpCalibrationNumber, brpCalibrationNumber));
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
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.NUMBER_FILTER__MANUFACTURER_CALIBRATION_NUMBER, oldManufacturerCalibrationNumber, manufacturerCalibrationNumber));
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
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.NUMBER_FILTER__MANUFACTURER_HW_NUMBER, oldManufacturerHwNumber, manufacturerHwNumber));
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
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.NUMBER_FILTER__MANUFACTURER_SW_NUMBER, oldManufacturerSwNumber, manufacturerSwNumber));
	}

	/** @generated @ordered */
	protected static final String EXPECTED_SW_FILE_NAME_EDEFAULT = null;

	/** @generated @ordered */
	protected String expectedSwFileName = EXPECTED_SW_FILE_NAME_EDEFAULT;

	/** @generated */
	public String getExpectedSwFileName() {
		return expectedSwFileName;
	}

	/** @generated */
	public void setExpectedSwFileName(String newExpectedSwFileName) {
		String oldExpectedSwFileName = expectedSwFileName;
		expectedSwFileName = newExpectedSwFileName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.NUMBER_FILTER__EXPECTED_SW_FILE_NAME, oldExpectedSwFileName, expectedSwFileName));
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
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.NUMBER_FILTER__SW_RELEASE_DATE, oldSwReleaseDate, swReleaseDate));
	}

	/** @generated @ordered */
	protected static final String VIN_EDEFAULT = null;

	/** @generated @ordered */
	protected String vin = VIN_EDEFAULT;

	/** @generated */
	public String getVin() {
		return vin;
	}

	/** @generated */
	public void setVin(String newVin) {
		String oldVin = vin;
		vin = newVin;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.NUMBER_FILTER__VIN, oldVin, vin));
	}

	/** @generated @ordered */
	protected static final String MODEL_EDEFAULT = null;

	/** @generated @ordered */
	protected String model = MODEL_EDEFAULT;

	/** @generated */
	public String getModel() {
		return model;
	}

	/** @generated */
	public void setModel(String newModel) {
		String oldModel = model;
		model = newModel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdbPackage.NUMBER_FILTER__MODEL, oldModel, model));
	}

	/** @generated */
	protected NumberFilterImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.NUMBER_FILTER;
	}

	/** @generated */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EdbPackage.NUMBER_FILTER__APPLICATION:
				return isApplication();
			case EdbPackage.NUMBER_FILTER__BOOT:
				return isBoot();
			case EdbPackage.NUMBER_FILTER__BRP_ASSEMBLY_NUMBER:
				return getBrpAssemblyNumber();
			case EdbPackage.NUMBER_FILTER__BRP_HW_NUMBER:
				return getBrpHwNumber();
			case EdbPackage.NUMBER_FILTER__BRP_SW_NUMBER:
				return getBrpSwNumber();
			case EdbPackage.NUMBER_FILTER__BRP_CALIBRATION_NUMBER:
				return getBrpCalibrationNumber();
			case EdbPackage.NUMBER_FILTER__MANUFACTURER_CALIBRATION_NUMBER:
				return getManufacturerCalibrationNumber();
			case EdbPackage.NUMBER_FILTER__MANUFACTURER_HW_NUMBER:
				return getManufacturerHwNumber();
			case EdbPackage.NUMBER_FILTER__MANUFACTURER_SW_NUMBER:
				return getManufacturerSwNumber();
			case EdbPackage.NUMBER_FILTER__EXPECTED_SW_FILE_NAME:
				return getExpectedSwFileName();
			case EdbPackage.NUMBER_FILTER__SW_RELEASE_DATE:
				return getSwReleaseDate();
			case EdbPackage.NUMBER_FILTER__VIN:
				return getVin();
			case EdbPackage.NUMBER_FILTER__MODEL:
				return getModel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/** @generated */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EdbPackage.NUMBER_FILTER__APPLICATION:
				setApplication((Boolean)newValue);
				return;
			case EdbPackage.NUMBER_FILTER__BOOT:
				setBoot((Boolean)newValue);
				return;
			case EdbPackage.NUMBER_FILTER__BRP_ASSEMBLY_NUMBER:
				setBrpAssemblyNumber((String)newValue);
				return;
			case EdbPackage.NUMBER_FILTER__BRP_HW_NUMBER:
				setBrpHwNumber((String)newValue);
				return;
			case EdbPackage.NUMBER_FILTER__BRP_SW_NUMBER:
				setBrpSwNumber((String)newValue);
				return;
			case EdbPackage.NUMBER_FILTER__BRP_CALIBRATION_NUMBER:
				setBrpCalibrationNumber((String)newValue);
				return;
			case EdbPackage.NUMBER_FILTER__MANUFACTURER_CALIBRATION_NUMBER:
				setManufacturerCalibrationNumber((String)newValue);
				return;
			case EdbPackage.NUMBER_FILTER__MANUFACTURER_HW_NUMBER:
				setManufacturerHwNumber((String)newValue);
				return;
			case EdbPackage.NUMBER_FILTER__MANUFACTURER_SW_NUMBER:
				setManufacturerSwNumber((String)newValue);
				return;
			case EdbPackage.NUMBER_FILTER__EXPECTED_SW_FILE_NAME:
				setExpectedSwFileName((String)newValue);
				return;
			case EdbPackage.NUMBER_FILTER__SW_RELEASE_DATE:
				setSwReleaseDate((Date)newValue);
				return;
			case EdbPackage.NUMBER_FILTER__VIN:
				setVin((String)newValue);
				return;
			case EdbPackage.NUMBER_FILTER__MODEL:
				setModel((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/** @generated */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case EdbPackage.NUMBER_FILTER__APPLICATION:
				setApplication(APPLICATION_EDEFAULT);
				return;
			case EdbPackage.NUMBER_FILTER__BOOT:
				setBoot(BOOT_EDEFAULT);
				return;
			case EdbPackage.NUMBER_FILTER__BRP_ASSEMBLY_NUMBER:
				setBrpAssemblyNumber(BRP_ASSEMBLY_NUMBER_EDEFAULT);
				return;
			case EdbPackage.NUMBER_FILTER__BRP_HW_NUMBER:
				setBrpHwNumber(BRP_HW_NUMBER_EDEFAULT);
				return;
			case EdbPackage.NUMBER_FILTER__BRP_SW_NUMBER:
				setBrpSwNumber(BRP_SW_NUMBER_EDEFAULT);
				return;
			case EdbPackage.NUMBER_FILTER__BRP_CALIBRATION_NUMBER:
				setBrpCalibrationNumber(BRP_CALIBRATION_NUMBER_EDEFAULT);
				return;
			case EdbPackage.NUMBER_FILTER__MANUFACTURER_CALIBRATION_NUMBER:
				setManufacturerCalibrationNumber(MANUFACTURER_CALIBRATION_NUMBER_EDEFAULT);
				return;
			case EdbPackage.NUMBER_FILTER__MANUFACTURER_HW_NUMBER:
				setManufacturerHwNumber(MANUFACTURER_HW_NUMBER_EDEFAULT);
				return;
			case EdbPackage.NUMBER_FILTER__MANUFACTURER_SW_NUMBER:
				setManufacturerSwNumber(MANUFACTURER_SW_NUMBER_EDEFAULT);
				return;
			case EdbPackage.NUMBER_FILTER__EXPECTED_SW_FILE_NAME:
				setExpectedSwFileName(EXPECTED_SW_FILE_NAME_EDEFAULT);
				return;
			case EdbPackage.NUMBER_FILTER__SW_RELEASE_DATE:
				setSwReleaseDate(SW_RELEASE_DATE_EDEFAULT);
				return;
			case EdbPackage.NUMBER_FILTER__VIN:
				setVin(VIN_EDEFAULT);
				return;
			case EdbPackage.NUMBER_FILTER__MODEL:
				setModel(MODEL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/** @generated */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EdbPackage.NUMBER_FILTER__APPLICATION:
				return application != APPLICATION_EDEFAULT;
			case EdbPackage.NUMBER_FILTER__BOOT:
				return boot != BOOT_EDEFAULT;
			case EdbPackage.NUMBER_FILTER__BRP_ASSEMBLY_NUMBER:
				return BRP_ASSEMBLY_NUMBER_EDEFAULT == null ? brpAssemblyNumber != null : !BRP_ASSEMBLY_NUMBER_EDEFAULT.equals(brpAssemblyNumber);
			case EdbPackage.NUMBER_FILTER__BRP_HW_NUMBER:
				return BRP_HW_NUMBER_EDEFAULT == null ? brpHwNumber != null : !BRP_HW_NUMBER_EDEFAULT.equals(brpHwNumber);
			case EdbPackage.NUMBER_FILTER__BRP_SW_NUMBER:
				return BRP_SW_NUMBER_EDEFAULT == null ? brpSwNumber != null : !BRP_SW_NUMBER_EDEFAULT.equals(brpSwNumber);
			case EdbPackage.NUMBER_FILTER__BRP_CALIBRATION_NUMBER:
				return BRP_CALIBRATION_NUMBER_EDEFAULT == null ? brpCalibrationNumber != null : !BRP_CALIBRATION_NUMBER_EDEFAULT.equals(brpCalibrationNumber);
			case EdbPackage.NUMBER_FILTER__MANUFACTURER_CALIBRATION_NUMBER:
				return MANUFACTURER_CALIBRATION_NUMBER_EDEFAULT == null ? manufacturerCalibrationNumber != null : !MANUFACTURER_CALIBRATION_NUMBER_EDEFAULT.equals(manufacturerCalibrationNumber);
			case EdbPackage.NUMBER_FILTER__MANUFACTURER_HW_NUMBER:
				return MANUFACTURER_HW_NUMBER_EDEFAULT == null ? manufacturerHwNumber != null : !MANUFACTURER_HW_NUMBER_EDEFAULT.equals(manufacturerHwNumber);
			case EdbPackage.NUMBER_FILTER__MANUFACTURER_SW_NUMBER:
				return MANUFACTURER_SW_NUMBER_EDEFAULT == null ? manufacturerSwNumber != null : !MANUFACTURER_SW_NUMBER_EDEFAULT.equals(manufacturerSwNumber);
			case EdbPackage.NUMBER_FILTER__EXPECTED_SW_FILE_NAME:
				return EXPECTED_SW_FILE_NAME_EDEFAULT == null ? expectedSwFileName != null : !EXPECTED_SW_FILE_NAME_EDEFAULT.equals(expectedSwFileName);
			case EdbPackage.NUMBER_FILTER__SW_RELEASE_DATE:
				return SW_RELEASE_DATE_EDEFAULT == null ? swReleaseDate != null : !SW_RELEASE_DATE_EDEFAULT.equals(swReleaseDate);
			case EdbPackage.NUMBER_FILTER__VIN:
				return VIN_EDEFAULT == null ? vin != null : !VIN_EDEFAULT.equals(vin);
			case EdbPackage.NUMBER_FILTER__MODEL:
				return MODEL_EDEFAULT == null ? model != null : !MODEL_EDEFAULT.equals(model);
		}
		return super.eIsSet(featureID);
	}

	/** @generated */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		return super.toString() + " (application: " + application + ", boot: " + boot + ", brpAssemblyNumber: " + brpAssemblyNumber + ", brpHwNumber: " + brpHwNumber + ", brpSwNumber: " + brpSwNumber + ", brpCalibrationNumber: " + brpCalibrationNumber + ", manufacturerCalibrationNumber: " + manufacturerCalibrationNumber + ", manufacturerHwNumber: " + manufacturerHwNumber + ", manufacturerSwNumber: " + manufacturerSwNumber + ", expectedSwFileName: " + expectedSwFileName + ", swReleaseDate: " + swReleaseDate + ", vin: " + vin + ", model: " + model + ')';
	}
}
