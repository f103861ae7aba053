/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * a bar graph on its own canvas: one bar per measurement, side by side, against the y axis. */
package com.jalsazo.measurement.presentation.bar;

import com.jalsazo.measurement.presentation.bar.extn.AxisExtn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.csstudio.swt.xygraph.figures.Axis;
import org.csstudio.swt.xygraph.figures.XYGraph;
import org.csstudio.swt.xygraph.linearscale.Range;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class BarXYGraph extends XYGraph {

	private final FigureCanvas canvas;

	private final List<BarLine> barLineList = new CopyOnWriteArrayList<BarLine>();

	public BarXYGraph(Composite parent) {
		super(new Axis("", true), new AxisExtn("", false));
		setShowLegend(false);
		primaryYAxis.add(new AxisLegend(this));
		canvas = new FigureCanvas(parent, SWT.DOUBLE_BUFFERED);
		canvas.setContents(this);
		GridDataFactory.fillDefaults().grab(true, true).hint(400, 250).applyTo(canvas);
	}

	public Control getCanvas() {
		return canvas;
	}

	/**
	 * Adds a bar; a y range given widens the y axis to take it in.
	 * 
	 * @throws IllegalArgumentException when a bar with the id is already there
	 */
	public BarLine addBarLine(String name, String unit, String label, Range yRange, Object id, BarLineState state) {
		if (getBarLineByID(id) != null) {
			throw new IllegalArgumentException("Bar already shown: " + id);
		}
		BarLine barLine = new BarLine(unit == null || unit.isEmpty() ? name : name + " (" + unit + ")", label, id, state,
				primaryXAxis, primaryYAxis);
		if (yRange != null) {
			Range current = primaryYAxis.getRange();
			primaryYAxis.setRange(barLineList.isEmpty() ? yRange : new Range(Math.min(current.getLower(), yRange.getLower()),
					Math.max(current.getUpper(), yRange.getUpper())));
		}
		barLineList.add(barLine);
		addTrace(barLine);
		reloadBarLines();
		return barLine;
	}

	public BarLine getBarLineByID(Object id) {
		for (BarLine barLine : barLineList) {
			if (barLine.getBarLineID().equals(id)) {
				return barLine;
			}
		}
		return null;
	}

	public void removeBarLine(BarLine barLine) {
		barLineList.remove(barLine);
		removeTrace(barLine);
		reloadBarLines();
	}

	public List<BarLine> getBarLineList() {
		return barLineList;
	}

	/** Places the visible bars side by side again and fits the axes to them. */
	public void reloadBarLines() {
		int slot = 0;
		for (BarLine barLine : barLineList) {
			if (barLine.isVisible()) {
				barLine.slot = slot++;
			}
		}
		primaryXAxis.setRange(new Range(0, Math.max(1, slot)));
		primaryYAxis.performAutoScale(false);
		revalidate();
		repaint();
	}
}
