package com.quaterio.diagfw.model.datarecord.impl;

import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Integer Value</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.quaterio.diagfw.model.datarecord.impl.IntegerValueImpl#getMinimumValue <em>Minimum Value</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.datarecord.impl.IntegerValueImpl#getMaximumValue <em>Maximum Value</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.datarecord.impl.IntegerValueImpl#getSampleList <em>Sample List</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.datarecord.impl.IntegerValueImpl#getPossibleValuesList <em>Possible Values List</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class IntegerValueImpl extends NumberValueImpl<Integer> implements IntegerValue {
	/**
	 * The default value of the '{@link #getMinimumValue() <em>MinimumValue</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final Integer MINIMUM_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMinimumValue() <em>MinimumValue</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected Integer minimumValue = MINIMUM_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaximumValue() <em>MaximumValue</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final Integer MAXIMUM_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaximumValue() <em>MaximumValue</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected Integer maximumValue = MAXIMUM_VALUE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSampleList() <em>SampleList</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<Integer> sampleList;

	/**
	 * The cached value of the '{@link #getPossibleValuesList() <em>PossibleValuesList</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<Integer> possibleValuesList;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected IntegerValueImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DataRecordPackage.Literals.INTEGER_VALUE;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Integer getMinimumValue() {
		return minimumValue;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setMinimumValue(Integer newMinimumValue) {
		Integer oldMinimumValue = minimumValue;
		minimumValue = newMinimumValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataRecordPackage.INTEGER_VALUE__MINIMUM_VALUE, oldMinimumValue, minimumValue));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Integer getMaximumValue() {
		return maximumValue;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setMaximumValue(Integer newMaximumValue) {
		Integer oldMaximumValue = maximumValue;
		maximumValue = newMaximumValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataRecordPackage.INTEGER_VALUE__MAXIMUM_VALUE, oldMaximumValue, maximumValue));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EList<Integer> getSampleList() {
		if (sampleList == null) {
			sampleList = new EDataTypeUniqueEList<Integer>(Integer.class, this, DataRecordPackage.INTEGER_VALUE__SAMPLE_LIST);
		}
		return sampleList;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EList<Integer> getPossibleValuesList() {
		if (possibleValuesList == null) {
			possibleValuesList = new EDataTypeUniqueEList<Integer>(Integer.class, this, DataRecordPackage.INTEGER_VALUE__POSSIBLE_VALUES_LIST);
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
			case DataRecordPackage.INTEGER_VALUE__MINIMUM_VALUE:
				return getMinimumValue();
			case DataRecordPackage.INTEGER_VALUE__MAXIMUM_VALUE:
				return getMaximumValue();
			case DataRecordPackage.INTEGER_VALUE__SAMPLE_LIST:
				return getSampleList();
			case DataRecordPackage.INTEGER_VALUE__POSSIBLE_VALUES_LIST:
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
			case DataRecordPackage.INTEGER_VALUE__MINIMUM_VALUE:
				setMinimumValue((Integer)newValue);
				return;
			case DataRecordPackage.INTEGER_VALUE__MAXIMUM_VALUE:
				setMaximumValue((Integer)newValue);
				return;
			case DataRecordPackage.INTEGER_VALUE__SAMPLE_LIST:
				getSampleList().clear();
				getSampleList().addAll((Collection<? extends Integer>)newValue);
				return;
			case DataRecordPackage.INTEGER_VALUE__POSSIBLE_VALUES_LIST:
				getPossibleValuesList().clear();
				getPossibleValuesList().addAll((Collection<? extends Integer>)newValue);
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
			case DataRecordPackage.INTEGER_VALUE__MINIMUM_VALUE:
				setMinimumValue(MINIMUM_VALUE_EDEFAULT);
				return;
			case DataRecordPackage.INTEGER_VALUE__MAXIMUM_VALUE:
				setMaximumValue(MAXIMUM_VALUE_EDEFAULT);
				return;
			case DataRecordPackage.INTEGER_VALUE__SAMPLE_LIST:
				getSampleList().clear();
				return;
			case DataRecordPackage.INTEGER_VALUE__POSSIBLE_VALUES_LIST:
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
			case DataRecordPackage.INTEGER_VALUE__MINIMUM_VALUE:
				return MINIMUM_VALUE_EDEFAULT == null ? minimumValue != null : !MINIMUM_VALUE_EDEFAULT.equals(minimumValue);
			case DataRecordPackage.INTEGER_VALUE__MAXIMUM_VALUE:
				return MAXIMUM_VALUE_EDEFAULT == null ? maximumValue != null : !MAXIMUM_VALUE_EDEFAULT.equals(maximumValue);
			case DataRecordPackage.INTEGER_VALUE__SAMPLE_LIST:
				return sampleList != null && !sampleList.isEmpty();
			case DataRecordPackage.INTEGER_VALUE__POSSIBLE_VALUES_LIST:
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

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (minimumValue: ");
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

} //IntegerValueImpl
