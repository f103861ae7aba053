/*
 * Ecore object for the OTX variant of version info; construction presets its id to a fixed
 * constant.
 */
package com.quaterio.diagfw.model.metadataEcore.impl;

import com.quaterio.diagfw.model.metadataEcore.MetadataPackage;
import com.quaterio.diagfw.model.metadataEcore.OtxDataInfo;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Otx Data Info</b></em>'.
 */
public class OtxDataInfoImpl extends VersionInfoImpl implements OtxDataInfo {

	public static final String ID = "com.quaterio.otx";

	protected OtxDataInfoImpl() {
		super();
		// The id is set after the superclass constructor, so every new instance carries ID.
		setId(ID);
	}

	@Override
	protected EClass eStaticClass() {
		return MetadataPackage.Literals.OTX_DATA_INFO;
	}

} //OtxDataInfoImpl
