/* Stand-in for the graph library (com.jalsazo.graph), which no registry serves:
 * an XY graph on its own canvas whose plot can be panned and zoomed with the mouse, and whose x axis follows
 * the newest samples until the user zooms or pans. */
package com.jalsazo.graph;

import com.jalsazo.measurement.presentation.bar.extn.AxisExtn;

import org.csstudio.swt.xygraph.figures.Axis;
import org.csstudio.swt.xygraph.figures.Trace;
import org.csstudio.swt.xygraph.figures.XYGraph;
import org.csstudio.swt.xygraph.linearscale.Range;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class XYGraphExt extends XYGraph {

	public enum ZoomType {
		NONE, PANNING, RUBBERBAND_ZOOM, CURSOR_ZOOM
	}

	private final FigureCanvas canvas;

	private final GraphAction action = new GraphAction(this);

	private ZoomType zoomType = ZoomType.NONE;

	private boolean following = true;

	private Point dragStart;

	private Rectangle rubberBand;

	public XYGraphExt(Composite parent, String title) {
		super(new Axis("", true), new AxisExtn("", false));
		setTitle(title);
		canvas = new FigureCanvas(parent, SWT.DOUBLE_BUFFERED);
		canvas.setContents(this);
		GridDataFactory.fillDefaults().grab(true, true).hint(400, 250).applyTo(canvas);
		MouseHandler handler = new MouseHandler();
		getPlotArea().addMouseListener(handler);
		getPlotArea().addMouseMotionListener(handler);
	}

	public FigureCanvas getCanvas() {
		return canvas;
	}

	public GraphAction getAction() {
		return action;
	}

	public void setZoomType(ZoomType zoomType) {
		this.zoomType = zoomType;
	}

	/** Empties every trace. */
	public void clearSamples() {
		for (Trace trace : getPlotArea().getTraceList()) {
			trace.getDataProvider().clearTrace();
		}
		repaint();
	}

	/** Fits both axes to the samples and lets the x axis follow new samples again. */
	public void resetZoom() {
		following = true;
		performAutoScale();
	}

	/** Shows the last span of x up to x and fits the y axis, unless the user has zoomed or panned. */
	public void follow(double x, double span) {
		if (following) {
			primaryXAxis.setRange(new Range(Math.max(0, x - span), Math.max(span, x)));
			primaryYAxis.performAutoScale(true);
		}
	}

	@Override
	protected void paintClientArea(Graphics graphics) {
		super.paintClientArea(graphics);
		if (rubberBand != null) {
			graphics.setForegroundColor(ColorConstants.darkGray);
			graphics.setLineStyle(Graphics.LINE_DOT);
			graphics.drawRectangle(rubberBand);
		}
	}

	private void zoom(Axis axis, double centre, double factor) {
		Range range = axis.getRange();
		axis.setRange(new Range(centre - (centre - range.getLower()) * factor, centre + (range.getUpper() - centre) * factor));
	}

	private class MouseHandler extends MouseMotionListener.Stub implements MouseListener {

		@Override
		public void mousePressed(MouseEvent me) {
			dragStart = me.getLocation();
			if (zoomType == ZoomType.CURSOR_ZOOM) {
				following = false;
				double factor = me.button == 1 ? 0.5 : 2;
				zoom(primaryXAxis, primaryXAxis.getPositionValue(me.x), factor);
				zoom(primaryYAxis, primaryYAxis.getPositionValue(me.y), factor);
			}
		}

		@Override
		public void mouseDragged(MouseEvent me) {
			if (dragStart == null) {
				return;
			}
			if (zoomType == ZoomType.PANNING) {
				following = false;
				double dx = primaryXAxis.getPositionValue(dragStart.x) - primaryXAxis.getPositionValue(me.x);
				double dy = primaryYAxis.getPositionValue(dragStart.y) - primaryYAxis.getPositionValue(me.y);
				Range x = primaryXAxis.getRange(), y = primaryYAxis.getRange();
				primaryXAxis.setRange(new Range(x.getLower() + dx, x.getUpper() + dx));
				primaryYAxis.setRange(new Range(y.getLower() + dy, y.getUpper() + dy));
				dragStart = me.getLocation();
			} else if (zoomType == ZoomType.RUBBERBAND_ZOOM) {
				rubberBand = new Rectangle(dragStart, me.getLocation());
				repaint();
			}
		}

		@Override
		public void mouseReleased(MouseEvent me) {
			if (rubberBand != null && rubberBand.width > 3 && rubberBand.height > 3) {
				following = false;
				primaryXAxis.setRange(new Range(primaryXAxis.getPositionValue(rubberBand.x),
						primaryXAxis.getPositionValue(rubberBand.right())));
				primaryYAxis.setRange(new Range(primaryYAxis.getPositionValue(rubberBand.bottom()),
						primaryYAxis.getPositionValue(rubberBand.y)));
			}
			rubberBand = null;
			dragStart = null;
			repaint();
		}

		@Override
		public void mouseDoubleClicked(MouseEvent me) {
		}
	}
}
