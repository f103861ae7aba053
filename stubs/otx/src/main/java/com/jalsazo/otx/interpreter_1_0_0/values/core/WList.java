// Stand-in for the OTX interpreter: the OTX List value.
package com.jalsazo.otx.interpreter_1_0_0.values.core;

import java.util.ArrayList;

import com.jalsazo.otx.beans_1_0_0Ext.utils.impl.OtxDataType;

public class WList<E> extends ArrayList<E> {

	private static final long serialVersionUID = 1L;

	public WList(OtxDataType elementType) {
	}
}
