package com.quaterio.diagfw.model.dtc;

import com.quaterio.diagfw.model.core.DataRecordValue;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Freeze Frame</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.quaterio.diagfw.model.dtc.FreezeFrame#getTime <em>Time</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.dtc.FreezeFrame#getProperties <em>Properties</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.quaterio.diagfw.model.dtc.DtcPackage#getFreezeFrame()
 * @generated
 */
public interface FreezeFrame extends EObject {
	/**
	 * Returns the value of the '<em><b>Time</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Time</em>' attribute.
	 * @see #setTime(long)
	 * @see com.quaterio.diagfw.model.dtc.DtcPackage#getFreezeFrame_Time()
	 * @generated
	 */
	long getTime();

	/**
	 * Sets the value of the '{@link com.quaterio.diagfw.model.dtc.FreezeFrame#getTime <em>Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Time</em>' attribute.
	 * @see #getTime()
	 * @generated
	 */
	void setTime(long value);

	/**
	 * Returns the value of the '<em><b>Properties</b></em>' reference list.
	 * The list contents are of type {@link com.quaterio.diagfw.model.core.DataRecordValue}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Properties</em>' reference list.
	 * @see com.quaterio.diagfw.model.dtc.DtcPackage#getFreezeFrame_Properties()
	 * @generated
	 */
	EList<DataRecordValue<?>> getProperties();

} // FreezeFrame
