package com.quaterio.diagfw.application.view.topology;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Connection anchor which uses position relative to the figure to connect.
 */
public class RelativeConnectionAnchor extends AbstractConnectionAnchor {

	private double xRatio = 0.0;
	private double yRatio = 0.0;

	public RelativeConnectionAnchor(IFigure owner, double xRatio, double yRatio) {
		super(owner);
		this.xRatio = xRatio;
		this.yRatio = yRatio;
	}

	/**
	 * Returns the reference point for this ConnectionAnchor. The point which is
	 * returned is based on a calcuated ratio of the size of the owner's bounds.
	 * The x and y ratios are specified in the constructor.
	 * 
	 * @param reference
	 *            not used
	 * @return the point of this anchor
	 */
	public Point getLocation(Point reference) {
		// For example, bounds (10, 20, 200, 40) with ratios 0.5 and 1.0 give (110, 60). The int
		// casts truncate, and the reference point is ignored.
		Rectangle bounds = getOwner().getBounds();
		Point location = new Point(bounds.x + (int) (bounds.width * xRatio), bounds.y
				+ (int) (bounds.height * yRatio));
		getOwner().translateToAbsolute(location);
		return location;
	}
}
