/*
 * Adds one shape per child of an activator onto the image figure, picking the shape type from the
 * authorization level.
 */
package com.quaterio.diagfw.application.view.activators;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.brp.navigation.Activatior;
import com.quaterio.diagfw.application.view.activators.shape.AdminPolygonShape;
import com.quaterio.diagfw.application.view.activators.shape.PolylineShape;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.draw2d.ImageFigure;

/**
 * for creating zone figure 
 *
 */
public class ZoneFigure {

	final Logger logger = Logger.getLogger(ZoneFigure.class.getName());

	public void createZones(Activatior validActivator,ImageFigure figure, int authLevelId){
		logger.log(Level.FINEST, "Creating activator zones ...");
		// Every child gets a shape whatever its type; the shape object is not kept here.
		for (NavElement zone : validActivator.getChildren()) {
			logger.log(Level.FINEST, "... creating  zone ...");
			// Levels below 290 get read-only polylines, higher levels get editable admin polygons
			if(authLevelId < 290) {
				// A level of exactly 290 falls through to the admin polygon branch.
				new PolylineShape(zone, figure, authLevelId);
			} else {
				new AdminPolygonShape(zone, figure, authLevelId);
			}
		}
		logger.log(Level.FINEST, "Activator zones created.");
	}
}
