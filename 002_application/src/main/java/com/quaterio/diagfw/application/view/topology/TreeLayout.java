package com.quaterio.diagfw.application.view.topology;

import java.util.List;

import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Layout for a tree like structure where the device children are stacked in
 * one vertical line, each child getting the same fixed size.
 */
public class TreeLayout extends FreeformLayout {

	/** The vertical space. */
	private int verticalSpace;

	/** The size. */
	private Dimension size;

	/**
	 * Creates a new TreeLayout.
	 * 
	 * @param vSpace
	 *            The vertical space between two children in pixels
	 * @param size
	 *            the size of a child in the tree
	 */
	public TreeLayout(int vSpace, Dimension size) {
		this.verticalSpace = vSpace;
		this.size = size;
	}

	/**
	 * Layouts the device children in one vertical line by using the fixed
	 * child size.
	 * 
	 * @param parent
	 *            the root figure of the tree
	 */
	public void layout(IFigure parent) {
		List children = parent.getChildren();

		int childNo = 0;
		for (Object child : children) {
			if (child instanceof DeviceFigure) {

				// Create a Rectangle for each child
				DeviceFigure deviceFigure = (DeviceFigure) child;
				// Device n is placed at y = n * (verticalSpace + size.height). For example, with
				// vSpace 10 and height 40 the third device sits at y 100. Non-device children are
				// neither placed nor counted.
				Rectangle bounds = new Rectangle(new Point(0, childNo
						* (verticalSpace + size.height)), size);
				// Bounds are shifted by the parent's location because child bounds are absolute.
				bounds = bounds.getTranslated(parent.getBounds().getLocation());
				deviceFigure.setBounds(bounds);

				childNo++;
			}
		}
	}

	/** 
	 * {@inheritDoc}
	 */
	protected Dimension calculatePreferredSize(IFigure container, int wHint,
			int hHint) {
		int numberOfChildren = container.getChildren().size();
		if (numberOfChildren == 0)
			return new Dimension(0, 0);

		// All children are counted, device or not. With 3 children, vSpace 10 and height 40 the
		// result is (3-1)*50+40 = 140.
		int posLastChild = (numberOfChildren - 1)
				* (verticalSpace + size.height);
		return new Dimension(size.width, posLastChild + size.height);
	}

}
