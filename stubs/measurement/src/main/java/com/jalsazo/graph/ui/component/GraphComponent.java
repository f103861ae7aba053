/* Stand-in for the graph library (com.jalsazo.graph), which no registry serves:
 * a live line graph with one trace per measurement registered with it; while its acquisition runs each
 * value is added at its time in seconds since the first. */
package com.jalsazo.graph.ui.component;

import com.jalsazo.graph.XYGraphExt;
import com.jalsazo.measurement.presentation.AbsMeasurementUpdateConsumer;
import com.jalsazo.measurement.presentation.Messages;
import com.jalsazo.measurement.presentation.manager.IUpdateManager;
import com.jalsazo.measurement.presentation.util.PresentationUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.csstudio.swt.xygraph.dataprovider.CircularBufferDataProvider;
import org.csstudio.swt.xygraph.figures.Trace;
import org.csstudio.swt.xygraph.linearscale.Range;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;

public class GraphComponent implements AbsMeasurementUpdateConsumer {

	/** Seconds of samples the x axis shows while it follows them. */
	private static final double SPAN = 60;

	private static final int BUFFER_SIZE = 2000;

	private GraphComposite graphComposite;

	private IUpdateManager updateManager;

	private final Map<Object, Trace> traces = new ConcurrentHashMap<Object, Trace>();

	/** Time of the first sample since the traces were last empty, in ms. */
	private double firstTimestamp = Double.NaN;

	public GraphComponent() {
	}

	public void createGraphComponent(Composite parent, IUpdateManager updateManager) {
		this.updateManager = updateManager;
		graphComposite = new GraphComposite(parent);
		getXyGraphExtn().primaryXAxis.setTitle(Messages.GraphTime);
		getXyGraphExtn().primaryYAxis.setAutoScale(true);
	}

	public GraphComposite getGraphComposite() {
		return graphComposite;
	}

	public XYGraphExt getXyGraphExtn() {
		return graphComposite.getXyGraph();
	}

	public ToolBar createIntegratedToolbar() {
		ToolBar toolBar = new ToolBar(graphComposite, SWT.FLAT | SWT.WRAP);
		toolBar.moveAbove(getXyGraphExtn().getCanvas());
		return toolBar;
	}

	public Menu createIntegratedPopupMenu() {
		Menu menu = new Menu(getXyGraphExtn().getCanvas());
		getXyGraphExtn().getCanvas().setMenu(menu);
		return menu;
	}

	@Override
	public void addMeasurement(Object id, String name, String unit, Double minValue, Double maxValue) {
		if (traces.containsKey(id)) {
			throw new IllegalArgumentException("Measurement already shown: " + id);
		}
		XYGraphExt graph = getXyGraphExtn();
		CircularBufferDataProvider provider = new CircularBufferDataProvider(false);
		provider.setBufferSize(BUFFER_SIZE);
		Trace trace = new Trace(unit == null || unit.isEmpty() ? name : name + " (" + unit + ")", graph.primaryXAxis,
				graph.primaryYAxis, provider);
		if (traces.isEmpty() && minValue != null && maxValue != null && minValue < maxValue) {
			graph.primaryYAxis.setRange(new Range(minValue, maxValue));
		}
		traces.put(id, trace);
		graph.addTrace(trace);
		updateManager.addMeasurement(id, this);
	}

	@Override
	public void removeMeasurement(Object id) {
		Trace trace = traces.remove(id);
		if (trace != null) {
			updateManager.removeMeasurement(id, this, true);
			getXyGraphExtn().removeTrace(trace);
		}
	}

	@Override
	public void updateMeasurement(Object id, final Number timestamp, final Number value) {
		final Trace trace = traces.get(id);
		if (trace == null || value == null || timestamp == null) {
			return;
		}
		PresentationUtil.runInDisplay(getXyGraphExtn().getCanvas(), new Runnable() {
			@Override
			public void run() {
				if (getXyGraphExtn().getAction().isRunning()) {
					if (Double.isNaN(firstTimestamp) || trace.getDataProvider().getSize() == 0 && isEmpty()) {
						firstTimestamp = timestamp.doubleValue();
					}
					double x = (timestamp.doubleValue() - firstTimestamp) / 1000;
					trace.getDataProvider().addSample(x, value.doubleValue());
					getXyGraphExtn().follow(x, SPAN);
					trace.repaint();
				}
			}
		});
	}

	private boolean isEmpty() {
		for (Trace trace : getXyGraphExtn().getPlotArea().getTraceList()) {
			if (trace.getDataProvider().getSize() > 0) {
				return false;
			}
		}
		return true;
	}

	/** Writes every sample of every trace as one "trace,x,y" line. */
	void exportCSV(Path file) throws IOException {
		try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(file, StandardCharsets.UTF_8))) {
			out.println("trace,x,y");
			for (Trace trace : getXyGraphExtn().getPlotArea().getTraceList()) {
				for (int i = 0; i < trace.getDataProvider().getSize(); i++) {
					double[] sample = trace.getDataProvider().getSample(i);
					out.println(trace.getName().replace(',', ' ') + "," + sample[0] + "," + sample[1]);
				}
			}
		}
	}

	/** Adds one trace per trace name of a file written by exportCSV. */
	void importCSV(Path file) throws IOException {
		Map<String, CircularBufferDataProvider> imported = new LinkedHashMap<String, CircularBufferDataProvider>();
		try (BufferedReader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			in.readLine();
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				String[] cells = line.split(",");
				if (cells.length == 3) {
					CircularBufferDataProvider provider = imported.get(cells[0]);
					if (provider == null) {
						provider = new CircularBufferDataProvider(false);
						provider.setBufferSize(Integer.MAX_VALUE);
						imported.put(cells[0], provider);
					}
					provider.addSample(Double.parseDouble(cells[1]), Double.parseDouble(cells[2]));
				}
			}
		} catch (NumberFormatException e) {
			throw new IOException("Not a graph CSV file: " + file, e);
		}
		XYGraphExt graph = getXyGraphExtn();
		for (Map.Entry<String, CircularBufferDataProvider> entry : imported.entrySet()) {
			graph.addTrace(new Trace(entry.getKey(), graph.primaryXAxis, graph.primaryYAxis, entry.getValue()));
		}
		graph.resetZoom();
	}
}
