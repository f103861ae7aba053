package com.quaterio.diagfw.model.dtc;

import com.quaterio.diagfw.model.dtc.impl.DtcFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.quaterio.diagfw.model.dtc.DtcPackage
 * @generated
 */
public interface DtcFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	DtcFactory eINSTANCE = DtcFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>DTC</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>DTC</em>'.
	 * @generated
	 */
	DTC createDTC();

	/**
	 * Returns a new object of class '<em>Freeze Frame</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Freeze Frame</em>'.
	 * @generated
	 */
	FreezeFrame createFreezeFrame();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	DtcPackage getDtcPackage();

} //DtcFactory
