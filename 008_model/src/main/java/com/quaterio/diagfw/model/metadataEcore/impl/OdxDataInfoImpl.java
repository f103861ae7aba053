/*
 * Ecore object for the ODX variant of version info; construction presets its id to a fixed
 * constant.
 */
package com.quaterio.diagfw.model.metadataEcore.impl;

import com.quaterio.diagfw.model.metadataEcore.MetadataPackage;
import com.quaterio.diagfw.model.metadataEcore.OdxDataInfo;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Odx Data Info</b></em>'.
 */
public class OdxDataInfoImpl extends VersionInfoImpl implements OdxDataInfo {

	public static final String ID = "com.quaterio.odx";

	protected OdxDataInfoImpl() {
		super();
		// The id is set after the superclass constructor, so every new instance carries ID.
		setId(ID);
	}

	@Override
	protected EClass eStaticClass() {
		return MetadataPackage.Literals.ODX_DATA_INFO;
	}

} //OdxDataInfoImpl
