package com.quaterio.diagfw.application.view.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jalsazo.measurement.presentation.component.GaugeComponent;
import com.quaterio.diagfw.application.commons.UpdateManager;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.function.BooleanSupplier;

import org.csstudio.swt.xygraph.dataprovider.CircularBufferDataProvider;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Measurement widgets as the graph views build them (GraphFactory's gauge, the line graph view's
 * graph) over a project device, fed through the update manager from another thread.
 */
class GraphWidgetsTest {

	private Display display;
	private Shell shell;
	private VCI vci;

	@BeforeEach
	void setUp() {
		display = Display.getDefault();
		shell = new Shell(display);
		shell.setLayout(new GridLayout(1, false));
	}

	@AfterEach
	void tearDown() {
		shell.dispose();
		if (vci != null) {
			ProjectHandler.INSTANCE.getProject().getVcis().remove(vci);
		}
	}

	/** An active VCI with a power steering device whose torque sensor is a double value. */
	private DoubleValue torqueSensor() {
		DoubleValue torque = DataRecordFactory.eINSTANCE.createDoubleValue();
		torque.setName("PA_TorqueSensor");
		torque.setParameterLongName("Torque sensor");
		torque.setMinimumValue(-70.0);
		torque.setMaximumValue(70.0);
		torque.setValue(0.0);
		DataRecord record = CoreFactory.eINSTANCE.createDataRecord();
		record.setDataRecordValue(torque);
		Device device = CoreFactory.eINSTANCE.createDevice();
		device.setBaseVariantName("DynamicPowerSteering_1");
		device.getAvailableDataRecords().add(record);
		Resource resource = CoreFactory.eINSTANCE.createResource();
		resource.getDevices().add(device);
		vci = CoreFactory.eINSTANCE.createVCI();
		vci.setActive(true);
		vci.getResources().add(resource);
		ProjectHandler.INSTANCE.getProject().getVcis().add(vci);
		return torque;
	}

	private void push(final Object id, final double value) {
		Thread poller = new Thread(() -> UpdateManager.getUpdateManager(false).updateMeasurement(id, value,
				System.currentTimeMillis()));
		poller.start();
		try {
			poller.join();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	private void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				display.timerExec(20, () -> { });
				display.sleep();
			}
		}
	}

	@Test
	void gaugeAndLineGraphShowTheValuesPushedThroughTheUpdateManager() {
		Realm.runWithDefault(DisplayRealm.getRealm(display), this::gaugeAndLineGraph);
	}

	private void gaugeAndLineGraph() {
		if (VciSourceProvider.INSTANCE == null) {
			// the source provider the workbench makes from plugin.xml
			new VciSourceProvider();
		}
		DoubleValue torque = torqueSensor();
		Composite cell = new Composite(shell, SWT.NONE);
		cell.setLayout(new GridLayout(2, false));
		GaugeComponent gauge = new GraphFactory().createGauge(cell, torque);
		UpdateManager manager = UpdateManager.getUpdateManager(false);
		new GraphDefault().createGraph(shell, manager).addMeasurement(torque, "Torque sensor", "Nm", -70.0, 70.0);
		GraphDefault.graphComponent.getXyGraphExtn().getAction().start();
		CircularBufferDataProvider trace = GraphDefault.graphComponent.getXyGraphExtn().getPlotArea().getTraceList().get(0)
				.getDataProvider();

		assertEquals(-70.0, gauge.getGauge().getRange().getLower());
		assertEquals(70.0, gauge.getGauge().getRange().getUpper());
		for (double value : new double[] { 12.5, -30.0 }) {
			push(torque, value);
			waitFor(() -> gauge.getGauge().getValue() == value && trace.getSize() > 0
					&& trace.getSample(trace.getSize() - 1)[1] == value);
			assertEquals(value, gauge.getGauge().getValue());
			assertEquals(value, trace.getSample(trace.getSize() - 1)[1]);
		}
		assertEquals(2, trace.getSize());

		cell.dispose();
		push(torque, 5.0);
		waitFor(() -> trace.getSize() == 3);
		assertEquals(5.0, trace.getSample(2)[1], "the graph still listens after the gauge is gone");
		assertEquals(-70.0, gauge.getGauge().getValue(), "a removed gauge is cleared to the lower end");
	}
}
