package com.quaterio.diagfw.model.datarecord.util;

import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.DateValue;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.NumberValue;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.datarecord.Value;
import com.quaterio.diagfw.model.datarecord.View;
import com.quaterio.diagfw.model.datarecord.WatchElement;
import com.quaterio.diagfw.model.datarecord.WatchList;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.quaterio.diagfw.model.datarecord.DataRecordPackage
 * @generated
 */
public class DataRecordSwitch<T1> extends Switch<T1> {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static DataRecordPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DataRecordSwitch() {
		if (modelPackage == null) {
			modelPackage = DataRecordPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 * @generated
	 */
	@Override
  protected boolean isSwitchFor(EPackage ePackage) {
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	@Override
  protected T1 doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case 0: {
				NumberValue<?> numberValue = (NumberValue<?>)theEObject;
				T1 result = caseNumberValue(numberValue);
				if (result == null) result = caseValue(numberValue);
				if (result == null) result = caseDataRecordValue(numberValue);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				IntegerValue integerValue = (IntegerValue)theEObject;
				T1 result = caseIntegerValue(integerValue);
				if (result == null) result = caseNumberValue(integerValue);
				if (result == null) result = caseValue(integerValue);
				if (result == null) result = caseDataRecordValue(integerValue);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				DoubleValue doubleValue = (DoubleValue)theEObject;
				T1 result = caseDoubleValue(doubleValue);
				if (result == null) result = caseNumberValue(doubleValue);
				if (result == null) result = caseValue(doubleValue);
				if (result == null) result = caseDataRecordValue(doubleValue);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				StringValue stringValue = (StringValue)theEObject;
				T1 result = caseStringValue(stringValue);
				if (result == null) result = caseValue(stringValue);
				if (result == null) result = caseDataRecordValue(stringValue);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				Value<?> value = (Value<?>)theEObject;
				T1 result = caseValue(value);
				if (result == null) result = caseDataRecordValue(value);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				WatchList watchList = (WatchList)theEObject;
				T1 result = caseWatchList(watchList);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				WatchElement watchElement = (WatchElement)theEObject;
				T1 result = caseWatchElement(watchElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				View view = (View)theEObject;
				T1 result = caseView(view);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				DateValue dateValue = (DateValue)theEObject;
				T1 result = caseDateValue(dateValue);
				if (result == null) result = caseValue(dateValue);
				if (result == null) result = caseDataRecordValue(dateValue);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.quaterio.diagfw.model.datarecord.NumberValue <em>Number Value</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Number Value</em>'.
	 * @see com.quaterio.diagfw.model.datarecord.util.DataRecordSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public <T extends Number> T1 caseNumberValue(NumberValue<T> object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.quaterio.diagfw.model.datarecord.IntegerValue <em>Integer Value</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Integer Value</em>'.
	 * @see com.quaterio.diagfw.model.datarecord.util.DataRecordSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIntegerValue(IntegerValue object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.quaterio.diagfw.model.datarecord.DoubleValue <em>Double Value</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Double Value</em>'.
	 * @see com.quaterio.diagfw.model.datarecord.util.DataRecordSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseDoubleValue(DoubleValue object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.quaterio.diagfw.model.datarecord.StringValue <em>String Value</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>String Value</em>'.
	 * @see com.quaterio.diagfw.model.datarecord.util.DataRecordSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseStringValue(StringValue object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.quaterio.diagfw.model.datarecord.Value <em>Value</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Value</em>'.
	 * @see com.quaterio.diagfw.model.datarecord.util.DataRecordSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public <T> T1 caseValue(Value<T> object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.quaterio.diagfw.model.datarecord.WatchList <em>Watch List</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Watch List</em>'.
	 * @see com.quaterio.diagfw.model.datarecord.util.DataRecordSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseWatchList(WatchList object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.quaterio.diagfw.model.datarecord.WatchElement <em>Watch Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Watch Element</em>'.
	 * @see com.quaterio.diagfw.model.datarecord.util.DataRecordSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseWatchElement(WatchElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.quaterio.diagfw.model.datarecord.View <em>View</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>View</em>'.
	 * @see com.quaterio.diagfw.model.datarecord.util.DataRecordSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseView(View object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.quaterio.diagfw.model.datarecord.DateValue <em>Date Value</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Date Value</em>'.
	 * @see com.quaterio.diagfw.model.datarecord.util.DataRecordSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseDateValue(DateValue object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.quaterio.diagfw.model.core.DataRecordValue <em>Data Record Value</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Data Record Value</em>'.
	 * @see com.quaterio.diagfw.model.datarecord.util.DataRecordSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public <T> T1 caseDataRecordValue(DataRecordValue<T> object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see com.quaterio.diagfw.model.datarecord.util.DataRecordSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	@Override
  public T1 defaultCase(EObject object) {
		return null;
	}

} //DataRecordSwitch
