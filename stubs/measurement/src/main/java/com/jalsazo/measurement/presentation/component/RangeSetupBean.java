/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * the range and the LOLO/LO/HI/HIHI marks of a marked widget, as edited and handed back to applyChanges.
 * A mark is shown when it is both enabled and checked; a fixed minimum or maximum overrides that end of the range. */
package com.jalsazo.measurement.presentation.component;

import org.csstudio.swt.xygraph.linearscale.Range;

public class RangeSetupBean {

	private Range range;

	private boolean absoluteRangeColorEnabled;

	private boolean disableRangeColorEnabled;

	private boolean fixedMin;

	private boolean fixedMax;

	private Double fixedMinValue;

	private Double fixedMaxValue;

	private boolean loloEnabled;

	private boolean loloChecked;

	private boolean loEnabled;

	private boolean loChecked;

	private boolean hiEnabled;

	private boolean hiChecked;

	private boolean hihiEnabled;

	private boolean hihiChecked;

	private Double loloValue;

	private Double lowValue;

	private Double hiValue;

	private Double hihiValue;

	public Range getRange() {
		return range;
	}

	public void setRange(Range range) {
		this.range = range;
	}

	public boolean isAbsoluteRangeColorEnabled() {
		return absoluteRangeColorEnabled;
	}

	public void setAbsoluteRangeColorEnabled(boolean absoluteRangeColorEnabled) {
		this.absoluteRangeColorEnabled = absoluteRangeColorEnabled;
	}

	public boolean isDisableRangeColorEnabled() {
		return disableRangeColorEnabled;
	}

	public void setDisableRangeColorEnabled(boolean disableRangeColorEnabled) {
		this.disableRangeColorEnabled = disableRangeColorEnabled;
	}

	public boolean isFixedMin() {
		return fixedMin;
	}

	public void setFixedMin(boolean fixedMin) {
		this.fixedMin = fixedMin;
	}

	public boolean isFixedMax() {
		return fixedMax;
	}

	public void setFixedMax(boolean fixedMax) {
		this.fixedMax = fixedMax;
	}

	public Double getFixedMinValue() {
		return fixedMinValue;
	}

	public void setFixedMinValue(Double fixedMinValue) {
		this.fixedMinValue = fixedMinValue;
	}

	public Double getFixedMaxValue() {
		return fixedMaxValue;
	}

	public void setFixedMaxValue(Double fixedMaxValue) {
		this.fixedMaxValue = fixedMaxValue;
	}

	public boolean isLoloEnabled() {
		return loloEnabled;
	}

	public void setLoloEnabled(boolean loloEnabled) {
		this.loloEnabled = loloEnabled;
	}

	public boolean isLoloChecked() {
		return loloChecked;
	}

	public void setLoloChecked(boolean loloChecked) {
		this.loloChecked = loloChecked;
	}

	public boolean isLoEnabled() {
		return loEnabled;
	}

	public void setLoEnabled(boolean loEnabled) {
		this.loEnabled = loEnabled;
	}

	public boolean isLoChecked() {
		return loChecked;
	}

	public void setLoChecked(boolean loChecked) {
		this.loChecked = loChecked;
	}

	public boolean isHiEnabled() {
		return hiEnabled;
	}

	public void setHiEnabled(boolean hiEnabled) {
		this.hiEnabled = hiEnabled;
	}

	public boolean isHiChecked() {
		return hiChecked;
	}

	public void setHiChecked(boolean hiChecked) {
		this.hiChecked = hiChecked;
	}

	public boolean isHihiEnabled() {
		return hihiEnabled;
	}

	public void setHihiEnabled(boolean hihiEnabled) {
		this.hihiEnabled = hihiEnabled;
	}

	public boolean isHihiChecked() {
		return hihiChecked;
	}

	public void setHihiChecked(boolean hihiChecked) {
		this.hihiChecked = hihiChecked;
	}

	public Double getLoloValue() {
		return loloValue;
	}

	public void setLoloValue(Double loloValue) {
		this.loloValue = loloValue;
	}

	public Double getLowValue() {
		return lowValue;
	}

	public void setLowValue(Double lowValue) {
		this.lowValue = lowValue;
	}

	public Double getHiValue() {
		return hiValue;
	}

	public void setHiValue(Double hiValue) {
		this.hiValue = hiValue;
	}

	public Double getHihiValue() {
		return hihiValue;
	}

	public void setHihiValue(Double hihiValue) {
		this.hihiValue = hihiValue;
	}

}
