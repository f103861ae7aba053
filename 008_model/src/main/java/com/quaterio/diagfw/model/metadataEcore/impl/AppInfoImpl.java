package com.quaterio.diagfw.model.metadataEcore.impl;

import com.quaterio.diagfw.model.metadataEcore.AppInfo;
import com.quaterio.diagfw.model.metadataEcore.MetadataPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>App Info</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.quaterio.diagfw.model.metadataEcore.impl.AppInfoImpl#getAppLoadingTime <em>App Loading Time</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.metadataEcore.impl.AppInfoImpl#getScanningTime <em>Scanning Time</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.metadataEcore.impl.AppInfoImpl#getAppLoadTime <em>App Load Time</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.metadataEcore.impl.AppInfoImpl#getScanTime <em>Scan Time</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class AppInfoImpl extends VersionInfoImpl implements AppInfo {
  /**
   * The default value of the '{@link #getAppLoadingTime() <em>App Loading Time</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getAppLoadingTime()
   * @generated
   * @ordered
   */
  protected static final String APP_LOADING_TIME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getAppLoadingTime() <em>App Loading Time</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getAppLoadingTime()
   * @generated
   * @ordered
   */
  protected String appLoadingTime = APP_LOADING_TIME_EDEFAULT;

  /**
   * The default value of the '{@link #getScanningTime() <em>Scanning Time</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getScanningTime()
   * @generated
   * @ordered
   */
  protected static final String SCANNING_TIME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getScanningTime() <em>Scanning Time</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getScanningTime()
   * @generated
   * @ordered
   */
  protected String scanningTime = SCANNING_TIME_EDEFAULT;

  /**
   * The default value of the '{@link #getAppLoadTime() <em>App Load Time</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getAppLoadTime()
   * @generated
   * @ordered
   */
  protected static final Long APP_LOAD_TIME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getAppLoadTime() <em>App Load Time</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getAppLoadTime()
   * @generated
   * @ordered
   */
  protected Long appLoadTime = APP_LOAD_TIME_EDEFAULT;

  /**
   * The default value of the '{@link #getScanTime() <em>Scan Time</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getScanTime()
   * @generated
   * @ordered
   */
  protected static final Long SCAN_TIME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getScanTime() <em>Scan Time</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getScanTime()
   * @generated
   * @ordered
   */
  protected Long scanTime = SCAN_TIME_EDEFAULT;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public static final String ID = "com.quaterio.app";

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  protected AppInfoImpl() {
    super();
    this.setId(ID);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  protected EClass eStaticClass() {
    return MetadataPackage.Literals.APP_INFO;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getAppLoadingTime() {
    return appLoadingTime;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setAppLoadingTime(String newAppLoadingTime) {
    String oldAppLoadingTime = appLoadingTime;
    appLoadingTime = newAppLoadingTime;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldAppLoadingTime, appLoadingTime));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getScanningTime() {
    return scanningTime;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setScanningTime(String newScanningTime) {
    String oldScanningTime = scanningTime;
    scanningTime = newScanningTime;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, oldScanningTime, scanningTime));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public Long getAppLoadTime() {
    return appLoadTime;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setAppLoadTime(Long newAppLoadTime) {
    Long oldAppLoadTime = appLoadTime;
    appLoadTime = newAppLoadTime;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAppLoadTime, appLoadTime));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public Long getScanTime() {
    return scanTime;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setScanTime(Long newScanTime) {
    Long oldScanTime = scanTime;
    scanTime = newScanTime;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 5, oldScanTime, scanTime));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID)
    {
      case 2:
        return getAppLoadingTime();
      case 3:
        return getScanningTime();
      case 4:
        return getAppLoadTime();
      case 5:
        return getScanTime();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void eSet(int featureID, Object newValue) {
    switch (featureID)
    {
      case 2:
        setAppLoadingTime((String) newValue);
        return;
      case 3:
        setScanningTime((String) newValue);
        return;
      case 4:
        setAppLoadTime((Long) newValue);
        return;
      case 5:
        setScanTime((Long) newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void eUnset(int featureID) {
    switch (featureID)
    {
      case 2:
        setAppLoadingTime(APP_LOADING_TIME_EDEFAULT);
        return;
      case 3:
        setScanningTime(SCANNING_TIME_EDEFAULT);
        return;
      case 4:
        setAppLoadTime(APP_LOAD_TIME_EDEFAULT);
        return;
      case 5:
        setScanTime(SCAN_TIME_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public boolean eIsSet(int featureID) {
    switch (featureID)
    {
      case 2:
        return APP_LOADING_TIME_EDEFAULT == null ? appLoadingTime != null : !APP_LOADING_TIME_EDEFAULT.equals(appLoadingTime);
      case 3:
        return SCANNING_TIME_EDEFAULT == null ? scanningTime != null : !SCANNING_TIME_EDEFAULT.equals(scanningTime);
      case 4:
        return APP_LOAD_TIME_EDEFAULT == null ? appLoadTime != null : !APP_LOAD_TIME_EDEFAULT.equals(appLoadTime);
      case 5:
        return SCAN_TIME_EDEFAULT == null ? scanTime != null : !SCAN_TIME_EDEFAULT.equals(scanTime);
    }
    return super.eIsSet(featureID);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String toString() {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (appLoadingTime: ");
    result.append(appLoadingTime);
    result.append(", scanningTime: ");
    result.append(scanningTime);
    result.append(", appLoadTime: ");
    result.append(appLoadTime);
    result.append(", scanTime: ");
    result.append(scanTime);
    result.append(')');
    return result.toString();
  }

} // AppInfoImpl
