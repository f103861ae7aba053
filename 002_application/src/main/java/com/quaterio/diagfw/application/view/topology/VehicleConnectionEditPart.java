/*
 * Draws the line from a device to the vehicle as a polyline routed in horizontal and vertical
 * segments between two anchors fixed at construction. It has no edit policies, so the line can't
 * be selected for editing.
 */
package com.quaterio.diagfw.application.view.topology;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;

public class VehicleConnectionEditPart extends AbstractConnectionEditPart {

    private ConnectionAnchor target;
    private ConnectionAnchor source;

    /**
     * The anchors are stored as given and returned unchanged by the anchor getters, so the line's
     * ends never move to other anchors.
     */
    public VehicleConnectionEditPart(ConnectionAnchor source, ConnectionAnchor target) {
        this.source = source;
        this.target = target;
    }

    @Override
    protected void createEditPolicies() {
        // none
    }

    @Override
    protected IFigure createFigure() {
        PolylineConnection connection = new PolylineConnection();
        // The Manhattan router bends the line into right angles instead of drawing it straight.
        connection.setConnectionRouter(new ManhattanConnectionRouter());
        return connection;
    }

    @Override
    protected ConnectionAnchor getSourceConnectionAnchor() {
        return source;
    }

    @Override
    protected ConnectionAnchor getTargetConnectionAnchor() {
        return target;
    }

}
