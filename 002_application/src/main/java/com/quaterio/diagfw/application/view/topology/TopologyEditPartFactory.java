/*
 * Maps each model object to its edit part and sets the model on it. Besides the Project, VCI,
 * Vehicle and Device model types, it accepts VehicleEditPart and DeviceNodeEditPart themselves as
 * connection models. Each of these is linked to its parent's figure through anchors.
 */
package com.quaterio.diagfw.application.view.topology;

import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.Vehicle;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

/**
 * EditParts factory which ought to create controllers for each edited model.
 */
public class TopologyEditPartFactory implements EditPartFactory {

	@Override
	public EditPart createEditPart(EditPart context, Object model) {

		EditPart result = null;
		if (model instanceof Project) {
			result = new ProjectNodeEditPart();
		} else if (model instanceof VCI) {
			result = new VciNodeEditPart();
		} else if (model instanceof Vehicle) {
			result = new VehicleEditPart();
		} else if (model instanceof Device) {
			result = new DeviceNodeEditPart();
		} else if (model instanceof VehicleEditPart) {
			// The casts assume the vehicle's parent is a VciNodeEditPart. The link runs from the
			// VCI figure's anchor to the vehicle figure's target anchor.
			ConnectionAnchor source = ((VciFigure) ((VciNodeEditPart) ((VehicleEditPart) model).getParent()).getFigure()).getConnectionAnchor();
			ConnectionAnchor target = ((VehicleFigure) ((VehicleEditPart) model).getFigure()).getTargetConnectionAnchor();
			result = new VehicleConnectionEditPart(source, target);
		} else if (model instanceof DeviceNodeEditPart) {
			ConnectionAnchor source = ((VehicleFigure) ((VehicleEditPart) ((DeviceNodeEditPart) model).getParent()).getFigure()).getSourceConnectionAnchor();
			ConnectionAnchor target = ((DeviceFigure) ((DeviceNodeEditPart) model).getFigure()).getConnectionAnchor();
			result = new DeviceConnectionEditPart(source, target);
		}
		// An unrecognized model returns null without calling setModel.
		if (result != null) {
			result.setModel(model);
		}
		return result;
	}

}
