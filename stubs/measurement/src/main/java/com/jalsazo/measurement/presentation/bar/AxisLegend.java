/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * the names of a graph's traces in their colours, one a row. */
package com.jalsazo.measurement.presentation.bar;

import org.csstudio.swt.xygraph.figures.Trace;
import org.csstudio.swt.xygraph.figures.XYGraph;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;

public class AxisLegend extends Figure {

	private final XYGraph graph;

	public AxisLegend(XYGraph graph) {
		this.graph = graph;
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		return new Dimension(wHint, graph.getPlotArea().getTraceList().size() * FigureUtilities.getFontMetrics(getFont()).getHeight());
	}

	@Override
	protected void paintFigure(Graphics graphics) {
		int line = FigureUtilities.getFontMetrics(getFont()).getHeight(), y = getBounds().y;
		for (Trace trace : graph.getPlotArea().getTraceList()) {
			graphics.setBackgroundColor(trace.getTraceColor());
			graphics.fillRectangle(getBounds().x, y + line / 4, line / 2, line / 2);
			graphics.setForegroundColor(trace.getTraceColor());
			graphics.drawText(String.valueOf(trace.getName()), getBounds().x + line, y);
			y += line;
		}
	}
}
