/*
 * Combines six observable values into one display record holding a name, a minimum, a maximum and
 * a unit, all as strings. MinMaxObservable is a ComputedValue whose calculate method reads the
 * observables and builds a fresh MinMaxValue, so the record is rebuilt whenever any observable it
 * read changes. The static valueOf helper turns null into an empty string along the way, so the
 * record's name, minimum and maximum are never null.
 */
package com.quaterio.diagfw.application.view;

import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;

class MinMaxValue {

	public static class MinMaxObservable extends ComputedValue {

		private IObservableValue unitObsForMin;
		private IObservableValue unitObsForMax;
		private IObservableValue minObs;
		private IObservableValue maxObs;
		private IObservableValue minNameObs;
		private IObservableValue maxNameObs;

		public MinMaxObservable(IObservableValue minNameObs,
				IObservableValue maxNameObs, IObservableValue minObs,
				IObservableValue maxObs, IObservableValue unitObsForMin,
				IObservableValue unitObsForMax) {
			this.minNameObs = minNameObs;
			this.maxNameObs = maxNameObs;
			this.minObs = minObs;
			this.maxObs = maxObs;
			this.unitObsForMin = unitObsForMin;
			this.unitObsForMax = unitObsForMax;
		}

		@Override
		protected Object calculate() {

			// The name falls back from the min name to the max name, but the unit falls back the
			// other way, from the max unit to the min unit. For example, a min name of "" and a
			// max name of "Speed" give the name "Speed".
			return new MinMaxValue(
					("".equals(minNameObs.getValue()) || minNameObs.getValue() == null) ? valueOf(maxNameObs
							.getValue()) : valueOf(minNameObs.getValue()),
							valueOf(minObs.getValue()),
					valueOf(maxObs.getValue()),
					("".equals(unitObsForMax.getValue()) || unitObsForMax
							.getValue() == null) ? valueOf(unitObsForMin
							.getValue()) : valueOf(unitObsForMax.getValue()));
		}

	}

	private String unit = ""; // NON-NLS-1
	private String maxValue = ""; // NON-NLS-1
	private String minValue = ""; // NON-NLS-1
	private String name = ""; // NON-NLS-1

	MinMaxValue(final String name, final String minValue,
			final String maxValue, final String unit) {
		this.unit = unit;
		this.name = name != null ? name : ""; // NON-NLS-1
		this.minValue = minValue != null ? minValue : ""; // NON-NLS-1
		this.maxValue = maxValue != null ? maxValue : ""; // NON-NLS-1
	}

	public String getUnit() {
		return unit;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public String getMinValue() {
		return minValue;
	}

	public String getName() {
		return name;
	}

	static String valueOf(final Object object) {
		return object == null ? "" : String.valueOf(object); // NON-NLS-1
	}
}
