package com.quaterio.diagfw.application.view.topology;

import com.quaterio.diagfw.application.ApplicationPlugin;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/*
 * A figure which represents a VCI (Vehicle connector interface).
 */
public class VciFigure extends Figure {

	/**
	 * Communication status of a VCI.
	 */
	public static enum VciStatus {

		/** The active. */
		Active,
		/** The inactive. */
		Inactive;
	}

	/** The VCI's name label. */
	private Label nameLabel;

	/** The VCI rectangle's layout. */
	private RoundedRectangle vciRectangle;

	/** The connection anchor for this VCI. */
	private AbstractConnectionAnchor connectionAnchor;
	/** The image showing the status of the VCI. */
	private ImageFigure statusImage;

	/** The green circle showing an active vci. */
	private Image greenCircleImage;

	/** The red circle showing an inactive vci. */
	private Image redCircleImage;

	/** Height to which the images/icons will be set. */
	public static int iconHeight = 25;

	private Label typeLabel;

	/** Debug flag. */
	public static final boolean DEBUG = false;

	/**
	 * Creates a new VCIFigure.
	 */
	public VciFigure() {
		// Images are loaded before any status is set. If the bundle or an icon is not found, that
		// image stays null and the status figure shows no image.
		loadImages();
		setLayoutManager(new FreeformLayout());
		setBorder(null);

		// Create the rounded rectangle which is the background of the whole VCI
		vciRectangle = new RoundedRectangle();
		vciRectangle.setCornerDimensions(new Dimension(5, 5));
		vciRectangle.setBackgroundColor(ColorConstants.lightGray);
		vciRectangle.setCursor(Cursors.HAND);
		add(vciRectangle);

		// Create the VCIs name label
		nameLabel = new Label();
		nameLabel.setFont(Constants.BOLDFONTTOPOLOGY);
		nameLabel.setCursor(Cursors.HAND);
		add(nameLabel);

		// Create the VCIs type label
		typeLabel = new Label();
		typeLabel.setFont(Constants.NORMALFONTTOPOLOGY);
		typeLabel.setCursor(Cursors.HAND);
		add(typeLabel);

		// Create the VCI status image which shows wether there was any
		// communication with this VCI
		statusImage = new ImageFigure();
		statusImage.setCursor(Cursors.HAND);
		add(statusImage);

		// Set positions and sizes of the children
		setConstraint(vciRectangle, new Rectangle(10, 10, 180, 50));
		setConstraint(nameLabel, new Rectangle(30, 2, 180, 50));
		// iconHeight is a mutable static that is read here and in loadImages. Changing it affects
		// only figures created afterwards.
		setConstraint(statusImage, new Rectangle(15, 20, iconHeight, iconHeight));
		setConstraint(typeLabel, new Rectangle(30, 20, 180, 50));
	}

	/**
	 * Sets the VCI name.
	 * 
	 * @param name
	 *            the new VCI name.
	 */
	public void setVciName(String name) {
		nameLabel.setText(name);
	}

	public void setType(String name) {
		typeLabel.setText(name);
	}

	/**
	 * Sets the status image and tooltip of the VCI.
	 * 
	 * @param status
	 *            wether there was any communication with this VCI
	 * @param isUsed
	 *            if true, the no-communication status is shown regardless of
	 *            the given status
	 */
	public void setStatus(VciStatus status, boolean isUsed) {
		// isUsed overrides status, so the red icon is shown even for Active. status must be
		// non-null unless isUsed is true, because switching on null throws NullPointerException.
		if (isUsed) {
			statusImage.setImage(redCircleImage);
			statusImage.setToolTip(new Label(
					Messages.get().NoCommunicationWithVCI));
		} else {
			switch (status) {

			case Active:
				statusImage.setImage(greenCircleImage);
				statusImage.setToolTip(new Label(
						Messages.get().CommunicationWithVCI));
				break;
			case Inactive:
				statusImage.setImage(redCircleImage);
				statusImage.setToolTip(new Label(
						Messages.get().NoCommunicationWithVCI));
				break;
			}
		}
	}

	/**
	 * Highlights (or deactivates) this VCI.
	 * 
	 * @param highlighted
	 *            if true, the vci will be drawn with a thick border
	 */
	public void setHighlighted(boolean highlighted) {
		if (highlighted) {
			// The corner size grows with the line width; the unhighlighted values match the
			// constructor's.
			vciRectangle.setLineWidth(4);
			vciRectangle.setCornerDimensions(new Dimension(8, 8));
		} else {
			vciRectangle.setLineWidth(1);
			vciRectangle.setCornerDimensions(new Dimension(5, 5));
		}
	}

	/**
	 * Gets the connection anchor for this vci which is set to the bottom of
	 * the vci, near its left edge.
	 * 
	 * @return the connection anchor
	 */
	public ConnectionAnchor getConnectionAnchor() {
		if (connectionAnchor == null) {
			// The anchor sits at 10% of the rectangle's width and at its full height, i.e. on the
			// bottom edge near the left. It is created once and reused.
			connectionAnchor = new RelativeConnectionAnchor(vciRectangle, 0.1,
					1.0);
		}
		return connectionAnchor;
	}

	/**
	 * Loads the green and red status circles.
	 */
	protected void loadImages() {
		Bundle bundle = ApplicationPlugin.getPlugin().getBundle();
		if (bundle != null) {
			URL url = FileLocator.find(bundle, new Path(
					"/icons/128x128/Ball_Green.png"), null); //$NON-NLS-1$
			if (url != null) {
				greenCircleImage = ApplicationPlugin.INSTANCE.loadImage(url, iconHeight, iconHeight);
			}
			url = FileLocator.find(bundle, new Path(
					"/icons/128x128/Ball_Red.png"), null); //$NON-NLS-1$
			if (url != null) {
				redCircleImage = ApplicationPlugin.INSTANCE.loadImage(url, iconHeight, iconHeight);
			}
		}

	}
}
