/*
 * Model error whose only feature is a settable reference to its parent Device.
 */
package com.quaterio.diagfw.model.core;

import org.eclipse.emf.ecore.EObject;

public interface Error extends EObject {
	Device getParent();

	void setParent(Device value);
}
