package com.quaterio.diagfw.application.view.topology;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.StackLayout;

/**
 * A simple {@link Figure} holding a freeform layer as its content pane.
 */
public class CompositeFigure extends Figure {

    private Layer contentPane = new FreeformLayer();

    /**
     * 
     * Construct a new CompositeFigure.
     */
    public CompositeFigure() {
        // FreeformLayout places children at their constraint rectangles and allows negative
        // coordinates.
        contentPane.setLayoutManager(new FreeformLayout());
        // Opaque so the layer paints its own background beneath the children.
        contentPane.setOpaque(true);
        // StackLayout sizes the content layer to fill this figure's client area.
        setLayoutManager(new StackLayout());
        add(contentPane);
    }

    /**
     * Returns the internal figure for this composite figure.
     */
    public Figure getContentPane() {
        return contentPane;
    }
    private static final boolean DEBUG = false;
}
