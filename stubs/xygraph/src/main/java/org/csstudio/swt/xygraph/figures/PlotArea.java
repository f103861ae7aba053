/* Stand-in for the Control System Studio XY graph (org.csstudio.swt.xygraph), which no registry serves:
 * the area between the axes that holds the traces. */
package org.csstudio.swt.xygraph.figures;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;

public class PlotArea extends Figure {

	private final List<Trace> traceList = new ArrayList<Trace>();

	public PlotArea() {
		setOpaque(true);
		setBackgroundColor(ColorConstants.white);
	}

	public List<Trace> getTraceList() {
		return traceList;
	}

	void addTrace(Trace trace) {
		traceList.add(trace);
		add(trace);
		trace.setBounds(getBounds());
	}

	void removeTrace(Trace trace) {
		traceList.remove(trace);
		remove(trace);
	}

	@Override
	protected void layout() {
		for (Object child : getChildren()) {
			((Figure) child).setBounds(getBounds());
		}
	}

	@Override
	protected void paintFigure(Graphics graphics) {
		super.paintFigure(graphics);
		graphics.setForegroundColor(ColorConstants.lightGray);
		graphics.drawRectangle(getBounds().getResized(-1, -1));
	}
}
