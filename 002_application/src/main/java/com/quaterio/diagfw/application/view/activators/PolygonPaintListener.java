/*
 * On each paint, rebuilds the canvas contents: it loads the activator's image from the workspace
 * root, wraps it in a top-left aligned ImageFigure with an XYLayout, and sets that as the viewport
 * contents. ZoneFigure then adds the zone shapes to that figure. The Image is loaded once per
 * listener and reused on later paints.
 */
package com.quaterio.diagfw.application.view.activators;

import com.quaterio.brp.navigation.Activatior;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Used for creating polygon in Activator.
 * 
 * 
 */
public class PolygonPaintListener implements PaintListener {

	private final Logger logger = Logger.getLogger(PolygonPaintListener.class.toString());

	Activatior activator;
	private Integer authLevelId;

	/**
	 * Computed once at class load, so the workspace must already be available when this class is
	 * first used.
	 */
	private static final String WORKSPACE_PATH = ResourcesPlugin.getWorkspace().getRoot().getLocation()
			.toPortableString();

	private Image image;

	public PolygonPaintListener(Activatior activator, int authLevelId) {
		logger.log(Level.FINEST, "Creating new polygonPaintListener ...");
		this.activator = activator;
		this.authLevelId = authLevelId;
	}

	public void paintControl(PaintEvent e) {
			logger.log(Level.FINEST, "Painting contorol for polygon ...");
			FigureCanvas canvas = (FigureCanvas) e.widget;
			canvas.setScrollBarVisibility(FigureCanvas.AUTOMATIC);
			// The path joins the workspace root and the activator's image value, for example "/ws"
			// and "img/a.png" give "/ws/img/a.png" on a system whose separator is "/".
			image = createImage(canvas.getDisplay(), WORKSPACE_PATH + File.separator + activator.getImage());
			ImageFigure figure = new ImageFigure(image);
			figure.setLayoutManager(new XYLayout());
			figure.setAlignment(PositionConstants.NORTH_WEST);
			// A new figure replaces the previous one on every paint, so zone shapes are recreated
			// each time.
			canvas.getViewport().setContents(figure);
			ZoneFigure zoneFigure = new ZoneFigure();
			zoneFigure.createZones(activator,figure,authLevelId);
			logger.log(Level.FINEST, "Paiting for polygone done.");
	}

	/**
	 * Loads only on the first call; later calls return the cached Image whatever path is passed.
	 * SWT throws if the file cannot be loaded.
	 */
	private Image createImage(Display display, String imagePath) {
		logger.log(Level.FINEST, "Creating image for polygon ...");
		if(image == null ){
			return new Image(display, imagePath);
		}
		logger.log(Level.FINEST, "Returning imag.");
		return image;		
	}
}
