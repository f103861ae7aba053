/*
 * Wraps one activator in a Draw2D FigureCanvas under the given parent. A PolygonPaintListener
 * draws the activator's image and zones on each paint, and a key listener saves on Ctrl+S.
 */
package com.quaterio.diagfw.application.view.activators;

import com.quaterio.brp.navigation.Activatior;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

public class ActivatorTab {

	private FigureCanvas canvas;
	
	public ActivatorTab(Composite parent, Activatior activator, int authLevelId) {
		canvas = new FigureCanvas(parent, 0);
		canvas.addPaintListener(new PolygonPaintListener(activator,authLevelId));
		canvas.addKeyListener(KeyAdapterFactory.init().createKeyAdapter());
	}
	
	public Canvas getCanvas() {
		return canvas;
	}
}
