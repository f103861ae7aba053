package com.quaterio.diagfw.application.view.topology;

import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.DeviceStatus;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;

/**
 * The {@link AbstractConnectionEditPart} for {@link Device} models.
 */
public class DeviceConnectionEditPart extends AbstractConnectionEditPart {
    private ConnectionAnchor target;
    private ConnectionAnchor source;

    /**
     * Construct a new DeviceConnectionEditPart.
     * @param source The source connection anchor.
     * @param target The target connection anchor.
     */
    public DeviceConnectionEditPart(ConnectionAnchor source, ConnectionAnchor target) {
        this.source = source;
        this.target = target;
    }

    /**
     * No edit policies, so connections support no editing interactions.
     */
    @Override
    protected void createEditPolicies() {
        // nothing to do
    }

    /**
     * Returns {@code false} as connections can't be selected.
     */
    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    protected IFigure createFigure() {
        final PolylineConnection connection = new PolylineConnection();
        // Manhattan routing draws the connection only with horizontal and vertical segments.
        final ManhattanConnectionRouter manhattanConnectionRouter = new ManhattanConnectionRouter();

        connection.setConnectionRouter(manhattanConnectionRouter);

        // The model of this part must be a DeviceNodeEditPart whose own model is a Device;
        // anything else fails the cast.
        Device device = (Device) ((DeviceNodeEditPart) getModel()).getModel();
        // The status is read once when the figure is created, so a later change needs the figure
        // rebuilt. An offline or error device gets a cross at the target end.
        if (device.getStatus() == DeviceStatus.OFFLINE || device.getStatus() == DeviceStatus.ERROR) {
            CrossDecoration crossDecoration = new CrossDecoration();
            connection.setTargetDecoration(crossDecoration);
        }
        if (!device.isExpected()) {
            // A device that is not expected gets a dashed line.
            connection.setLineStyle(org.eclipse.draw2d.Graphics.LINE_DASH);
        }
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
