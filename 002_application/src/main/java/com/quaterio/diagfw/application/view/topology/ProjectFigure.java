package com.quaterio.diagfw.application.view.topology;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FreeformLayout;

/**
 * This figure acts as a container for other objects (VCI).
 */
public class ProjectFigure extends Figure {

	public ProjectFigure() {
		// FreeformLayout places children by their constraints, including negative coordinates.
		setLayoutManager(new FreeformLayout());
	}
}
