/*
 * Draws one polygon corner as a 10x10 green ellipse, centred on a navigation Point and added to
 * the given figure. Hovering shows the point's name and coordinates. Entering and leaving the
 * ellipse hide and redraw the outline of an AdminPolygonShape parent. Dragging moves the ellipse
 * and writes the cursor position back into the model point, but only while the static text equals
 * the edit-mode button text. That static text is shared by all point shapes and is also read by
 * PolygonShapeMouseListenerImpl to decide whether clicks run OTX.
 */
package com.quaterio.diagfw.application.view.activators.shape;

import com.quaterio.brp.navigation.Point;
import com.quaterio.brp.navigation.impl.PointImpl;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;

import java.math.BigInteger;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * Class is responsible for drawing a point of a polygon structure.
 */
public class PointShape extends Ellipse {

    /** The nav point. */
    Point navPoint = null;

    /** The parent shape. */
    PolylineShape parentShape;

    /** The Constant SIZE_X. */
    final static int SIZE_X = 10;

    /** The Constant SIZE_Y. */
    final static int SIZE_Y = 10;

    /** The tooltip. */
    Label tooltip = new Label();

    /** The edit mode. */
    private static String editMode = Messages.get().buttonTextEdit;

    /** The text. */
    private static String text = Messages.get().buttonTextNormal;

    /**
     * Sets the text.
     * @param text1 the text to set
     */
    public static void setText(final String text1) {
        // Static, so one mode setting applies to every point shape at once.
        PointShape.text = text1;
    }

    /**
     * Gets the text.
     * @return the text
     */
    public static String getText() {
        return PointShape.text;
    }

    /**
     * Constructor.
     * 
     * @param point the point
     * @param figure the parent container
     * @param adminPolygonShape the parent shape
     */
    public PointShape(final Point point, final IFigure figure, final PolylineShape adminPolygonShape) {
        setSize(SIZE_X, SIZE_Y);
        setFill(true);
        setToolTip(new Label());
        setBackgroundColor(new Color(Display.getDefault(), 0, 255, 0));
        setCursor(Cursors.CROSS);
        setParentShape(adminPolygonShape);
        this.navPoint = point;
        // Offsets by half the size so the ellipse is centred on the point. For example, point
        // (100,50) gives location (95,45).
        setLocation(new PrecisionPoint(this.navPoint.getX().intValue() - (SIZE_X / 2), this.navPoint.getY().intValue()
                - (SIZE_Y / 2)));
        addMouseMotionListener(onMouseMotionListener());
        // With a null figure, the shape is created but not added to any figure.
        if (figure != null) {
            figure.add(this);
        }
    }

    /**
     * Returns the mouse listerner for the shape.
     * 
     * @return the mouse motion listener
     */
    public MouseMotionListener onMouseMotionListener() {
        return new MouseMotionListener() {

            @Override
            public void mouseMoved(final MouseEvent me) {
            }

            @Override
            public void mouseHover(final MouseEvent me) {
                final PointShape pointShape = (PointShape) me.getSource();
                pointShape.getToolTip().setFont(Constants.FONT_12);
                ((Label) pointShape.getToolTip()).setText(pointShape.navPoint.getName() + " - "
                        + pointShape.navPoint.getX() + ":" + pointShape.navPoint.getY());
            }

            @Override
            public void mouseExited(final MouseEvent me) {
                // Only AdminPolygonShape parents react: leaving a point shows the outline again
                // and then calls drawPoligonShape.
                if (parentShape instanceof AdminPolygonShape) {
                    final AdminPolygonShape adminPolygonShape = (AdminPolygonShape) parentShape;
                    adminPolygonShape.showLine();
                    adminPolygonShape.drawPoligonShape();
                }
            }

            @Override
            public void mouseEntered(final MouseEvent me) {

                // Pairs with mouseExited: entering a point hides the outline and empties the
                // parent's point list.
                if (parentShape instanceof AdminPolygonShape) {
                    final AdminPolygonShape adminPolygonShape = (AdminPolygonShape) parentShape;
                    adminPolygonShape.hideLine();
                    adminPolygonShape.getPoints().removeAllPoints();
                }
            }

            @Override
            public void mouseDragged(final MouseEvent me) {

                // Dragging has no effect unless the shared mode text equals the edit-mode text.
                if (PointShape.text.equals(editMode)) {
                    final Point point = ((PointShape) me.getSource()).navPoint;
                    // The offset is taken against the model point before it is overwritten. For
                    // example, stored (100,50) and cursor (110,55) give (10,5), which moves the
                    // ellipse from (95,45) to (105,50), still centred on the new model point.
                    final Dimension difference =
                            me.getLocation().getDifference(
                                    new PrecisionPoint(point.getX().intValue(), point.getY().intValue()));

                    ((PointImpl) navPoint).setX(BigInteger.valueOf(me.x));
                    ((PointImpl) navPoint).setY(BigInteger.valueOf(me.y));

                    ((PointShape) me.getSource()).translate(difference.width, difference.height);
                    ((PointShape) me.getSource()).getParent().repaint();
                }
            }
        };
    }

    /**
     * Sets the parent shape for the point.
     * 
     * @param parentShape1 the new parent shape
     */
    public void setParentShape(final PolylineShape parentShape1) {
        this.parentShape = parentShape1;
    }

}
