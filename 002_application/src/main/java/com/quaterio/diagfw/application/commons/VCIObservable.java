/*
 * Observable that also exposes the VCI it watches.
 */
package com.quaterio.diagfw.application.commons;

import com.quaterio.diagfw.model.core.VCI;

import org.eclipse.core.databinding.observable.IObservable;

public interface VCIObservable extends IObservable {
	public VCI getVCI();
}
