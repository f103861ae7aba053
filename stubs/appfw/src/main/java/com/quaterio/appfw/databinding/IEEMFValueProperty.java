// Stand-in for the application framework's (com.quaterio.appfw) EMF value property (name invented: callers never name it).
package com.quaterio.appfw.databinding;

import org.eclipse.emf.databinding.IEMFValueProperty;

/** An EMF value property that can also step to the container of its value. */
public interface IEEMFValueProperty extends IEMFValueProperty {

	/** This property followed by the container of its value. */
	IEEMFValueProperty container();
}
