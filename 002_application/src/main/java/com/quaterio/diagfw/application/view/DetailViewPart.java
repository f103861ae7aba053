package com.quaterio.diagfw.application.view;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * Detail part whose bindings all run against the observable returned by getMasterObservable.
 */
public abstract class DetailViewPart extends DatabindingViewPart {
	/**
	 * Get the observable which provides the master object to this detail view
	 * part
	 * 
	 * @return the observable
	 */
	public abstract IObservableValue getMasterObservable();

	/**
	 * Bind an observable to the master observable
	 * 
	 * @param model
	 *            the observable value to bind to the master
	 */
	public void bindToMaster(IObservableValue model) {
		// Null strategies make the binding context use its default update strategies in both
		// directions.
		bindToMaster(model, null, null);
	}

	/**
	 * Bind an observable to the master observable
	 * 
	 * @param model
	 *            the observable value to bind to the master
	 * @param targetToModel
	 *            the update strategy
	 * @param modelToTarget
	 *            the reverse update strategy
	 */
	public void bindToMaster(IObservableValue model,
			UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget) {
		// The given observable is passed as the binding target and the master as the model, so
		// targetToModel governs updates flowing into the master.
		getDbc().bindValue(model, getMasterObservable(), targetToModel,
				modelToTarget);
	}

}
