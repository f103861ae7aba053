/*
 * Wraps a HIL API object so the interpreter can hold it as a value, and forwards the major, minor,
 * build and revision queries to it. The four conversion methods return fixed defaults.
 */
package com.jalsazo.otx.interpreter_1_0_0.extensions.elements.set.CustomInterface.hilApi.values.hilApi;

import ASAM.HILAPI.Implementation.Common.HILAPI;
import ASAM.HILAPI.Interfaces.Common.IHILAPI;

import com.jalsazo.otx.interpreter.ValueWrapper;

public class WHilAPI implements ValueWrapper {

	/**
	 * Set once by a constructor and dereferenced by all four getters, so it must not be null.
	 */
	private IHILAPI iHilApi;
	
	public WHilAPI() {
		iHilApi = new HILAPI();
	}
	
	public WHilAPI(IHILAPI iHilApi) {
		this.iHilApi = iHilApi;
	}

	public double get_MajorNumber() {
		return iHilApi.Get_MajorNumber();
	}
	
	/**
	 * Casts the minor number to double and then boxes it, so callers get a Double, as
	 * getRevisionNumber gives.
	 */
	public Double getMinorNumber() {
		return (double) iHilApi.Get_MinorNumber();
	}
	
	public String get_BuildNumber() {
		return iHilApi.Get_BuildNumber();
	}
	
	public Double getRevisionNumber() {
		return (double) iHilApi.Get_RevisionNumber();
	}
	
	@Override
	public boolean toBoolean() {
		// Nothing to do.
		return false;
	}
	
	@Override
	public byte[] toByteField() {
		// Nothing to do.
		return null;
	}
	
	@Override
	public double toFloat() {
		// Nothing to do.
		return 0;
	}
	
	@Override
	public long toInteger() {
		// Nothing to do.
		return 0;
	}

}
