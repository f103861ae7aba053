// Stand-in for the OTX interpreter: the OTX Map value.
package com.jalsazo.otx.interpreter_1_0_0.values.core;

import java.util.LinkedHashMap;

import com.jalsazo.otx.beans_1_0_0Ext.utils.impl.OtxDataType;

public class WMap<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 1L;

	public WMap(OtxDataType keyType, OtxDataType valueType) {
	}
}
