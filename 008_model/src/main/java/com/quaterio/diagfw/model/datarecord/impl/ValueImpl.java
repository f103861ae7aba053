package com.quaterio.diagfw.model.datarecord.impl;

import com.quaterio.diagfw.model.core.impl.DataRecordValueImpl;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.Value;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Value</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.quaterio.diagfw.model.datarecord.impl.ValueImpl#getParameterShortName <em>Parameter Short Name</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.datarecord.impl.ValueImpl#getParameterLongName <em>Parameter Long Name</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.datarecord.impl.ValueImpl#getParameterDescription <em>Parameter Description</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class ValueImpl<T> extends DataRecordValueImpl<T> implements Value<T> {
	/**
	 * The default value of the '{@link #getParameterShortName() <em>ParameterShortName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String PARAMETER_SHORT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParameterShortName() <em>ParameterShortName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String parameterShortName = PARAMETER_SHORT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getParameterLongName() <em>ParameterLongName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String PARAMETER_LONG_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParameterLongName() <em>ParameterLongName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String parameterLongName = PARAMETER_LONG_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getParameterDescription() <em>ParameterDescription</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String PARAMETER_DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParameterDescription() <em>ParameterDescription</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String parameterDescription = PARAMETER_DESCRIPTION_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected ValueImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DataRecordPackage.Literals.VALUE;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getParameterShortName() {
		return parameterShortName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setParameterShortName(String newParameterShortName) {
		String oldParameterShortName = parameterShortName;
		parameterShortName = newParameterShortName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataRecordPackage.VALUE__PARAMETER_SHORT_NAME, oldParameterShortName, parameterShortName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getParameterLongName() {
		return parameterLongName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setParameterLongName(String newParameterLongName) {
		String oldParameterLongName = parameterLongName;
		parameterLongName = newParameterLongName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataRecordPackage.VALUE__PARAMETER_LONG_NAME, oldParameterLongName, parameterLongName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getParameterDescription() {
		return parameterDescription;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setParameterDescription(String newParameterDescription) {
		String oldParameterDescription = parameterDescription;
		parameterDescription = newParameterDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataRecordPackage.VALUE__PARAMETER_DESCRIPTION, oldParameterDescription, parameterDescription));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DataRecordPackage.VALUE__PARAMETER_SHORT_NAME:
				return getParameterShortName();
			case DataRecordPackage.VALUE__PARAMETER_LONG_NAME:
				return getParameterLongName();
			case DataRecordPackage.VALUE__PARAMETER_DESCRIPTION:
				return getParameterDescription();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DataRecordPackage.VALUE__PARAMETER_SHORT_NAME:
				setParameterShortName((String)newValue);
				return;
			case DataRecordPackage.VALUE__PARAMETER_LONG_NAME:
				setParameterLongName((String)newValue);
				return;
			case DataRecordPackage.VALUE__PARAMETER_DESCRIPTION:
				setParameterDescription((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DataRecordPackage.VALUE__PARAMETER_SHORT_NAME:
				setParameterShortName(PARAMETER_SHORT_NAME_EDEFAULT);
				return;
			case DataRecordPackage.VALUE__PARAMETER_LONG_NAME:
				setParameterLongName(PARAMETER_LONG_NAME_EDEFAULT);
				return;
			case DataRecordPackage.VALUE__PARAMETER_DESCRIPTION:
				setParameterDescription(PARAMETER_DESCRIPTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DataRecordPackage.VALUE__PARAMETER_SHORT_NAME:
				return PARAMETER_SHORT_NAME_EDEFAULT == null ? parameterShortName != null : !PARAMETER_SHORT_NAME_EDEFAULT.equals(parameterShortName);
			case DataRecordPackage.VALUE__PARAMETER_LONG_NAME:
				return PARAMETER_LONG_NAME_EDEFAULT == null ? parameterLongName != null : !PARAMETER_LONG_NAME_EDEFAULT.equals(parameterLongName);
			case DataRecordPackage.VALUE__PARAMETER_DESCRIPTION:
				return PARAMETER_DESCRIPTION_EDEFAULT == null ? parameterDescription != null : !PARAMETER_DESCRIPTION_EDEFAULT.equals(parameterDescription);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (parameterShortName: ");
		result.append(parameterShortName);
		result.append(", parameterLongName: ");
		result.append(parameterLongName);
		result.append(", parameterDescription: ");
		result.append(parameterDescription);
		result.append(')');
		return result.toString();
	}

} //ValueImpl
