/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * a round dial whose needle points at the value on a 270 degree scale over the range, with the
 * LOLO/LO/HI/HIHI bands coloured. */
package com.jalsazo.measurement.presentation.component;

import org.csstudio.swt.widgets.figures.AbstractMarkedWidgetFigure;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class GaugeFigure extends AbstractMarkedWidgetFigure {

	/** @return the angle of the value in degrees, counter-clockwise from 3 o'clock: 225 at the lower end, -45 at the upper */
	protected double angle(double v) {
		return 225 - share(v) * 270;
	}

	protected Point onCircle(Point centre, double radius, double angle) {
		double a = Math.toRadians(angle);
		return new Point(centre.x + (int) Math.round(radius * Math.cos(a)), centre.y - (int) Math.round(radius * Math.sin(a)));
	}

	@Override
	protected void paintFigure(Graphics graphics) {
		Rectangle area = getClientArea();
		int line = FigureUtilities.getFontMetrics(graphics.getFont()).getHeight();
		int size = Math.max(20, Math.min(area.width, area.height - line) - 8);
		Rectangle dial = new Rectangle(area.x + (area.width - size) / 2, area.y + 4, size, size);
		Point centre = dial.getCenter();
		graphics.setAntialias(1);
		double lower = getRange().getLower(), upper = getRange().getUpper();
		Rectangle band = dial.getCopy().shrink(6, 6);
		graphics.setLineWidth(8);
		paintBand(graphics, band, lower, upper, ColorConstants.lightGreen);
		double lo = isShowLolo() ? getLoloLevel() : lower, hi = isShowHihi() ? getHihiLevel() : upper;
		if (isShowLo()) {
			paintBand(graphics, band, lo, getLoLevel(), ColorConstants.orange);
		}
		if (isShowHi()) {
			paintBand(graphics, band, getHiLevel(), hi, ColorConstants.orange);
		}
		if (isShowLolo()) {
			paintBand(graphics, band, lower, getLoloLevel(), ColorConstants.red);
		}
		if (isShowHihi()) {
			paintBand(graphics, band, getHihiLevel(), upper, ColorConstants.red);
		}
		graphics.setLineWidth(1);
		graphics.setForegroundColor(ColorConstants.black);
		for (int i = 0; i <= 4; i++) {
			double v = lower + i * (upper - lower) / 4;
			String text = format(v);
			Dimension extent = FigureUtilities.getTextExtents(text, graphics.getFont());
			Point at = onCircle(centre, size / 2.0 - 16 - extent.width / 2.0, angle(v));
			graphics.drawText(text, at.x - extent.width / 2, at.y - extent.height / 2);
		}
		paintPointer(graphics, centre, size / 2.0 - 10);
		String text = getValueText();
		graphics.setForegroundColor(ColorConstants.black);
		graphics.drawText(text, centre.x - FigureUtilities.getTextExtents(text, graphics.getFont()).width / 2,
				Math.min(dial.bottom() - line, area.bottom() - line));
	}

	private void paintBand(Graphics graphics, Rectangle band, double from, double to, Color color) {
		double start = angle(Math.max(from, to)), end = angle(Math.min(from, to));
		graphics.setForegroundColor(color);
		graphics.drawArc(band, (int) Math.round(start), (int) Math.round(end - start));
	}

	/** Draws the needle from the centre towards the value. */
	protected void paintPointer(Graphics graphics, Point centre, double radius) {
		graphics.setForegroundColor(ColorConstants.darkGray);
		graphics.setLineWidth(3);
		graphics.drawLine(centre, onCircle(centre, radius, angle(getValue())));
		graphics.setLineWidth(1);
		graphics.setBackgroundColor(ColorConstants.darkGray);
		graphics.fillOval(centre.x - 5, centre.y - 5, 10, 10);
	}
}
