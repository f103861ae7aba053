/* Stand-in for the Control System Studio widget figures (org.csstudio.swt.widgets), which no registry
 * serves: a tank filled with the fill color up to the value's level in the range. */
package org.csstudio.swt.widgets.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class TankFigure extends AbstractMarkedWidgetFigure {

	private Color fillColor = ColorConstants.blue;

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
		Rectangle tank = new Rectangle(area.x + 45, area.y + line / 2, Math.max(10, area.width / 3),
				Math.max(10, area.height - 2 * line - 4));
		int level = level(getValue(), tank.height);
		graphics.setBackgroundColor(ColorConstants.white);
		graphics.fillRoundRectangle(tank, 10, 10);
		graphics.setBackgroundColor(fillColor);
		graphics.fillRectangle(tank.x, tank.bottom() - level, tank.width, level);
		graphics.setForegroundColor(ColorConstants.darkGray);
		graphics.drawRoundRectangle(tank, 10, 10);
		graphics.drawText(format(getRange().getUpper()), area.x, tank.y - line / 2);
		graphics.drawText(format(getRange().getLower()), area.x, tank.bottom() - line / 2);
		paintMarks(graphics, tank);
		graphics.setForegroundColor(ColorConstants.black);
		graphics.drawText(getValueText(), tank.x, tank.bottom() + 4);
	}
}
