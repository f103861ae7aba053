/* Stand-in for the Control System Studio XY graph (org.csstudio.swt.xygraph), which no registry serves:
 * a plot with a title, one x and one y axis, the plot area with its traces and an optional legend. */
package org.csstudio.swt.xygraph.figures;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class XYGraph extends Figure {

	private static final Color[] TRACE_COLORS = { ColorConstants.blue, ColorConstants.red, ColorConstants.darkGreen,
			ColorConstants.orange, ColorConstants.darkBlue, ColorConstants.gray };

	public final Axis primaryXAxis;

	public final Axis primaryYAxis;

	private final PlotArea plotArea = new PlotArea();

	private String title;

	private boolean showLegend = true;

	public XYGraph() {
		this(new Axis("X", true), new Axis("Y", false));
	}

	/** For graphs whose axes are subclasses. */
	protected XYGraph(Axis xAxis, Axis yAxis) {
		primaryXAxis = xAxis;
		primaryYAxis = yAxis;
		setOpaque(true);
		setBackgroundColor(ColorConstants.white);
		add(plotArea);
		add(primaryXAxis);
		add(primaryYAxis);
	}

	public PlotArea getPlotArea() {
		return plotArea;
	}

	public List<Axis> getXAxisList() {
		return Collections.singletonList(primaryXAxis);
	}

	public List<Axis> getYAxisList() {
		return Collections.singletonList(primaryYAxis);
	}

	public void setTitle(String title) {
		this.title = title;
		revalidate();
		repaint();
	}

	public void setShowLegend(boolean showLegend) {
		this.showLegend = showLegend;
		revalidate();
		repaint();
	}

	public void addTrace(Trace trace) {
		if (trace.getTraceColor() == null) {
			trace.setTraceColor(TRACE_COLORS[plotArea.getTraceList().size() % TRACE_COLORS.length]);
		}
		trace.getXAxis().traces.add(trace);
		trace.getYAxis().traces.add(trace);
		plotArea.addTrace(trace);
		repaint();
	}

	public void removeTrace(Trace trace) {
		trace.getXAxis().traces.remove(trace);
		trace.getYAxis().traces.remove(trace);
		plotArea.removeTrace(trace);
		repaint();
	}

	/** Fits every axis to the samples of its traces. */
	public void performAutoScale() {
		primaryXAxis.performAutoScale(true);
		primaryYAxis.performAutoScale(true);
	}

	/** Spreads the y axes so that their traces do not overlap; with the one y axis it fits it to its traces. */
	public void performStagger() {
		for (Axis axis : getYAxisList()) {
			axis.performAutoScale(true);
		}
	}

	private int textHeight() {
		return FigureUtilities.getFontMetrics(getFont()).getHeight();
	}

	@Override
	protected void layout() {
		Rectangle area = getClientArea().getCopy().shrink(5, 5);
		int line = textHeight();
		int top = area.y + (title != null && title.length() > 0 ? line + 4 : 0) + line + 2;
		int bottom = area.bottom() - 2 * line - 10 - (showLegend ? line + 4 : 0);
		int left = area.x + 60;
		Rectangle plot = new Rectangle(left, top, Math.max(1, area.right() - left), Math.max(1, bottom - top));
		plotArea.setBounds(plot);
		primaryYAxis.setBounds(new Rectangle(area.x, plot.y, 60, plot.height));
		primaryXAxis.setBounds(new Rectangle(plot.x, plot.bottom(), plot.width, 2 * line + 10));
		plotArea.invalidate();
	}

	@Override
	protected void paintFigure(Graphics graphics) {
		super.paintFigure(graphics);
		Rectangle area = getClientArea().getCopy().shrink(5, 5);
		int line = textHeight();
		graphics.setForegroundColor(ColorConstants.black);
		int y = area.y;
		if (title != null && title.length() > 0) {
			graphics.drawText(title, area.x + (area.width - FigureUtilities.getTextExtents(title, getFont()).width) / 2, y);
			y += line + 4;
		}
		if (primaryYAxis.getTitle() != null) {
			graphics.drawText(primaryYAxis.getTitle(), area.x, y);
		}
		if (showLegend) {
			int x = plotArea.getBounds().x;
			for (Trace trace : plotArea.getTraceList()) {
				graphics.setForegroundColor(trace.getTraceColor());
				String name = String.valueOf(trace.getName());
				graphics.drawText(name, x, area.bottom() - line);
				x += FigureUtilities.getTextExtents(name, getFont()).width + 15;
			}
		}
	}
}
