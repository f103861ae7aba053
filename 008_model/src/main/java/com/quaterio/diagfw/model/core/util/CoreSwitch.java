package com.quaterio.diagfw.model.core.util;

import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.VirtualVCI;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy. It supports the
 * call {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for
 * each class of the model, starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.quaterio.diagfw.model.core.CorePackage
 * @generated
 */
public class CoreSwitch<T> extends Switch<T> {
	/**
	 * The cached model package
	 * @generated
	 */
	protected static CorePackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * @generated
	 */
	public CoreSwitch() {
		if (modelPackage == null) {
			modelPackage = CorePackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 * @generated
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @generated
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case CorePackage.PROJECT: {
				Project project = (Project)theEObject;
				T result = caseProject(project);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CorePackage.VCI: {
				VCI vCI = (VCI)theEObject;
				T result = caseVCI(vCI);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CorePackage.RESOURCE: {
				Resource resource = (Resource)theEObject;
				T result = caseResource(resource);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CorePackage.DEVICE: {
				Device device = (Device)theEObject;
				T result = caseDevice(device);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CorePackage.DATA_RECORD: {
				DataRecord dataRecord = (DataRecord)theEObject;
				T result = caseDataRecord(dataRecord);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CorePackage.ERROR: {
				com.quaterio.diagfw.model.core.Error error = (com.quaterio.diagfw.model.core.Error)theEObject;
				T result = caseError(error);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CorePackage.DATA_RECORD_VALUE: {
				DataRecordValue<?> dataRecordValue = (DataRecordValue<?>)theEObject;
				T result = caseDataRecordValue(dataRecordValue);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CorePackage.COMPOSITE_DATA_RECORD_VALUE: {
				CompositeDataRecordValue compositeDataRecordValue = (CompositeDataRecordValue)theEObject;
				T result = caseCompositeDataRecordValue(compositeDataRecordValue);
				if (result == null) result = caseDataRecordValue(compositeDataRecordValue);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CorePackage.VIRTUAL_VCI: {
				VirtualVCI virtualVCI = (VirtualVCI)theEObject;
				T result = caseVirtualVCI(virtualVCI);
				if (result == null) result = caseVCI(virtualVCI);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Project</em>'.
	 * @generated
	 */
	public T caseProject(Project object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>VCI</em>'.
	 * @generated
	 */
	public T caseVCI(VCI object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Resource</em>'.
	 * @generated
	 */
	public T caseResource(Resource object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Device</em>'.
	 * @generated
	 */
	public T caseDevice(Device object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DataRecord</em>'.
	 * @generated
	 */
	public T caseDataRecord(DataRecord object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Error</em>'.
	 * @generated
	 */
	public T caseError(com.quaterio.diagfw.model.core.Error object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DataRecordValue</em>'.
	 * @generated
	 */
	public T caseDataRecordValue(DataRecordValue<?> object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CompositeDataRecordValue</em>'.
	 * @generated
	 */
	public T caseCompositeDataRecordValue(CompositeDataRecordValue object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>VirtualVCI</em>'.
	 * @generated
	 */
	public T caseVirtualVCI(VirtualVCI object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @generated
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //CoreSwitch
