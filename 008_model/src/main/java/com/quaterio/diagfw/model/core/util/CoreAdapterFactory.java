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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides an adapter
 * <code>createXXX</code> method for each class of the model. <!-- end-user-doc -->
 * @see com.quaterio.diagfw.model.core.CorePackage
 * @generated
 */
public class CoreAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * @generated
	 */
	protected static CorePackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * @generated
	 */
	public CoreAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = CorePackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object: the model's package
	 * or an instance object of the model.
	 * @generated
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * @generated
	 */
	protected CoreSwitch<Adapter> modelSwitch =
		new CoreSwitch<Adapter>() {
			@Override
			public Adapter caseProject(Project object) {
				return createProjectAdapter();
			}
			@Override
			public Adapter caseVCI(VCI object) {
				return createVCIAdapter();
			}
			@Override
			public Adapter caseResource(Resource object) {
				return createResourceAdapter();
			}
			@Override
			public Adapter caseDevice(Device object) {
				return createDeviceAdapter();
			}
			@Override
			public Adapter caseDataRecord(DataRecord object) {
				return createDataRecordAdapter();
			}
			@Override
			public Adapter caseError(com.quaterio.diagfw.model.core.Error object) {
				return createErrorAdapter();
			}
			@Override
			public Adapter caseDataRecordValue(DataRecordValue<?> object) {
				return createDataRecordValueAdapter();
			}
			@Override
			public Adapter caseCompositeDataRecordValue(CompositeDataRecordValue object) {
				return createCompositeDataRecordValueAdapter();
			}
			@Override
			public Adapter caseVirtualVCI(VirtualVCI object) {
				return createVirtualVCIAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.quaterio.diagfw.model.core.Project <em>Project</em>}'.
	 * This default implementation returns null.
	 * @generated
	 */
	public Adapter createProjectAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.quaterio.diagfw.model.core.VCI <em>VCI</em>}'.
	 * This default implementation returns null.
	 * @generated
	 */
	public Adapter createVCIAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.quaterio.diagfw.model.core.Resource <em>Resource</em>}'.
	 * This default implementation returns null.
	 * @generated
	 */
	public Adapter createResourceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.quaterio.diagfw.model.core.Device <em>Device</em>}'.
	 * This default implementation returns null.
	 * @generated
	 */
	public Adapter createDeviceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.quaterio.diagfw.model.core.DataRecord <em>DataRecord</em>}'.
	 * This default implementation returns null.
	 * @generated
	 */
	public Adapter createDataRecordAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.quaterio.diagfw.model.core.Error <em>Error</em>}'.
	 * This default implementation returns null.
	 * @generated
	 */
	public Adapter createErrorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.quaterio.diagfw.model.core.DataRecordValue <em>DataRecordValue</em>}'.
	 * This default implementation returns null.
	 * @generated
	 */
	public Adapter createDataRecordValueAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.quaterio.diagfw.model.core.CompositeDataRecordValue <em>CompositeDataRecordValue</em>}'.
	 * This default implementation returns null.
	 * @generated
	 */
	public Adapter createCompositeDataRecordValueAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.quaterio.diagfw.model.core.VirtualVCI <em>VirtualVCI</em>}'.
	 * This default implementation returns null.
	 * @generated
	 */
	public Adapter createVirtualVCIAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. This default implementation returns null.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //CoreAdapterFactory
