package com.quaterio.diagfw.application.databinding;

import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.DecoratingObservable;
import org.eclipse.core.databinding.observable.IChangeListener;
import org.eclipse.core.databinding.observable.IObservable;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * Debugging utility class for observables.
 */
public class ObservableDebugger {

	private static final Logger LOGGER = Logger.getLogger(ObservableDebugger.class.getName());
	
	/**
	 * Logs the current observed value (to fine level) of given observableValue whenever it is changed.
	 * @param valueObs The obervable value to observe.
	 */
	public static void debug(final IObservableValue valueObs) {
		
		// This listener is never removed, so it stays attached for as long as valueObs lives.
		valueObs.addChangeListener(new IChangeListener() {
			@Override
			public void handleChange(ChangeEvent event) {
				IObservable observable = event.getObservable();
				
				// Strip every decorator layer so the value is read from the innermost observable.
				while (observable instanceof DecoratingObservable) {
					observable = ((DecoratingObservable) observable).getDecorated();
				}
				
				// An inner observable that is not an AbstractObservableValue is logged as null,
				// even if it holds a value.
				if (observable instanceof AbstractObservableValue) {
					LOGGER.fine("Observable binds to: " + ((AbstractObservableValue) observable).getValue());
				} else {
					LOGGER.fine("Observable binds to: null");
				}
			}			
		});
	}
}
