// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.EdbPackage;
import com.quaterio.brp.edb.VehicleEcm;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>VehicleEcm</b></em>'.
 *
 * @generated
 */
public class VehicleEcmImpl extends CdidAttributeImpl implements VehicleEcm {

	/** @generated */
	protected VehicleEcmImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.VEHICLE_ECM;
	}

}
