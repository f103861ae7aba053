/*
 * Keeps a draw2d polygon in step with a navigation zone whose children are points. The constructor
 * sets the line width, attaches the shared zone listeners, draws the outline and adds the shape to
 * the holding figure. drawPoligonShape can be called again after the points change, to rebuild the
 * outline.
 */
package com.quaterio.diagfw.application.view.activators.shape;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.brp.navigation.Point;
import com.quaterio.brp.navigation.Zone;
import com.quaterio.diagfw.application.view.activators.listeners.PolygonShapeMouseListenerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polygon;

/**
 * The outline of an activator zone, drawn through the zone's points on the activator picture. A
 * click runs the zone's sequence and hovering shows its value, through
 * {@link PolygonShapeMouseListenerImpl}.
 */
public class PolylineShape extends Polygon {

	/** The logger. */
	protected Logger logger = Logger.getLogger(PolylineShape.class.getName());

	/** The figure holding the shape. */
	protected IFigure figure;

	/** The point shapes of an editable polygon. */
	protected List<PointShape> polygonPoints = new ArrayList<PointShape>();

	/** The zone. */
	private final NavElement zone;

	/**
	 * Constructor.
	 * 
	 * @param zone the zone, whose children are its points
	 * @param figure the figure holding the shape
	 * @param authLevelId the user's authorisation level
	 */
	public PolylineShape(final NavElement zone, final IFigure figure, final int authLevelId) {
		this.zone = zone;
		this.figure = figure;
		setLineWidth(2);
		// The listener singleton is created on first use, and the next line dereferences INSTANCE,
		// so constructing the listener must assign it.
		if (PolygonShapeMouseListenerImpl.INSTANCE == null) {
			new PolygonShapeMouseListenerImpl();
		}
		// The zone is cast to Zone here, so a NavElement of any other type fails with
		// ClassCastException. The authorisation level is handed only to the click listener.
		addMouseListener(PolygonShapeMouseListenerImpl.INSTANCE.onMouseListener((Zone) zone, authLevelId));
		addMouseMotionListener(PolygonShapeMouseListenerImpl.INSTANCE.onMouseMotionListener((Zone) zone));
		// The points are drawn before the shape is added to the figure, so the figure never holds
		// an empty polygon.
		drawPoligonShape();
		figure.add(this);
	}

	/**
	 * Draws the polygon again through the zone's points, as they are now.
	 */
	public void drawPoligonShape() {
		// Old points are removed first, so a redraw replaces the outline instead of extending it.
		// Every child must be a Point. The coordinates are truncated by intValue, so a value of
		// 12.7 becomes 12.
		removeAllPoints();
		for (final NavElement child : zone.getChildren()) {
			final Point point = (Point) child;
			addPoint(new org.eclipse.draw2d.geometry.Point(point.getX().intValue(), point.getY().intValue()));
		}
		repaint();
	}
}
