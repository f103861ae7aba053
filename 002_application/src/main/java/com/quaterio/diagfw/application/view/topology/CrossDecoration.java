package com.quaterio.diagfw.application.view.topology;

import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Transform;

/**
 * A decoration with a cross. Used to indicate that an ECU is not available.
 */
public class CrossDecoration extends Polyline implements RotatableDecoration {

    /**
     * Drawn as one polyline, these six points trace both diagonals of the square from -1 to 1
     * through the origin, giving an X.
     */
    public static final PointList CROSS = new PointList();
    static {
        CROSS.addPoint(-1, -1);
        CROSS.addPoint(0, 0);
        CROSS.addPoint(-1, 1);

        CROSS.addPoint(1, -1);
        CROSS.addPoint(0, 0);
        CROSS.addPoint(1, 1);
    }

    private Point location = new Point();
    private Transform transform = new Transform();

    /**
     * Construct a new CrossDecoration. 
     */
    public CrossDecoration()
    {
        setLineWidth(3);
        // A scale of 7 makes each arm reach 7 pixels from the centre, so the cross is 14 by 14
        // pixels.
        setScale(7, 7);

    }

    /**
     * 
     * {@inheritDoc}
     */
    public void setReferencePoint(Point ref)
    {
        Point pt = Point.SINGLETON;
        pt.setLocation(ref);
        pt.negate().translate(location);
    }

    /**
     * Scales this decoration by the given amounts in the X and Y directions.
     * @param x the scale along the X axis
     * @param y the scale along the Y axis
     */
    public void setScale(double x, double y)
    {
        // Clearing bounds makes Polyline recompute them from the points. The new scale only
        // reaches the points on the next setLocation call.
        bounds = null;
        transform.setScale(x, y);
    }

    /**
     * Translates this decoration to the given location.
     * @param p A point giving the location to translate to.
     */
    public void setLocation(Point p)
    {
        // Cached bounds are dropped because the points move.
        bounds = null;
        location.setLocation(p);
        transform.setTranslation(p.x, p.y);
        PointList points = new PointList();
        for (int i = 0; i < CROSS.size(); i++)
        {
            // Each unit point is scaled, then translated. With scale 7 and location (100, 50), the
            // point (1, -1) becomes (107, 43).
            points.addPoint(transform.getTransformed(CROSS.getPoint(i)));
        }
        setPoints(points);
    }

}
