/* Stand-in for the Control System Studio XY graph (org.csstudio.swt.xygraph), which no registry serves:
 * one data series, drawn as a line through its samples placed by its x and y axis. */
package org.csstudio.swt.xygraph.figures;

import org.csstudio.swt.xygraph.dataprovider.CircularBufferDataProvider;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.swt.graphics.Color;

public class Trace extends Figure {

	public enum PointStyle {
		NONE, XCROSS
	}

	private final String name;

	private final Axis xAxis;

	private final Axis yAxis;

	private final CircularBufferDataProvider dataProvider;

	private PointStyle pointStyle = PointStyle.NONE;

	private Color traceColor;

	public Trace(String name, Axis xAxis, Axis yAxis, CircularBufferDataProvider dataProvider) {
		this.name = name;
		this.xAxis = xAxis;
		this.yAxis = yAxis;
		this.dataProvider = dataProvider;
	}

	public String getName() {
		return name;
	}

	public Axis getXAxis() {
		return xAxis;
	}

	public Axis getYAxis() {
		return yAxis;
	}

	public CircularBufferDataProvider getDataProvider() {
		return dataProvider;
	}

	public void setPointStyle(PointStyle pointStyle) {
		this.pointStyle = pointStyle;
		repaint();
	}

	public Color getTraceColor() {
		return traceColor;
	}

	public void setTraceColor(Color traceColor) {
		this.traceColor = traceColor;
		repaint();
	}

	@Override
	protected void paintFigure(Graphics graphics) {
		graphics.setForegroundColor(traceColor != null ? traceColor : getForegroundColor());
		PointList points = new PointList();
		for (int i = 0; i < dataProvider.getSize(); i++) {
			double[] sample = dataProvider.getSample(i);
			int x = xAxis.getValuePosition(sample[0]);
			int y = yAxis.getValuePosition(sample[1]);
			points.addPoint(x, y);
			if (pointStyle == PointStyle.XCROSS) {
				graphics.drawLine(x - 3, y - 3, x + 3, y + 3);
				graphics.drawLine(x - 3, y + 3, x + 3, y - 3);
			}
		}
		graphics.drawPolyline(points);
	}
}
