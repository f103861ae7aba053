/* Stand-in for the Control System Studio XY graph (org.csstudio.swt.xygraph), which no registry serves:
 * a linear axis that maps values to pixels along its length and draws ticks, labels and its title. */
package org.csstudio.swt.xygraph.figures;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.csstudio.swt.xygraph.linearscale.Range;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class Axis extends Figure {

	private static final int TICKS = 5;

	private String title;

	private final boolean horizontal;

	private Range range = new Range(0, 100);

	private boolean autoScale;

	private boolean autoFormat = true;

	private double autoScaleThreshold = 0.01;

	final List<Trace> traces = new ArrayList<Trace>();

	public Axis(String title, boolean horizontal) {
		this.title = title;
		this.horizontal = horizontal;
		setForegroundColor(ColorConstants.black);
	}

	public boolean isHorizontal() {
		return horizontal;
	}

	public void setTitle(String title) {
		this.title = title;
		repaint();
	}

	public String getTitle() {
		return title;
	}

	public void setRange(Range range) {
		this.range = range;
		if (getParent() != null) {
			getParent().repaint();
		}
	}

	public Range getRange() {
		return range;
	}

	public void setAutoScale(boolean autoScale) {
		this.autoScale = autoScale;
		performAutoScale(false);
	}

	public boolean isAutoScale() {
		return autoScale;
	}

	public void setAutoFormat(boolean autoFormat) {
		this.autoFormat = autoFormat;
		repaint();
	}

	/** A new auto-scaled range is taken only when an end moves by more than this share of the span. */
	public void setAutoScaleThreshold(double autoScaleThreshold) {
		this.autoScaleThreshold = autoScaleThreshold;
	}

	/**
	 * Fits the range to the samples of the traces on this axis; without force only while auto-scale is
	 * on. Does nothing while no trace has a sample.
	 */
	public void performAutoScale(boolean force) {
		if (!force && !autoScale) {
			return;
		}
		double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
		for (Trace trace : traces) {
			for (int i = 0; i < trace.getDataProvider().getSize(); i++) {
				double v = trace.getDataProvider().getSample(i)[horizontal ? 0 : 1];
				min = Math.min(min, v);
				max = Math.max(max, v);
			}
		}
		if (min > max) {
			return;
		}
		if (min == max) {
			min -= 0.5;
			max += 0.5;
		}
		double span = range.getUpper() - range.getLower();
		if (force || Math.abs(min - range.getLower()) > autoScaleThreshold * span
				|| Math.abs(max - range.getUpper()) > autoScaleThreshold * span) {
			setRange(new Range(min, max));
		}
	}

	/** @return the pixel of the value along the axis (x for horizontal, y for vertical) */
	public int getValuePosition(double value) {
		double share = (value - range.getLower()) / (range.getUpper() - range.getLower());
		Rectangle b = getBounds();
		return horizontal ? b.x + (int) Math.round(share * b.width) : b.y + b.height - (int) Math.round(share * b.height);
	}

	/** @return the value at the pixel along the axis */
	public double getPositionValue(int position) {
		Rectangle b = getBounds();
		double share = horizontal ? (position - b.x) / (double) b.width : (b.y + b.height - position) / (double) b.height;
		return range.getLower() + share * (range.getUpper() - range.getLower());
	}

	String format(double value) {
		double span = Math.abs(range.getUpper() - range.getLower());
		String pattern = !autoFormat || span >= 100 ? "0" : span >= 1 ? "0.#" : "0.###";
		return new DecimalFormat(pattern).format(value);
	}

	@Override
	protected void paintFigure(Graphics graphics) {
		Rectangle b = getBounds();
		graphics.setForegroundColor(getForegroundColor());
		if (horizontal) {
			graphics.drawLine(b.x, b.y, b.right(), b.y);
		} else {
			graphics.drawLine(b.right() - 1, b.y, b.right() - 1, b.bottom());
		}
		for (int i = 0; i <= TICKS; i++) {
			double v = range.getLower() + i * (range.getUpper() - range.getLower()) / TICKS;
			int p = getValuePosition(v);
			String label = format(v);
			Dimension size = FigureUtilities.getTextExtents(label, graphics.getFont());
			if (horizontal) {
				graphics.drawLine(p, b.y, p, b.y + 4);
				graphics.drawText(label, Math.min(Math.max(b.x, p - size.width / 2), b.right() - size.width), b.y + 5);
			} else {
				graphics.drawLine(b.right() - 5, p, b.right() - 1, p);
				graphics.drawText(label, b.right() - 7 - size.width, Math.min(Math.max(b.y, p - size.height / 2), b.bottom() - size.height));
			}
		}
		if (title != null && horizontal) {
			Dimension size = FigureUtilities.getTextExtents(title, graphics.getFont());
			graphics.drawText(title, b.x + (b.width - size.width) / 2, b.bottom() - size.height);
		}
	}
}
