/*
 * Fills in a component's range settings bean through chained setters, each of which changes the
 * bean in place and returns the builder. The constructor takes the component's own bean, so build
 * returns that same instance, which callers pass back to applyChanges. Value setters take an
 * optional unit group: null or IMPERIAL keeps the number as given, while any other group runs it
 * through convertFtoC. Flag setters set the matching enabled and checked flags together.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.jalsazo.measurement.presentation.component.AbstractMarkedFigureComponent;
import com.jalsazo.measurement.presentation.component.RangeSetupBean;
import com.quaterio.diagfw.diagnosticapi.otx.utils.UnitConverter.UnitGroup;

import org.csstudio.swt.xygraph.linearscale.Range;

public class RangeSetupBeanBuilder {
	/**
	 * This is the single bean that every setter writes to; if a setter is called twice, the last
	 * value wins.
	 */
	RangeSetupBean settings;
	
	public RangeSetupBeanBuilder(AbstractMarkedFigureComponent graph) {
		this.settings=graph.getRangeSettingBean();
	}
	RangeSetupBeanBuilder setAbsoluteRangeColorEnabled(boolean input){
		settings.setAbsoluteRangeColorEnabled(input);
		return this;
	}
	/**
	 * Min and max are converted separately by the same rule. For example, 32 and 212 with a
	 * non-imperial group give a Range of 0 to 100.
	 */
	RangeSetupBeanBuilder setRange(Double minValue,Double maxValue,UnitGroup currentUnitGroup) {
		settings.setRange(new Range(currentUnitGroup!=null?
				(currentUnitGroup.equals(UnitGroup.IMPERIAL))?minValue:convertFtoC(minValue)
				:minValue, currentUnitGroup!=null?
						(currentUnitGroup.equals(UnitGroup.IMPERIAL))?maxValue:convertFtoC(maxValue)
						:maxValue));
		return this;
	}

	/**
	 * Both branches store the same result. With a null group the number, even a null one, is
	 * stored as given.
	 */
	RangeSetupBeanBuilder setFixedMinValue(Double fixedMinValue,UnitGroup currentUnitGroup) {
		Double convertedValue = currentUnitGroup!=null?
				(currentUnitGroup.equals(UnitGroup.IMPERIAL))?fixedMinValue:convertFtoC(fixedMinValue)
				:fixedMinValue;
		if(currentUnitGroup!=null)
			settings.setFixedMinValue(convertedValue);
		else
			settings.setFixedMinValue(fixedMinValue);
		
		return this;
	}
	RangeSetupBeanBuilder setFixedMin(boolean fixedMin){
		settings.setFixedMin(fixedMin);
		return this;
	}
	RangeSetupBeanBuilder setFixedMax(boolean fixedMax){
		settings.setFixedMax(fixedMax);
		return this;
	}
	RangeSetupBeanBuilder setFixedMaxValue(Double fixedMaxValue,UnitGroup currentUnitGroup) {
		if(currentUnitGroup!=null)
			settings.setFixedMaxValue((currentUnitGroup.equals(UnitGroup.IMPERIAL))?fixedMaxValue:convertFtoC(fixedMaxValue));
		else
			settings.setFixedMaxValue(fixedMaxValue);
		return this;
	}
	RangeSetupBeanBuilder setDisableRangeColorEnabled(boolean disableRangeColorEnabled){
		settings.setDisableRangeColorEnabled(disableRangeColorEnabled);
		return this;
	}
	/**
	 * Checked and enabled always receive the same value, so this builder cannot leave a mark
	 * checked but disabled.
	 */
	RangeSetupBeanBuilder setHiEnabled(boolean showHi) {
		settings.setHiChecked(showHi);
		settings.setHiEnabled(showHi);
		return this;
	}
	RangeSetupBeanBuilder setHihiEnabled(boolean showHihi) {
		settings.setHihiEnabled(showHihi);
		settings.setHihiChecked(showHihi);
		return this;
	}
	/**
	 * A null level with a non-imperial group fails inside convertFtoC when the Double is unboxed;
	 * with a null group, the null is stored unchanged.
	 */
	RangeSetupBeanBuilder setHiValue(Double hiLevel,UnitGroup currentUnitGroup) {
		Double convertedHiLevel = currentUnitGroup!=null?
				(currentUnitGroup.equals(UnitGroup.IMPERIAL))?hiLevel:convertFtoC(hiLevel)
				:hiLevel;
		settings.setHiValue(convertedHiLevel);
		return this;
	}
	RangeSetupBeanBuilder setHihiValue(Double hihiLevel,UnitGroup currentUnitGroup) {
		Double convertedHihiLevel = currentUnitGroup!=null?
				(currentUnitGroup.equals(UnitGroup.IMPERIAL))?hihiLevel:convertFtoC(hihiLevel)
				:hihiLevel;
		settings.setHihiValue(convertedHihiLevel);
		return this;
	}
	RangeSetupBeanBuilder setLowValue(Double loLevel,UnitGroup currentUnitGroup) {
		Double convertedLoLevel = currentUnitGroup!=null?
				(currentUnitGroup.equals(UnitGroup.IMPERIAL))?loLevel:convertFtoC(loLevel)
				:loLevel;
		settings.setLowValue(convertedLoLevel);
		return this;
	}
	RangeSetupBeanBuilder setLoloValue(Double loloLevel,UnitGroup currentUnitGroup) {
		Double convertedLoloLevel = currentUnitGroup!=null?
				(currentUnitGroup.equals(UnitGroup.IMPERIAL))?loloLevel:convertFtoC(loloLevel)
				:loloLevel;
		settings.setLoloValue(convertedLoloLevel);
		return this;
	}
	RangeSetupBeanBuilder setLoEnabled(boolean showLo) {
		settings.setLoChecked(showLo);
		settings.setLoEnabled(showLo);
		return this;
	}
	RangeSetupBeanBuilder setLoloEnabled(boolean showLolo) {
		settings.setLoloEnabled(showLolo);
		settings.setLoloChecked(showLolo);
		return this;
	}
	/**
	 * Returns the bean fetched in the constructor, not a copy, so repeated build calls yield the
	 * same object.
	 */
	RangeSetupBean build(){
		return this.settings;
	}
	
	/**
	 * The arithmetic runs in double, so 5 and 9 do not truncate: 50 gives (50 - 32) * 5 / 9 =
	 * 10.0, and 0 gives about -17.78.
	 */
	Double convertFtoC(Double fixedMinValueInF){
		Double fixedMinValueInC=(fixedMinValueInF-32)*5/9;
		return fixedMinValueInC;
//		(Val−32) × 5/9
	}
}
