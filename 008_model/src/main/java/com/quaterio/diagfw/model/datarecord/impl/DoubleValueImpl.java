package com.quaterio.diagfw.model.datarecord.impl;

import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.DoubleValue;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 *
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Double Value</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.quaterio.diagfw.model.datarecord.impl.DoubleValueImpl#getRadix <em>Radix</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.datarecord.impl.DoubleValueImpl#getDecimalPlaces <em>Decimal Places</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.datarecord.impl.DoubleValueImpl#getMinimumValue <em>Minimum Value</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.datarecord.impl.DoubleValueImpl#getMaximumValue <em>Maximum Value</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.datarecord.impl.DoubleValueImpl#getSampleList <em>Sample List</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.datarecord.impl.DoubleValueImpl#getPossibleValuesList <em>Possible Values List</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DoubleValueImpl extends NumberValueImpl<Double> implements DoubleValue {
	/**
	 * The default value of the '{@link #getRadix() <em>Radix</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getRadix()
	 * @generated
	 * @ordered
	 */
	protected static final int RADIX_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRadix() <em>Radix</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getRadix()
	 * @generated
	 * @ordered
	 */
	protected int radix = RADIX_EDEFAULT;

	/**
	 * The default value of the '{@link #getDecimalPlaces() <em>Decimal Places</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDecimalPlaces()
	 * @generated
	 * @ordered
	 */
	protected static final int DECIMAL_PLACES_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getDecimalPlaces() <em>Decimal Places</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDecimalPlaces()
	 * @generated
	 * @ordered
	 */
	protected int decimalPlaces = DECIMAL_PLACES_EDEFAULT;

	/**
	 * The default value of the '{@link #getMinimumValue() <em>Minimum Value</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getMinimumValue()
	 * @generated
	 * @ordered
	 */
	protected static final Double MINIMUM_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMinimumValue() <em>Minimum Value</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getMinimumValue()
	 * @generated
	 * @ordered
	 */
	protected Double minimumValue = MINIMUM_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaximumValue() <em>Maximum Value</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getMaximumValue()
	 * @generated
	 * @ordered
	 */
	protected static final Double MAXIMUM_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaximumValue() <em>Maximum Value</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getMaximumValue()
	 * @generated
	 * @ordered
	 */
	protected Double maximumValue = MAXIMUM_VALUE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSampleList() <em>Sample List</em>}' attribute list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getSampleList()
	 * @generated
	 * @ordered
	 */
	protected EList<Double> sampleList;

	/**
	 * The cached value of the '{@link #getPossibleValuesList() <em>Possible Values List</em>}' attribute list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getPossibleValuesList()
	 * @generated
	 * @ordered
	 */
	protected EList<Double> possibleValuesList;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected DoubleValueImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DataRecordPackage.Literals.DOUBLE_VALUE;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getRadix() {
		return radix;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setRadix(int newRadix) {
		int oldRadix = radix;
		radix = newRadix;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldRadix, radix));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getDecimalPlaces() {
		return decimalPlaces;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setDecimalPlaces(int newDecimalPlaces) {
		int oldDecimalPlaces = decimalPlaces;
		decimalPlaces = newDecimalPlaces;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldDecimalPlaces, decimalPlaces));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Double getMinimumValue() {
		return minimumValue;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setMinimumValue(Double newMinimumValue) {
		Double oldMinimumValue = minimumValue;
		minimumValue = newMinimumValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldMinimumValue, minimumValue));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Double getMaximumValue() {
		return maximumValue;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setMaximumValue(Double newMaximumValue) {
		Double oldMaximumValue = maximumValue;
		maximumValue = newMaximumValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMaximumValue, maximumValue));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<Double> getSampleList() {
		if (sampleList == null) {
			sampleList = new EDataTypeUniqueEList<Double>(Double.class, this, 11);
		}
		return sampleList;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<Double> getPossibleValuesList() {
		if (possibleValuesList == null) {
			possibleValuesList = new EDataTypeUniqueEList<Double>(Double.class, this, 12);
		}
		return possibleValuesList;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getRadix();
			case 8:
				return getDecimalPlaces();
			case 9:
				return getMinimumValue();
			case 10:
				return getMaximumValue();
			case 11:
				return getSampleList();
			case 12:
				return getPossibleValuesList();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setRadix((Integer)newValue);
				return;
			case 8:
				setDecimalPlaces((Integer)newValue);
				return;
			case 9:
				setMinimumValue((Double)newValue);
				return;
			case 10:
				setMaximumValue((Double)newValue);
				return;
			case 11:
				getSampleList().clear();
				getSampleList().addAll((Collection<? extends Double>)newValue);
				return;
			case 12:
				getPossibleValuesList().clear();
				getPossibleValuesList().addAll((Collection<? extends Double>)newValue);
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
			case 7:
				setRadix(RADIX_EDEFAULT);
				return;
			case 8:
				setDecimalPlaces(DECIMAL_PLACES_EDEFAULT);
				return;
			case 9:
				setMinimumValue(MINIMUM_VALUE_EDEFAULT);
				return;
			case 10:
				setMaximumValue(MAXIMUM_VALUE_EDEFAULT);
				return;
			case 11:
				getSampleList().clear();
				return;
			case 12:
				getPossibleValuesList().clear();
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
			case 7:
				return radix != RADIX_EDEFAULT;
			case 8:
				return decimalPlaces != DECIMAL_PLACES_EDEFAULT;
			case 9:
				return MINIMUM_VALUE_EDEFAULT == null ? minimumValue != null : !MINIMUM_VALUE_EDEFAULT.equals(minimumValue);
			case 10:
				return MAXIMUM_VALUE_EDEFAULT == null ? maximumValue != null : !MAXIMUM_VALUE_EDEFAULT.equals(maximumValue);
			case 11:
				return sampleList != null && !sampleList.isEmpty();
			case 12:
				return possibleValuesList != null && !possibleValuesList.isEmpty();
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

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (radix: ");
		result.append(radix);
		result.append(", decimalPlaces: ");
		result.append(decimalPlaces);
		result.append(", minimumValue: ");
		result.append(minimumValue);
		result.append(", maximumValue: ");
		result.append(maximumValue);
		result.append(", sampleList: ");
		result.append(sampleList);
		result.append(", possibleValuesList: ");
		result.append(possibleValuesList);
		result.append(')');
		return result.toString();
	}

} //DoubleValueImpl
