/*
 * An editable polygon for an admin view. For each child of the navigation element, the constructor
 * creates a PointShape; the child is cast to Point, and each PointShape is added to both the
 * figure and polygonPoints. showLine draws a closed outline through the centres of the points onto
 * the figure, and hideLine removes and empties it. PointShape's enter and exit handlers call these
 * two methods.
 */
package com.quaterio.diagfw.application.view.activators.shape;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.brp.navigation.Point;

import java.util.logging.Level;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polyline;

/**
 * The Class AdminPolygonShape.
 */
public class AdminPolygonShape extends PolylineShape {

    /** The line. */
    Polyline line = new Polyline();

    /**
     * Constructor.
     * 
     * @param zone1 the input element
     * @param inputFigure input figure
     * @param authLevelId the auth level id
     */
    public AdminPolygonShape(final NavElement zone1, final IFigure inputFigure, final int authLevelId) {
        super(zone1, inputFigure, authLevelId);
        figure = inputFigure;
        // Every child must be a Point; any other child type fails the cast.
        for (int i = 0; i < zone1.getChildren().size(); i++) {

            final PointShape pointShape = new PointShape((Point) zone1.getChildren().get(i), inputFigure, this);

            polygonPoints.add(pointShape);
        }
    }

    /**
     * Hide line.
     */
    public void hideLine() {
        try {
            // draw2d throws IllegalArgumentException when the line is not currently a child of the
            // figure, for example when hideLine runs twice.
            figure.remove(line);
        } catch (IllegalArgumentException iae) {
            logger.log(Level.FINE, "Exception while removing line from figure. Nothing special :)", iae);
        }
        super.repaint();
        line.removeAllPoints();
        figure.repaint();
    }

    /**
     * Show line.
     */
    public void showLine() {
        for (final PointShape point : polygonPoints) {
            // The location of a point shape is its top-left corner, so adding half the size gives
            // back the centre. For example, location (95,45) becomes (100,50).
            line.addPoint(point.getLocation().getCopy().translate(PointShape.SIZE_X / 2, PointShape.SIZE_Y / 2));
        }
        super.repaint();
        // Repeating the first point closes the outline.
        line.addPoint(line.getPoints().getFirstPoint());
        figure.add(line);
        figure.repaint();
    }

}
