/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * an axis that stacks the legends added to it at its top. */
package com.jalsazo.measurement.presentation.bar.extn;

import org.csstudio.swt.xygraph.figures.Axis;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

public class AxisExtn extends Axis {

	public AxisExtn(String title, boolean horizontal) {
		super(title, horizontal);
	}

	@Override
	protected void layout() {
		Rectangle b = getBounds();
		int y = b.y;
		for (Object child : getChildren()) {
			IFigure figure = (IFigure) child;
			int height = figure.getPreferredSize(b.width, -1).height;
			figure.setBounds(new Rectangle(b.x, y, b.width, height));
			y += height;
		}
	}
}
