/*
 * A named, settable value of type T whose containing Device is read-only here.
 */
package com.quaterio.diagfw.model.core;

import org.eclipse.emf.ecore.EObject;

public interface DataRecordValue<T> extends EObject {
	String getName();

	void setName(String value);

	T getValue();

	void setValue(T value);
	
	Device getDeviceContainer();

}
