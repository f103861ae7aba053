/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * one measurement as a widget shows it: its id, name, unit, range and last value. */
package com.jalsazo.measurement.presentation.component;

public class MeasurementModel {

	private final Object id;

	private final String displayName;

	private String unit;

	private Double minValue;

	private Double maxValue;

	private Number value;

	private String xAxisTitle;

	public MeasurementModel(Object id, String displayName, String unit) {
		this.id = id;
		this.displayName = displayName;
		this.unit = unit;
	}

	public Object getID() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Double getMinValue() {
		return minValue;
	}

	public void setMinValue(Double minValue) {
		this.minValue = minValue;
	}

	public Double getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(Double maxValue) {
		this.maxValue = maxValue;
	}

	public Number getValue() {
		return value;
	}

	public void setValue(Number value) {
		this.value = value;
	}

	public String getXAxisTitle() {
		return xAxisTitle;
	}

	public void setXAxisTitle(String xAxisTitle) {
		this.xAxisTitle = xAxisTitle;
	}
}
