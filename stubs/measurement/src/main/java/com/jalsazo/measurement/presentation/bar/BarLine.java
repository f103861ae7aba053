/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * one bar of a bar graph, as high as its last sample on the graph's y axis. */
package com.jalsazo.measurement.presentation.bar;

import java.text.DecimalFormat;

import org.csstudio.swt.xygraph.dataprovider.CircularBufferDataProvider;
import org.csstudio.swt.xygraph.figures.Axis;
import org.csstudio.swt.xygraph.figures.Trace;
import org.csstudio.swt.xygraph.linearscale.Range;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;

public class BarLine extends Trace {

	private final String label;

	private final Object barLineID;

	private final BarLineState state;

	private String formatPattern = "0.##";

	/** Position of the bar from the left, set by the graph. */
	int slot;

	BarLine(String name, String label, Object barLineID, BarLineState state, Axis xAxis, Axis yAxis) {
		super(name, xAxis, yAxis, new CircularBufferDataProvider(false));
		this.label = label;
		this.barLineID = barLineID;
		this.state = state;
		getDataProvider().setBufferSize(1);
	}

	public Object getBarLineID() {
		return barLineID;
	}

	public BarLineState getState() {
		return state;
	}

	public void setFormatPattern(String formatPattern) {
		this.formatPattern = formatPattern;
		repaint();
	}

	public String getFormatPattern() {
		return formatPattern;
	}

	public void addSample(double value) {
		getDataProvider().addSample(slot + 0.5, value);
		getYAxis().performAutoScale(false);
		repaint();
	}

	@Override
	protected void paintFigure(Graphics graphics) {
		int line = FigureUtilities.getFontMetrics(graphics.getFont()).getHeight();
		int left = getXAxis().getValuePosition(slot + 0.15), right = getXAxis().getValuePosition(slot + 0.85);
		graphics.setForegroundColor(ColorConstants.black);
		graphics.drawText(String.valueOf(label), left, getBounds().bottom() - line);
		if (getDataProvider().getSize() == 0) {
			return;
		}
		double value = getDataProvider().getSample(getDataProvider().getSize() - 1)[1];
		Range range = getYAxis().getRange();
		double base = Math.max(range.getLower(), Math.min(range.getUpper(), 0));
		int top = getYAxis().getValuePosition(value), bottom = getYAxis().getValuePosition(base);
		graphics.setBackgroundColor(getTraceColor());
		graphics.fillRectangle(left, Math.min(top, bottom), right - left, Math.abs(bottom - top));
		graphics.drawText(new DecimalFormat(formatPattern).format(value), left, Math.min(top, bottom) - line);
	}
}
