package com.quaterio.diagfw.model.dtc;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '
 * <em><b>DTC</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.quaterio.diagfw.model.dtc.DTC#getID
 * <em>ID</em>}</li>
 * <li>{@link com.quaterio.diagfw.model.dtc.DTC#getName
 * <em>Name</em>}</li>
 * <li>{@link com.quaterio.diagfw.model.dtc.DTC#getStatus
 * <em>Status</em>}</li>
 * <li>{@link com.quaterio.diagfw.model.dtc.DTC#getTotalErrorDuration
 * <em>Total Error Duration</em>}</li>
 * <li>{@link com.quaterio.diagfw.model.dtc.DTC#getTotalOverrideDuration
 * <em>Total Override Duration</em>}</li>
 * <li>{@link com.quaterio.diagfw.model.dtc.DTC#getFreezeFrames
 * <em>Freeze Frames</em>}</li>
 * <li>{@link com.quaterio.diagfw.model.dtc.DTC#getDescription
 * <em>Description</em>}</li>
 * <li>{@link com.quaterio.diagfw.model.dtc.DTC#getRecordNumber
 * <em>Record Number</em>}</li>
 * <li>{@link com.quaterio.diagfw.model.dtc.DTC#getDetailedDescription
 * <em>Detailed Description</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.quaterio.diagfw.model.dtc.DtcPackage#getDTC()
 * @generated
 */
public interface DTC extends com.quaterio.diagfw.model.core.Error {
  /**
   * Returns the value of the '<em><b>ID</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc --> <!-- begin-model-doc --> identifier <!-- end-model-doc -->
   * 
   * @return the value of the '<em>ID</em>' attribute.
   * @see #setID(long)
   * @see com.quaterio.diagfw.model.dtc.DtcPackage#getDTC_ID()
   * @generated
   */
  long getID();

  /**
   * Sets the value of the '
   * {@link com.quaterio.diagfw.model.dtc.DTC#getID
   * <em>ID</em>}' attribute. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @param value
   *          the new value of the '<em>ID</em>' attribute.
   * @see #getID()
   * @generated
   */
  void setID(long value);

  /**
   * Returns the value of the '<em><b>Name</b></em>' attribute. <!-- begin-user-doc -->
   * <!-- end-user-doc --> <!-- begin-model-doc --> name <!-- end-model-doc -->
   * 
   * @return the value of the '<em>Name</em>' attribute.
   * @see #setName(String)
   * @see com.quaterio.diagfw.model.dtc.DtcPackage#getDTC_Name()
   * @generated
   */
  String getName();

  /**
   * Sets the value of the '
   * {@link com.quaterio.diagfw.model.dtc.DTC#getName
   * <em>Name</em>}' attribute. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @param value
   *          the new value of the '<em>Name</em>' attribute.
   * @see #getName()
   * @generated
   */
  void setName(String value);

  /**
   * Returns the value of the '<em><b>Status</b></em>' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc --> <!--
   * begin-model-doc --> status <!-- end-model-doc -->
   * 
   * @return the value of the '<em>Status</em>' attribute.
   * @see #setStatus(int)
   * @see com.quaterio.diagfw.model.dtc.DtcPackage#getDTC_Status()
   * @generated
   */
  int getStatus();

  /**
   * Sets the value of the '
   * {@link com.quaterio.diagfw.model.dtc.DTC#getStatus
   * <em>Status</em>}' attribute. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @param value
   *          the new value of the '<em>Status</em>' attribute.
   * @see #getStatus()
   * @generated
   */
  void setStatus(int value);

  /**
   * Returns the value of the '<em><b>Total Error Duration</b></em>' attribute. <!-- begin-user-doc
   * --> <!-- end-user-doc --> <!-- begin-model-doc -->
   * Total Error Duration <!-- end-model-doc -->
   * 
   * @return the value of the '<em>Total Error Duration</em>' attribute.
   * @see #setTotalErrorDuration(int)
   * @see com.quaterio.diagfw.model.dtc.DtcPackage#getDTC_TotalErrorDuration()
   * @generated
   */
  int getTotalErrorDuration();

  /**
   * Sets the value of the '
   * {@link com.quaterio.diagfw.model.dtc.DTC#getTotalErrorDuration
   * <em>Total Error Duration</em>}' attribute. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @param value
   *          the new value of the '<em>Total Error Duration</em>' attribute.
   * @see #getTotalErrorDuration()
   * @generated
   */
  void setTotalErrorDuration(int value);

  /**
   * Returns the value of the '<em><b>Total Override Duration</b></em>' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc --> <!--
   * begin-model-doc --> Total Override Duration <!--
   * end-model-doc -->
   * 
   * @return the value of the '<em>Total Override Duration</em>' attribute.
   * @see #setTotalOverrideDuration(int)
   * @see com.quaterio.diagfw.model.dtc.DtcPackage#getDTC_TotalOverrideDuration()
   * @generated
   */
  int getTotalOverrideDuration();

  /**
   * Sets the value of the '
   * {@link com.quaterio.diagfw.model.dtc.DTC#getTotalOverrideDuration
   * <em>Total Override Duration</em>}' attribute. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @param value
   *          the new value of the '<em>Total Override Duration</em>'
   *          attribute.
   * @see #getTotalOverrideDuration()
   * @generated
   */
  void setTotalOverrideDuration(int value);

  /**
   * Returns the value of the '<em><b>Freeze Frames</b></em>' containment reference list. The
   * list contents are of type
   * {@link com.quaterio.diagfw.model.dtc.FreezeFrame}. <!--
   * begin-user-doc --> <!-- end-user-doc --> <!--
   * begin-model-doc --> freeze-frames <!-- end-model-doc -->
   * 
   * @return the value of the '<em>Freeze Frames</em>' containment reference list.
   * @see com.quaterio.diagfw.model.dtc.DtcPackage#getDTC_FreezeFrames()
   * @generated
   */
  EList<FreezeFrame> getFreezeFrames();

  /**
   * Returns the value of the '<em><b>Description</b></em>' attribute. <!-- begin-user-doc -->
   * <!-- end-user-doc --> <!-- begin-model-doc --> Description <!-- end-model-doc
   * -->
   * 
   * @return the value of the '<em>Description</em>' attribute.
   * @see #setDescription(String)
   * @see com.quaterio.diagfw.model.dtc.DtcPackage#getDTC_Description()
   * @generated
   */
  String getDescription();

  /**
   * Sets the value of the '
   * {@link com.quaterio.diagfw.model.dtc.DTC#getDescription
   * <em>Description</em>}' attribute. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @param value
   *          the new value of the '<em>Description</em>' attribute.
   * @see #getDescription()
   * @generated
   */
  void setDescription(String value);

  /**
   * Returns the value of the '<em><b>Record Number</b></em>' attribute. <!-- begin-user-doc -->
   * <!-- end-user-doc --> <!-- begin-model-doc --> Record Number <!--
   * end-model-doc -->
   * 
   * @return the value of the '<em>Record Number</em>' attribute.
   * @see #setRecordNumber(String)
   * @see com.quaterio.diagfw.model.dtc.DtcPackage#getDTC_RecordNumber()
   * @generated
   */
  String getRecordNumber();

  /**
   * Sets the value of the '
   * {@link com.quaterio.diagfw.model.dtc.DTC#getRecordNumber
   * <em>Record Number</em>}' attribute. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @param value
   *          the new value of the '<em>Record Number</em>' attribute.
   * @see #getRecordNumber()
   * @generated
   */
  void setRecordNumber(String value);

  /**
   * Returns the value of the '<em><b>Detailed Description</b></em>' attribute. <!-- begin-user-doc -->
   * <!-- end-user-doc --> <!-- begin-model-doc --> Detailed Description <!-- end-model-doc -->
   * @return the value of the '<em>Detailed Description</em>' attribute.
   * @see #setDetailedDescription(String)
   * @see com.quaterio.diagfw.model.dtc.DtcPackage#getDTC_DetailedDescription()
   * @generated
   */
	String getDetailedDescription();

  /**
   * Sets the value of the '{@link com.quaterio.diagfw.model.dtc.DTC#getDetailedDescription <em>Detailed Description</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Detailed Description</em>' attribute.
   * @see #getDetailedDescription()
   * @generated
   */
	void setDetailedDescription(String value);

} // DTC
