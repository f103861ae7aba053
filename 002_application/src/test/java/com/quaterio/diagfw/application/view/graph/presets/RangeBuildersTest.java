/*
 * Applies range settings given in Fahrenheit to thermometer components and checks the figure's
 * limits. The metric group converts each limit to Celsius, while the imperial group or no group
 * keeps the given number. GraphRangeBuilder adds the hihi level after the RangeSetupBeanBuilder
 * result has been applied.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalsazo.measurement.presentation.component.ThermometerComponent;
import com.jalsazo.measurement.presentation.component.ThermometerFigureChanged;
import com.quaterio.diagfw.application.commons.UpdateManager;
import com.quaterio.diagfw.diagnosticapi.otx.utils.UnitConverter.UnitGroup;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** The presets' range builders as the presets chain them: limits given in Fahrenheit, shown in the unit group. */
class RangeBuildersTest {

	@Test
	void limitsInFahrenheitAreShownInCelsiusForMetricAndAsGivenForImperialOrNoGroup() {
		Shell shell = new Shell(Display.getDefault());
		try {
			ThermometerComponent metric = new ThermometerComponent(shell, new UpdateManager(true));
			// Converted as (F − 32) × 5/9: -4 gives -20 for the minimum, 230 gives 110 for the
			// maximum, 212 gives 100 for hi, and the hihi of 221 gives 105.
			metric.applyChanges(new RangeSetupBeanBuilder(metric).setFixedMin(true).setFixedMax(true)
					.setFixedMinValue(-4.0, UnitGroup.METRIC).setFixedMaxValue(230.0, UnitGroup.METRIC)
					.setHiEnabled(true).setHiValue(212.0, UnitGroup.METRIC).setLoEnabled(false).build());
			new GraphRangeBuilder(metric).setHihiValue(221.0, UnitGroup.METRIC);
			ThermometerFigureChanged figure = metric.getThermometer();
			assertEquals(-20.0, figure.getRange().getLower(), 1e-9);
			assertEquals(110.0, figure.getRange().getUpper(), 1e-9);
			assertEquals(100.0, figure.getHiLevel(), 1e-9);
			assertEquals(105.0, figure.getHihiLevel(), 1e-9);
			assertTrue(figure.isShowHi() && figure.isShowHihi());
			// Hi and hihi are enabled and shown, lo is disabled and stays hidden.
			assertFalse(figure.isShowLo());

			ThermometerComponent imperial = new ThermometerComponent(shell, new UpdateManager(true));
			imperial.applyChanges(new RangeSetupBeanBuilder(imperial).setRange(-4.0, 230.0, UnitGroup.IMPERIAL)
					.setFixedMax(true).setFixedMaxValue(250.0, null).build());
			assertEquals(-4.0, imperial.getThermometer().getRange().getLower(), 1e-9);
			assertEquals(250.0, imperial.getThermometer().getRange().getUpper(), 1e-9, "a fixed maximum overrides the range");
		} finally {
			shell.dispose();
		}
	}
}
