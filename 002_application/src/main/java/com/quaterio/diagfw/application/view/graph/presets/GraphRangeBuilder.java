/*
 * Chainable setter that writes alarm levels (lo, lolo, hi, hihi) into the thermometer, knob or
 * gauge inside a marked figure component and switches their display on. The four level setters
 * share one unit rule: the value is used as given when the unit group is null or IMPERIAL, and
 * otherwise treated as Fahrenheit and converted to Celsius by convertFtoC. The show methods only
 * toggle visibility and act on thermometers alone. Every method returns this so calls can be
 * chained, and components of any other type are left unchanged.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.jalsazo.measurement.presentation.component.AbstractMarkedFigureComponent;
import com.jalsazo.measurement.presentation.component.GaugeComponent;
import com.jalsazo.measurement.presentation.component.KnobComponent;
import com.jalsazo.measurement.presentation.component.ThermometerComponent;
import com.quaterio.diagfw.diagnosticapi.otx.utils.UnitConverter;

/**
 * Utility class to set range for different graph type
 * 
 * 
 */
public class GraphRangeBuilder {

	/**
	 * Target component fixed at construction; each setter checks its concrete type before writing.
	 */
	AbstractMarkedFigureComponent graph;

	/**
	 * Create the instance
	 * 
	 * @param graph
	 */
	public GraphRangeBuilder(AbstractMarkedFigureComponent graph) {
		this.graph = graph;

	}

	/**
	 * Set the hi value of graph
	 * 
	 * Mandatory parameter
	 * 
	 * @param hiLevel
	 * @return
	 */
	GraphRangeBuilder setHiValue(Double hiLevel,UnitConverter.UnitGroup currentUnitGroup) {
		// Any group other than IMPERIAL converts, e.g. 212 becomes 100; a null hiLevel in that
		// case throws NullPointerException while unboxing.
		Double convertedHiLevel;
		if (currentUnitGroup != null) {
			if (currentUnitGroup.equals(UnitConverter.UnitGroup.IMPERIAL)) {
				convertedHiLevel = hiLevel;
			} else {
				convertedHiLevel = convertFtoC(hiLevel);
			}
		} else {
			convertedHiLevel = hiLevel;
		}

		// Thermometer is tested first, then knob, then gauge; writing a level also turns its
		// display on, which showHi can later turn off only for thermometers.
		if (graph instanceof ThermometerComponent) {
			 ((ThermometerComponent) graph).getThermometer().setHiLevel(convertedHiLevel);
			 ((ThermometerComponent) graph).getThermometer().setShowHi(true);
		}else if ( graph instanceof KnobComponent) {
			((KnobComponent) graph).getKnob().setHiLevel(convertedHiLevel);
			((KnobComponent) graph).getKnob().setShowHi(true);
		}else if (graph instanceof GaugeComponent) {
			((GaugeComponent) graph).getGauge().setHiLevel(convertedHiLevel);
			((GaugeComponent) graph).getGauge().setShowHi(true);
			
		}
		return this;
	}

	/**
	 * Set the hihi value of graph
	 * 
	 * Mandatory parameter
	 * 
	 * @param hihiLevel
	 * @return
	 */
	GraphRangeBuilder setHihiValue(Double hihiLevel,UnitConverter.UnitGroup currentUnitGroup) {
		// Same unit rule as setHiValue, e.g. a non-IMPERIAL 32 becomes 0.
		Double convertedHihiLevel;
		if (currentUnitGroup != null) {
			if (currentUnitGroup.equals(UnitConverter.UnitGroup.IMPERIAL)) {
				convertedHihiLevel = hihiLevel;
			} else {
				convertedHihiLevel = convertFtoC(hihiLevel);
			}
		} else {
			convertedHihiLevel = hihiLevel;
		}
		if (graph instanceof ThermometerComponent) {
			 ((ThermometerComponent) graph).getThermometer().setHihiLevel(convertedHihiLevel);
			 ((ThermometerComponent) graph).getThermometer().setShowHihi(true);
		}else if ( graph instanceof KnobComponent) {
			((KnobComponent) graph).getKnob().setHihiLevel(convertedHihiLevel);
			((KnobComponent) graph).getKnob().setShowHihi(true);
		}else if (graph instanceof GaugeComponent) {
			((GaugeComponent) graph).getGauge().setHihiLevel(convertedHihiLevel);
			((GaugeComponent) graph).getGauge().setShowHihi(true);
			
		}
		return this;
	}

	/**
	 * Set the lo value of graph
	 * 
	 * Mandatory parameter
	 * 
	 * @param loLevel
	 * @return
	 */
	GraphRangeBuilder setLowValue(Double loLevel,UnitConverter.UnitGroup currentUnitGroup) {
		// Same unit rule; -40 is the one value the conversion leaves unchanged.
		Double convertedLoLevel;
		if (currentUnitGroup != null) {
			if (currentUnitGroup.equals(UnitConverter.UnitGroup.IMPERIAL)) {
				convertedLoLevel = loLevel;
			} else {
				convertedLoLevel = convertFtoC(loLevel);
			}
		} else {
			convertedLoLevel = loLevel;
		}

		if (graph instanceof ThermometerComponent) {
			 ((ThermometerComponent) graph).getThermometer().setLoLevel(convertedLoLevel);
			 ((ThermometerComponent) graph).getThermometer().setShowLo(true);
		}else if ( graph instanceof KnobComponent) {
			((KnobComponent) graph).getKnob().setLoLevel(convertedLoLevel);
			((KnobComponent) graph).getKnob().setShowLo(true);
		}else if (graph instanceof GaugeComponent) {
			((GaugeComponent) graph).getGauge().setLoLevel(convertedLoLevel);
			((GaugeComponent) graph).getGauge().setShowLo(true);
			
		}
		
		return this;
	}

	/**
	 * Sets the value of lolo of graph
	 * 
	 * Mandatory parameter
	 * 
	 * 
	 * @param loloLevel
	 * @return
	 */
	GraphRangeBuilder setLoloValue(Double loloLevel,UnitConverter.UnitGroup currentUnitGroup) {
		// Same unit rule as the other level setters.
		Double convertedLoloLevel;
		if (currentUnitGroup != null) {
			if (currentUnitGroup.equals(UnitConverter.UnitGroup.IMPERIAL)) {
				convertedLoloLevel = loloLevel;
			} else {
				convertedLoloLevel = convertFtoC(loloLevel);
			}
		} else {
			convertedLoloLevel = loloLevel;
		}

		if (graph instanceof ThermometerComponent) {
			 ((ThermometerComponent) graph).getThermometer().setLoloLevel(convertedLoloLevel);
			 ((ThermometerComponent) graph).getThermometer().setShowLolo(true);
		}else if ( graph instanceof KnobComponent) {
			((KnobComponent) graph).getKnob().setLoloLevel(convertedLoloLevel);
			((KnobComponent) graph).getKnob().setShowLolo(true);
		}else if (graph instanceof GaugeComponent) {
			((GaugeComponent) graph).getGauge().setLoloLevel(convertedLoloLevel);
			((GaugeComponent) graph).getGauge().setShowLolo(true);
			
		}
		
		return this;
	}

	
	/**
	 * Returns temp value in C
	 * @param fixedMinValueInF
	 * @return
	 */
	Double convertFtoC(Double fixedMinValueInF) {
		// Worked example: (98.6 - 32) * 5 / 9 = 37.0; a null argument throws NullPointerException
		// on unboxing.
		return (fixedMinValueInF - 32.0) * 5.0 / 9.0;
	}
	/**
	 * If true shows lolo on graph
	 * 
	 * @param lolo
	 * @return
	 */
	GraphRangeBuilder showLoLo(boolean lolo) {
		// Only thermometers are affected; knobs and gauges keep the flags set by the level
		// setters, which already enable display, so these mainly serve to hide a level.
		if(graph instanceof ThermometerComponent)
		{
			((ThermometerComponent)graph).getThermometer().setShowLolo(lolo);
		}
		return this;
	}

	/**
	 * If true shows lo on graph
	 * 
	 * @param lolo
	 * @return
	 */
	GraphRangeBuilder showLo(boolean lolo) {
		if(graph instanceof ThermometerComponent)
		{
			((ThermometerComponent)graph).getThermometer().setShowLo(lolo);
		}
		return this;
	}

	/**
	 * If true shows hihi on graph
	 * 
	 * @param hihi
	 * @return
	 */
	GraphRangeBuilder showHiHi(boolean hihi) {
		if(graph instanceof ThermometerComponent)
		{
			((ThermometerComponent)graph).getThermometer().setShowHihi(hihi);
		}
		return this;
	}

	/**
	 * If true shows hi on graph
	 * 
	 * @param hiFlag
	 * @return
	 */
	GraphRangeBuilder showHi(boolean hiFlag) {
		// As with the other show methods, a knob or gauge is returned unchanged.
		if(graph instanceof ThermometerComponent)
		{
			((ThermometerComponent)graph).getThermometer().setShowHi(hiFlag);
		}
		
		return this;
	}


}
