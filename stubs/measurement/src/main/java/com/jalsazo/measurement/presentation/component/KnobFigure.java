/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * a knob on the gauge scale, turned to the value; greyed while disabled. */
package com.jalsazo.measurement.presentation.component;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Point;

public class KnobFigure extends GaugeFigure {

	@Override
	protected void paintPointer(Graphics graphics, Point centre, double radius) {
		int knob = (int) (radius * 0.55);
		graphics.setBackgroundColor(isEnabled() ? ColorConstants.gray : ColorConstants.lightGray);
		graphics.fillOval(centre.x - knob, centre.y - knob, 2 * knob, 2 * knob);
		Point thumb = onCircle(centre, knob * 0.7, angle(getValue()));
		graphics.setBackgroundColor(isEnabled() ? ColorConstants.black : ColorConstants.darkGray);
		graphics.fillOval(thumb.x - 4, thumb.y - 4, 8, 8);
	}
}
