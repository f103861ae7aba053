/*
 * Declares factories that build the draw2d mouse and mouse-motion listeners attached to a zone's
 * polygon shape.
 */
package com.quaterio.diagfw.application.view.activators.listeners;

import com.quaterio.brp.navigation.Zone;

import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.MouseMotionListener;

public interface PolygonShapeMouseListener {

    MouseListener onMouseListener(Zone zone, int authLevelId);

    MouseMotionListener onMouseMotionListener(Zone zone);
}
