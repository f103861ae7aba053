// Stand-in for the application framework's (com.quaterio.appfw) EMF property factory, written from its callers.
package com.quaterio.appfw.databinding;

public class EEMFProperties {

	/** A property whose value is the source EObject's container. */
	public static IEEMFValueProperty container() {
		return new EEMFValueProperty(new ContainerValueProperty());
	}
}
