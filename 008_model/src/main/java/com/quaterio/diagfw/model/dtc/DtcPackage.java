package com.quaterio.diagfw.model.dtc;

import com.quaterio.diagfw.model.dtc.impl.DtcPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 * @see com.quaterio.diagfw.model.dtc.DtcFactory
 * @generated
 */
public interface DtcPackage extends EPackage {
  /**
   * The package name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNAME = "dtc";

  /**
   * The package namespace URI.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNS_URI = "http://dtc.diagfw.quaterio.com/1.0";

  /**
   * The package namespace name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNS_PREFIX = "dtc";

  /**
   * The singleton instance of the package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  DtcPackage eINSTANCE = DtcPackageImpl.init();

  /**
   * The meta object id for the '<em>DTC</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.quaterio.diagfw.model.dtc.impl.DTCImpl
   * @see com.quaterio.diagfw.model.dtc.impl.DtcPackageImpl#getDTC()
   * @generated
   */
  int DTC = 0;

  /**
   * The feature id for the '<em><b>Parent</b></em>' container reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int DTC__PARENT = 0;

  /**
   * The feature id for the '<em><b>ID</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int DTC__ID = DTC__PARENT + 1;

  /**
   * The feature id for the '<em><b>Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int DTC__NAME = DTC__ID + 1;

  /**
   * The feature id for the '<em><b>Status</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int DTC__STATUS = DTC__NAME + 1;

  /**
   * The feature id for the '<em><b>Total Error Duration</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int DTC__TOTAL_ERROR_DURATION = DTC__STATUS + 1;

  /**
   * The feature id for the '<em><b>Total Override Duration</b></em>'
   * attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int DTC__TOTAL_OVERRIDE_DURATION = DTC__TOTAL_ERROR_DURATION + 1;

  /**
   * The feature id for the '<em><b>Freeze Frames</b></em>' containment
   * reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int DTC__FREEZE_FRAMES = DTC__TOTAL_OVERRIDE_DURATION + 1;

  /**
   * The feature id for the '<em><b>Description</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int DTC__DESCRIPTION = DTC__FREEZE_FRAMES + 1;

  /**
   * The feature id for the '<em><b>Record Number</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int DTC__RECORD_NUMBER = DTC__DESCRIPTION + 1;

  /**
   * The feature id for the '<em><b>Detailed Description</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int DTC__DETAILED_DESCRIPTION = DTC__RECORD_NUMBER + 1;

  /**
   * The number of structural features of the '<em>DTC</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int DTC_FEATURE_COUNT = DTC__DETAILED_DESCRIPTION + 1;

  /**
   * The number of operations of the '<em>DTC</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int DTC_OPERATION_COUNT = 0;

  /**
   * The meta object id for the '
   * {@link com.quaterio.diagfw.model.dtc.impl.FreezeFrameImpl <em>Freeze Frame</em>}' class. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see com.quaterio.diagfw.model.dtc.impl.FreezeFrameImpl
   * @see com.quaterio.diagfw.model.dtc.impl.DtcPackageImpl#getFreezeFrame()
   * @generated
   */
  int FREEZE_FRAME = 1;

  /**
   * The feature id for the '<em><b>Time</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FREEZE_FRAME__TIME = 0;

  /**
   * The feature id for the '<em><b>Properties</b></em>' reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FREEZE_FRAME__PROPERTIES = 1;

  /**
   * The number of structural features of the '<em>Freeze Frame</em>'
   * class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FREEZE_FRAME_FEATURE_COUNT = 2;

  /**
   * The number of operations of the '<em>Freeze Frame</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FREEZE_FRAME_OPERATION_COUNT = 0;

  /**
   * Returns the meta object for class '{@link com.quaterio.diagfw.model.dtc.DTC <em>DTC</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>DTC</em>'.
   * @see com.quaterio.diagfw.model.dtc.DTC
   * @generated
   */
  EClass getDTC();

  /**
   * Returns the meta object for the attribute '
   * {@link com.quaterio.diagfw.model.dtc.DTC#getID <em>ID</em>}'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the meta object for the attribute '<em>ID</em>'.
   * @see com.quaterio.diagfw.model.dtc.DTC#getID()
   * @see #getDTC()
   * @generated
   */
  EAttribute getDTC_ID();

  /**
   * Returns the meta object for the attribute '
   * {@link com.quaterio.diagfw.model.dtc.DTC#getName <em>Name</em>}'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the meta object for the attribute '<em>Name</em>'.
   * @see com.quaterio.diagfw.model.dtc.DTC#getName()
   * @see #getDTC()
   * @generated
   */
  EAttribute getDTC_Name();

  /**
   * Returns the meta object for the attribute '
   * {@link com.quaterio.diagfw.model.dtc.DTC#getStatus <em>Status</em>}'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the meta object for the attribute '<em>Status</em>'.
   * @see com.quaterio.diagfw.model.dtc.DTC#getStatus()
   * @see #getDTC()
   * @generated
   */
  EAttribute getDTC_Status();

  /**
   * Returns the meta object for the attribute '
   * {@link com.quaterio.diagfw.model.dtc.DTC#getTotalErrorDuration
   * <em>Total Error Duration</em>}'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for the attribute '<em>Total Error Duration</em>'.
   * @see com.quaterio.diagfw.model.dtc.DTC#getTotalErrorDuration()
   * @see #getDTC()
   * @generated
   */
  EAttribute getDTC_TotalErrorDuration();

  /**
   * Returns the meta object for the attribute '
   * {@link com.quaterio.diagfw.model.dtc.DTC#getTotalOverrideDuration
   * <em>Total Override Duration</em>}'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for the attribute '<em>Total Override Duration</em>'.
   * @see com.quaterio.diagfw.model.dtc.DTC#getTotalOverrideDuration()
   * @see #getDTC()
   * @generated
   */
  EAttribute getDTC_TotalOverrideDuration();

  /**
   * Returns the meta object for the containment reference list '
   * {@link com.quaterio.diagfw.model.dtc.DTC#getFreezeFrames
   * <em>Freeze Frames</em>}'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for the containment reference list '<em>Freeze
   *         Frames</em>'.
   * @see com.quaterio.diagfw.model.dtc.DTC#getFreezeFrames()
   * @see #getDTC()
   * @generated
   */
  EReference getDTC_FreezeFrames();

  /**
   * Returns the meta object for the attribute '
   * {@link com.quaterio.diagfw.model.dtc.DTC#getDescription
   * <em>Description</em>}'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for the attribute '<em>Description</em>'.
   * @see com.quaterio.diagfw.model.dtc.DTC#getDescription()
   * @see #getDTC()
   * @generated
   */
  EAttribute getDTC_Description();

  /**
   * Returns the meta object for the attribute '
   * {@link com.quaterio.diagfw.model.dtc.DTC#getRecordNumber
   * <em>Record Number</em>}'. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for the attribute '<em>Record Number</em>'.
   * @see com.quaterio.diagfw.model.dtc.DTC#getRecordNumber()
   * @see #getDTC()
   * @generated
   */
  EAttribute getDTC_RecordNumber();

  /**
   * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.dtc.DTC#getDetailedDescription
   * <em>Detailed Description</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Detailed Description</em>'.
   * @see com.quaterio.diagfw.model.dtc.DTC#getDetailedDescription()
   * @see #getDTC()
   * @generated
   */
	EAttribute getDTC_DetailedDescription();

	/**
   * Returns the meta object for class '{@link com.quaterio.diagfw.model.dtc.FreezeFrame <em>Freeze Frame</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Freeze Frame</em>'.
   * @see com.quaterio.diagfw.model.dtc.FreezeFrame
   * @generated
   */
	EClass getFreezeFrame();

	/**
   * Returns the meta object for the attribute '{@link com.quaterio.diagfw.model.dtc.FreezeFrame#getTime <em>Time</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Time</em>'.
   * @see com.quaterio.diagfw.model.dtc.FreezeFrame#getTime()
   * @see #getFreezeFrame()
   * @generated
   */
	EAttribute getFreezeFrame_Time();

	/**
   * Returns the meta object for the reference list '{@link com.quaterio.diagfw.model.dtc.FreezeFrame#getProperties <em>Properties</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the reference list '<em>Properties</em>'.
   * @see com.quaterio.diagfw.model.dtc.FreezeFrame#getProperties()
   * @see #getFreezeFrame()
   * @generated
   */
	EReference getFreezeFrame_Properties();

	/**
   * Returns the factory that creates the instances of the model.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the factory that creates the instances of the model.
   * @generated
   */
	DtcFactory getDtcFactory();

  /**
   * <!-- begin-user-doc --> Defines literals for the meta objects that represent
   * <ul>
   * <li>each class,</li>
   * <li>each feature of each class,</li>
   * <li>each enum,</li>
   * <li>and each data type</li>
   * </ul>
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  interface Literals {
    /**
     * The meta object literal for the '
     * {@link com.quaterio.diagfw.model.dtc.impl.DTCImpl <em>DTC</em>}'
     * class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see com.quaterio.diagfw.model.dtc.impl.DTCImpl
     * @see com.quaterio.diagfw.model.dtc.impl.DtcPackageImpl#getDTC()
     * @generated
     */
    EClass DTC = eINSTANCE.getDTC();

    /**
     * The meta object literal for the '<em><b>ID</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute DTC__ID = eINSTANCE.getDTC_ID();

    /**
     * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute DTC__NAME = eINSTANCE.getDTC_Name();

    /**
     * The meta object literal for the '<em><b>Status</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute DTC__STATUS = eINSTANCE.getDTC_Status();

    /**
     * The meta object literal for the '<em><b>Total Error Duration</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute DTC__TOTAL_ERROR_DURATION = eINSTANCE.getDTC_TotalErrorDuration();

    /**
     * The meta object literal for the '<em><b>Total Override Duration</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute DTC__TOTAL_OVERRIDE_DURATION = eINSTANCE.getDTC_TotalOverrideDuration();

    /**
     * The meta object literal for the '<em><b>Freeze Frames</b></em>' containment reference list feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EReference DTC__FREEZE_FRAMES = eINSTANCE.getDTC_FreezeFrames();

    /**
     * The meta object literal for the '<em><b>Description</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute DTC__DESCRIPTION = eINSTANCE.getDTC_Description();

    /**
     * The meta object literal for the '<em><b>Record Number</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute DTC__RECORD_NUMBER = eINSTANCE.getDTC_RecordNumber();

    /**
     * The meta object literal for the '<em><b>Detailed Description</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute DTC__DETAILED_DESCRIPTION = eINSTANCE.getDTC_DetailedDescription();

    /**
     * The meta object literal for the '{@link com.quaterio.diagfw.model.dtc.impl.FreezeFrameImpl <em>Freeze Frame</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.quaterio.diagfw.model.dtc.impl.FreezeFrameImpl
     * @see com.quaterio.diagfw.model.dtc.impl.DtcPackageImpl#getFreezeFrame()
     * @generated
     */
		EClass FREEZE_FRAME = eINSTANCE.getFreezeFrame();

    /**
     * The meta object literal for the '<em><b>Time</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute FREEZE_FRAME__TIME = eINSTANCE.getFreezeFrame_Time();

    /**
     * The meta object literal for the '<em><b>Properties</b></em>' reference list feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EReference FREEZE_FRAME__PROPERTIES = eINSTANCE.getFreezeFrame_Properties();

	}

} // DtcPackage
