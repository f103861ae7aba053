package com.quaterio.diagfw.application.view.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalsazo.measurement.presentation.component.GaugeFigure;
import com.jalsazo.measurement.presentation.component.MeasurementModel;
import com.quaterio.diagfw.application.commons.UpdateManager;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.view.graph.presets.ClusterGraph01Composite;
import com.quaterio.diagfw.application.view.graph.presets.DpsGraph01Composite;
import com.quaterio.diagfw.application.view.graph.presets.GraphBuilder;
import com.quaterio.diagfw.diagnosticapi.brp.SimulatedStart;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.function.BooleanSupplier;

import org.csstudio.swt.widgets.figures.TankFigure;
import org.csstudio.swt.xygraph.dataprovider.CircularBufferDataProvider;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Measurement widgets as the program builds them (the power steering preset in a presets tab, the
 * line graph view's graph) over a project device, fed through the update manager from another
 * thread. No user is logged in, so the preset takes the metric unit group, as GraphComposite does
 * when the user's preferences cannot be read.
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

	/** An active VCI with a power steering device whose torque sensor is a double value, wider than the preset's scale. */
	private DoubleValue torqueSensor() {
		DoubleValue torque = DataRecordFactory.eINSTANCE.createDoubleValue();
		torque.setName("PA_TorqueSensor");
		torque.setParameterLongName("Torque sensor");
		torque.setMinimumValue(-100.0);
		torque.setMaximumValue(100.0);
		torque.setValue(0.0);
		onActiveVci("DynamicPowerSteering_1", torque);
		return torque;
	}

	/** An active VCI with a cluster device whose fuel level is an integer value. */
	private void fuelLevel() {
		IntegerValue fuel = DataRecordFactory.eINSTANCE.createIntegerValue();
		fuel.setName("PA_FuelLevelActual");
		fuel.setParameterLongName("Fuel level actual");
		fuel.setMinimumValue(0);
		fuel.setMaximumValue(100);
		fuel.setValue(89);
		onActiveVci("Cluster_1", fuel);
	}

	/** puts the value on a device of the base variant, under an active VCI of the project */
	private void onActiveVci(String baseVariant, DataRecordValue<?> value) {
		if (VciSourceProvider.INSTANCE == null) {
			// the source provider the workbench makes from plugin.xml
			new VciSourceProvider();
		}
		DataRecord record = CoreFactory.eINSTANCE.createDataRecord();
		record.setDataRecordValue(value);
		Device device = CoreFactory.eINSTANCE.createDevice();
		device.setBaseVariantName(baseVariant);
		device.getAvailableDataRecords().add(record);
		Resource resource = CoreFactory.eINSTANCE.createResource();
		resource.getDevices().add(device);
		vci = CoreFactory.eINSTANCE.createVCI();
		vci.setActive(true);
		vci.getResources().add(resource);
		ProjectHandler.INSTANCE.getProject().getVcis().add(vci);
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

	/** the canvas under the control that shows a figure of the type */
	private static FigureCanvas findCanvas(Control control, Class<?> figure) {
		if (control instanceof FigureCanvas && figure.isInstance(((FigureCanvas) control).getContents())) {
			return (FigureCanvas) control;
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				FigureCanvas canvas = findCanvas(child, figure);
				if (canvas != null) {
					return canvas;
				}
			}
		}
		return null;
	}

	/** the preset in a tab, as the presets view fills one */
	private TabItem presetTab(Class<?> preset, String title) {
		TabFolder tabs = new TabFolder(shell, SWT.NONE);
		TabItem tab = new TabItem(tabs, SWT.NONE);
		tab.setControl(GraphBuilder.EINSTANCE.createGraphControl(preset.getCanonicalName(), tabs, title));
		return tab;
	}

	@Test
	void clusterPresetTankKeepsItsSizeOverTheLayoutsOfARescan() {
		Realm.runWithDefault(DisplayRealm.getRealm(display), this::clusterPresetTank);
	}

	private void clusterPresetTank() {
		fuelLevel();
		// a rescan builds the tab anew and lays the folder out several times
		TabItem tab = presetTab(ClusterGraph01Composite.class, "Instrument cluster");
		tab.getParent().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		FigureCanvas canvas = findCanvas(tab.getControl(), TankFigure.class);
		shell.setSize(1060, 760);
		shell.layout(true, true);
		Dimension first = canvas.getContents().getSize();
		for (int pass = 0; pass < 3; pass++) {
			shell.layout(true, true);
		}
		Dimension area = canvas.getViewport().getClientArea().getSize();
		assertEquals(first, canvas.getContents().getSize(), "each layout leaves the tank as the first one made it");
		assertEquals(area, canvas.getContents().getSize(), "the tank (its 0 mark and value under it) is drawn within its canvas");
		GraphFactory.GridComposite switches = (GraphFactory.GridComposite) SimulatedStart.controls((Composite) tab.getControl()).stream()
				.filter(c -> c instanceof GraphFactory.GridComposite).findFirst().get();
		assertEquals(switches.getCell(0, 0).getBounds().x, switches.getCell(0, 1).getBounds().x, "a column's switches stand one under the other");
		assertTrue(switches.getCell(0, 1).getBounds().y > switches.getCell(0, 0).getBounds().y);
	}

	@Test
	void presetGaugeAndLineGraphShowTheValuesPushedThroughTheUpdateManager() {
		Realm.runWithDefault(DisplayRealm.getRealm(display), this::presetGaugeAndLineGraph);
	}

	private void presetGaugeAndLineGraph() {
		DoubleValue torque = torqueSensor();
		int windowListeners = shell.getListeners(SWT.Deactivate).length;
		TabItem tab = presetTab(DpsGraph01Composite.class, "Power steering");
		GaugeFigure gauge = (GaugeFigure) findCanvas(tab.getControl(), GaugeFigure.class).getContents();
		UpdateManager manager = UpdateManager.getUpdateManager(false);
		new GraphDefault().createGraph(shell, manager).addMeasurement(torque, "Torque sensor", "Nm", -70.0, 70.0);
		GraphDefault.graphComponent.getXyGraphExtn().getAction().start();
		CircularBufferDataProvider trace = GraphDefault.graphComponent.getXyGraphExtn().getPlotArea().getTraceList().get(0)
				.getDataProvider();

		assertEquals(-70.0, gauge.getRange().getLower(), "the preset fixes the scale");
		assertEquals(70.0, gauge.getRange().getUpper());
		for (double value : new double[] { 12.5, -30.0 }) {
			push(torque, value);
			waitFor(() -> gauge.getValue() == value && trace.getSize() > 0
					&& trace.getSample(trace.getSize() - 1)[1] == value);
			assertEquals(value, gauge.getValue());
			assertEquals(value, trace.getSample(trace.getSize() - 1)[1]);
		}
		assertEquals(2, trace.getSize());

		tab.getControl().dispose();
		assertEquals(windowListeners, shell.getListeners(SWT.Deactivate).length, "a removed preset no longer follows the window");
		push(torque, 5.0);
		waitFor(() -> trace.getSize() == 3);
		assertEquals(5.0, trace.getSample(2)[1], "the graph still listens after the gauge is gone");
		assertEquals(-70.0, gauge.getValue(), "a removed gauge is cleared to the lower end");
	}

	@Test
	void lineGraphViewOpenedAfterThePollWasStoppedGetsTheVehiclesValues() {
		Realm.runWithDefault(DisplayRealm.getRealm(display), this::lineGraphView);
	}

	private void lineGraphView() {
		DoubleValue torque = torqueSensor();
		vci.setType("CAN");
		vci.setActive(true);
		UpdateManager manager = UpdateManager.getUpdateManager(false);
		// showing the view makes it visible, which stops the poll (Presets3View)
		manager.getMeasurementUpdater().shutdownUpdater();
		GraphDefault view = new GraphDefault();
		view.createPartControl(shell);
		// the vehicle's answer to each poll
		manager.setMeasurementUpdateProvider(ids -> ids.forEach(id -> manager.updateMeasurement(id, 7.0,
				System.currentTimeMillis())));
		view.addMeasurement(new MeasurementModel(torque, "Torque sensor", "Nm"));
		CircularBufferDataProvider trace = GraphDefault.graphComponent.getXyGraphExtn().getPlotArea().getTraceList().get(0)
				.getDataProvider();
		waitFor(() -> trace.getSize() > 0);
		manager.getMeasurementUpdater().shutdownUpdater();
		assertTrue(trace.getSize() > 0, "the opened graph is polled");
		assertEquals(7.0, trace.getSample(0)[1]);
	}
}
