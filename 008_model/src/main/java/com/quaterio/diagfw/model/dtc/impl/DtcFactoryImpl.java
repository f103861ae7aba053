package com.quaterio.diagfw.model.dtc.impl;

import com.quaterio.diagfw.model.dtc.DTC;
import com.quaterio.diagfw.model.dtc.DtcFactory;
import com.quaterio.diagfw.model.dtc.DtcPackage;
import com.quaterio.diagfw.model.dtc.FreezeFrame;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class DtcFactoryImpl extends EFactoryImpl implements DtcFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static DtcFactory init() {
		try {
			DtcFactory theDtcFactory = (DtcFactory)EPackage.Registry.INSTANCE.getEFactory("http://dtc.diagfw.quaterio.com/1.0"); 
			if (theDtcFactory != null) {
				return theDtcFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new DtcFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DtcFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case DtcPackage.DTC: return createDTC();
			case DtcPackage.FREEZE_FRAME: return createFreezeFrame();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public DTC createDTC() {
		DTCImpl dtc = new DTCImpl();
		return dtc;
	}

	@Override
	public FreezeFrame createFreezeFrame() {
		FreezeFrameImpl freezeFrame = new FreezeFrameImpl();
		return freezeFrame;
	}

	@Override
	public DtcPackage getDtcPackage() {
		return (DtcPackage)getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static DtcPackage getPackage() {
		return DtcPackage.eINSTANCE;
	}

} //DtcFactoryImpl
