/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * a thermometer whose tube and bulb are filled with the fill color the caller sets, up to the value. */
package com.jalsazo.measurement.presentation.component;

import org.csstudio.swt.widgets.figures.AbstractMarkedWidgetFigure;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class ThermometerFigureChanged extends AbstractMarkedWidgetFigure {

	private Color fillColor = ColorConstants.red;

	public Color getFillColor() {
		return fillColor;
	}

	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
		repaint();
	}

	@Override
	protected void paintFigure(Graphics graphics) {
		Rectangle area = getClientArea();
		int line = FigureUtilities.getFontMetrics(graphics.getFont()).getHeight();
		int bulb = 24;
		Rectangle tube = new Rectangle(area.x + 50, area.y + line / 2, 12, Math.max(10, area.height - bulb - 2 * line));
		int level = level(getValue(), tube.height);
		graphics.setAntialias(1);
		graphics.setBackgroundColor(ColorConstants.white);
		graphics.fillRectangle(tube);
		graphics.setBackgroundColor(fillColor);
		graphics.fillRectangle(tube.x, tube.bottom() - level, tube.width, level + 2);
		graphics.fillOval(tube.x + tube.width / 2 - bulb / 2, tube.bottom(), bulb, bulb);
		graphics.setForegroundColor(ColorConstants.darkGray);
		graphics.drawRectangle(tube);
		graphics.drawOval(tube.x + tube.width / 2 - bulb / 2, tube.bottom(), bulb, bulb);
		graphics.drawText(format(getRange().getUpper()), area.x, tube.y - line / 2);
		graphics.drawText(format(getRange().getLower()), area.x, tube.bottom() - line / 2);
		paintMarks(graphics, tube);
		graphics.setForegroundColor(ColorConstants.black);
		graphics.drawText(getValueText(), tube.x + bulb, tube.bottom() + bulb - line);
	}
}
