/*
 * Base view that creates an EMF data binding context on construction and watches its validation
 * status map. On every change to that map, each binding whose status is not OK is reported to
 * databindingErrorOccured. Subclasses can override that method for specific handling. dispose
 * releases the context before the view itself.
 */
package com.quaterio.diagfw.application.view;

import java.util.logging.Logger;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.DecoratingObservable;
import org.eclipse.core.databinding.observable.IObservable;
import org.eclipse.core.databinding.observable.map.IMapChangeListener;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.map.MapChangeEvent;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.property.IPropertyObservable;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.databinding.EMFDataBindingContext;
import org.eclipse.ui.part.ViewPart;

public abstract class DatabindingViewPart extends ViewPart {
	private static final Logger LOGGER = Logger
			.getLogger(DatabindingViewPart.class.getName());

	protected EMFDataBindingContext dbc;

	public DatabindingViewPart() {
		LOGGER.finest("Creating the databinding context");
		dbc = new EMFDataBindingContext();
		dbc.getValidationStatusMap().addMapChangeListener(
				new IMapChangeListener() {

					@Override
					public void handleMapChange(MapChangeEvent event) {
						IObservableMap map = event.getObservableMap();
						// All keys are rescanned on every map change, so a binding that stays
						// invalid is reported again on each later change.
						for (Object key : map.keySet()) {
							if (key instanceof Binding) {
								Binding binding = (Binding) key;
								Object value = map.get(key);
								if (value instanceof Status) {
									Status status = (Status) value;
									if (!status.isOK()) {
										IObservable target = binding
												.getTarget();
										// For a decorated target, the inner observable is
										// unwrapped to pass its current value and, if it observes
										// a property, the observed object. Any other target
										// observable is passed as the target itself, with observed
										// left null.
										if (target instanceof DecoratingObservable) {
											IObservable decorated = ((DecoratingObservable) target)
													.getDecorated();
											Object observed = null;
											Object targetObject = null;
											if (decorated instanceof AbstractObservableValue) {
												targetObject = ((AbstractObservableValue) decorated)
														.getValue();
												if (decorated instanceof IPropertyObservable) {
													observed = ((IPropertyObservable) decorated)
															.getObserved();
												}
											}
											databindingErrorOccured(status,
													observed, targetObject);
										} else {
											databindingErrorOccured(status,
													null, binding.getTarget());
										}
									}
								}
							}
						}

					}
				});
	}

	/**
	 * This function can be overridden where more specific actions should be
	 * taken when the validation of a binding was not OK
	 * 
	 * @param status
	 * @param observed
	 * @param target
	 */
	protected void databindingErrorOccured(Status status, Object observed,
			Object target) {
		// The default handling only logs at finest level.
		LOGGER.finest("Setting: " + target + " to " + observed + " FAILED: "
				+ status.getMessage());
	}

	public DataBindingContext getDbc() {
		return dbc;
	}

	/**
	 * Populate the bindings with the current view model
	 */
	public void bind() {

	};

	@Override
	public void dispose() {
		// The guard skips disposal when dbc is null, for example when a subclass has replaced it
		// with null.
		if (dbc != null) {
			LOGGER.finest("Disposing the databinding context");
			dbc.dispose();
		}
		super.dispose();
	}

}
