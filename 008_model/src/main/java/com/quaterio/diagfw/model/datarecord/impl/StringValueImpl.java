package com.quaterio.diagfw.model.datarecord.impl;

import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.StringValue;
import java.util.Collection;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>String Value</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.quaterio.diagfw.model.datarecord.impl.StringValueImpl#getSampleList <em>Sample List</em>}</li>
 *   <li>{@link com.quaterio.diagfw.model.datarecord.impl.StringValueImpl#getPossibleValuesList <em>Possible Values List</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class StringValueImpl extends ValueImpl<String> implements StringValue {
	/**
	 * The cached value of the '{@link #getSampleList() <em>SampleList</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<String> sampleList;

	/**
	 * The cached value of the '{@link #getPossibleValuesList() <em>PossibleValuesList</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<String> possibleValuesList;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected StringValueImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DataRecordPackage.Literals.STRING_VALUE;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EList<String> getSampleList() {
		if (sampleList == null) {
			sampleList = new EDataTypeUniqueEList<String>(String.class, this, DataRecordPackage.STRING_VALUE__SAMPLE_LIST);
		}
		return sampleList;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EList<String> getPossibleValuesList() {
		if (possibleValuesList == null) {
			possibleValuesList = new EDataTypeUniqueEList<String>(String.class, this, DataRecordPackage.STRING_VALUE__POSSIBLE_VALUES_LIST);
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
			case DataRecordPackage.STRING_VALUE__SAMPLE_LIST:
				return getSampleList();
			case DataRecordPackage.STRING_VALUE__POSSIBLE_VALUES_LIST:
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
			case DataRecordPackage.STRING_VALUE__SAMPLE_LIST:
				getSampleList().clear();
				getSampleList().addAll((Collection<? extends String>)newValue);
				return;
			case DataRecordPackage.STRING_VALUE__POSSIBLE_VALUES_LIST:
				getPossibleValuesList().clear();
				getPossibleValuesList().addAll((Collection<? extends String>)newValue);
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
			case DataRecordPackage.STRING_VALUE__SAMPLE_LIST:
				getSampleList().clear();
				return;
			case DataRecordPackage.STRING_VALUE__POSSIBLE_VALUES_LIST:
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
			case DataRecordPackage.STRING_VALUE__SAMPLE_LIST:
				return sampleList != null && !sampleList.isEmpty();
			case DataRecordPackage.STRING_VALUE__POSSIBLE_VALUES_LIST:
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
		result.append(" (sampleList: ");
		result.append(sampleList);
		result.append(", possibleValuesList: ");
		result.append(possibleValuesList);
		result.append(')');
		return result.toString();
	}

} //StringValueImpl
