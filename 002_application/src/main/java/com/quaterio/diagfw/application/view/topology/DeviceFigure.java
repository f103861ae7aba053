/*
 * Draws one device node of the topology view: a rounded rectangle, three icon figures (status,
 * DTC, flash), a bold name label and a tooltip label, all placed at fixed positions by an
 * XYLayout. The constructor loads the bundle images first and then builds the child figures, so
 * the state setters only swap images, visibility and tooltips on figures that already exist.
 * getConnectionAnchor hands out one anchor fixed to the rectangle, which connections to this node
 * use. All images are loaded from the application bundle by path, with iconHeight passed as their
 * size.
 */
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
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

public class DeviceFigure extends Figure {

    private Label label;
    private RoundedRectangle rectangle;
    private AbstractConnectionAnchor connectionAnchor;

    // image figures of the health view
    private ImageFigure statusImage;
    private ImageFigure dtcImage;
    private ImageFigure flashImage;

    // images used by the health view
    private Image greenCircleImage;
    private Image yellowCircleImage;
    private Image redCircleImage;
    private Image warningImage;
    private Image firmwareImage;

    private Label toolTipLabel;
    /**
     * Shared by every DeviceFigure, both for the icon positions and for the size passed when
     * images are loaded. Both uses read it only while a figure is being constructed, so changing
     * it affects only figures built afterwards.
     */
    public static int iconHeight = 25;

    private Image warningCriticalImage;
    private Image firmwareCriticalImage;

    private Image questionMarkImage;

    public static boolean debug = false;

    //fields for defining the image component of health view
    public enum DeviceStatus {
        /**
         * This nested enum is separate from the core model's DeviceStatus, so callers must map
         * model states to these values before calling setStatus.
         */
        Ok, Error, Warning, Unknown,
    }

    public enum FirmwareState {
        None, Optional, Mandatory,
    }

    public enum DtcState {
        None, Active, Occured, Confirmed, Pending,
    }

    /**
     * 
     * Construct a new DeviceFigure.
     */
    public DeviceFigure() {
        // Must run before the child figures are created, because the default DTC and flash images
        // assigned just below are read from the fields this call fills; without it those figures
        // would get null.
        loadImages();
        // XYLayout ignores preferred sizes and places each child exactly at the rectangle given to
        // setConstraint below.
        setLayoutManager(new XYLayout());

        rectangle = new RoundedRectangle();
        rectangle.setCornerDimensions(new Dimension(2, 2));
        rectangle.setBackgroundColor(ColorConstants.lightGray);
        rectangle.setCursor(Cursors.HAND);
        add(rectangle);

        // image figures of the health view
        statusImage = new ImageFigure();
        statusImage.setCursor(Cursors.HAND);
        add(statusImage);

        dtcImage = new ImageFigure();
        dtcImage.setCursor(Cursors.HAND);
        add(dtcImage);

        flashImage = new ImageFigure();
        flashImage.setCursor(Cursors.HAND);
        add(flashImage);

        //By default the images for each part are initialized to warning, firmware
        dtcImage.setImage(warningImage);
        flashImage.setImage(firmwareImage);

        label = new Label();
        label.setFont(Constants.BOLDFONTTOPOLOGY);
        label.setLabelAlignment(PositionConstants.LEFT);
        label.setCursor(Cursors.HAND);
        add(label);

        toolTipLabel = new Label();
        setToolTip(toolTipLabel);

        setConstraint(rectangle, new Rectangle(2, 2, 256, 36));
        setConstraint(label, new Rectangle(120, 2, 260, 40));

        // With iconHeight 25, the three icons sit at x = 5, 30 and 60, each 25×25 at y = 7. They
        // end at y = 32, inside the rectangle drawn from y = 2 to 38.
        setConstraint(statusImage, new Rectangle(5, 7, iconHeight, iconHeight));
        setConstraint(dtcImage, new Rectangle(iconHeight + 5, 7, iconHeight, iconHeight));
        setConstraint(flashImage, new Rectangle(2 * (iconHeight + 5), 7, iconHeight, iconHeight));

    }

    public void setStatus(final DeviceStatus status) {
        // A null status makes the enum switch throw NullPointerException. Unknown changes only the
        // image, so a tooltip set by an earlier state stays on the figure.
        switch (status) {
        case Ok:
            statusImage.setImage(greenCircleImage);
            statusImage.setToolTip(
                    new Label(Messages.get().healthViewDescriptionEcuNotBootModeApplicationValidNoErrorsOrFlashFiles));
            break;
        case Error:
            statusImage.setImage(redCircleImage);
            statusImage.setToolTip(new Label(Messages.get().healthViewDescriptionEcuBootModeApplicationNotValid));
            break;
        case Warning:
            statusImage.setImage(yellowCircleImage);
            statusImage.setToolTip(new Label(Messages.get().healthViewDescriptionChecklistFaultsFlashFilesFound));
            break;
        case Unknown:
            statusImage.setImage(questionMarkImage);
            break;
        default:
            break;
        }
        // make sure the figure is updated
        repaint();
    }

    public void setName(String name) {
        label.setText(name);
    }

    public void setToolTipName(String name) {
        toolTipLabel.setText(name);

    }

    /**
     * @param dtcState
     *           the dtcState to set
     */
    //sets the fields to defined dtcState values
    public void setDtcState(final DtcState dtcState) {
        // Active and Confirmed share the critical warning image and the active-DTC tooltip, while
        // Occured and Pending share the plain warning image and the occurred tooltip. None only
        // hides the figure, so a later non-None state makes it visible again with its new image.
        switch (dtcState) {
        case None:
            dtcImage.setVisible(false);
            break;
        case Active:
            dtcImage.setVisible(true);
            dtcImage.setImage(warningCriticalImage);
            dtcImage.setToolTip(new Label(Messages.get().healthViewDescriptionActiveDtcs));
            break;
        case Occured:
            dtcImage.setVisible(true);
            dtcImage.setImage(warningImage);
            dtcImage.setToolTip(new Label(Messages.get().healthViewDescriptionOccurredDtcs));
            break;
        case Confirmed:
            dtcImage.setVisible(true);
            dtcImage.setImage(warningCriticalImage);
            dtcImage.setToolTip(new Label(Messages.get().healthViewDescriptionActiveDtcs));
            break;
        case Pending:
            dtcImage.setVisible(true);
            dtcImage.setImage(warningImage);
            dtcImage.setToolTip(new Label(Messages.get().healthViewDescriptionOccurredDtcs));
            break;
        default:
            break;
        }
    }

    /**
     * @param firmwareState
     *           the firmwareState to set
     */
    //sets the fields to defined firmware state values
    public void setFirmwareState(final FirmwareState firmwareState) {
        // None hides the flash icon but keeps its last image. Optional and Mandatory make it
        // visible again and differ only in image and tooltip.
        switch (firmwareState) {
        case None:
            flashImage.setVisible(false);
            break;
        case Optional:
            flashImage.setVisible(true);
            flashImage.setImage(firmwareImage);
            flashImage.setToolTip(new Label(Messages.get().healthViewDescriptionOptionalFlashFile));
            break;
        case Mandatory:
            flashImage.setVisible(true);
            flashImage.setImage(firmwareCriticalImage);
            flashImage.setToolTip(new Label(Messages.get().healthViewDescriptionMandatoryFlashFile));
            break;
        default:
            break;
        }
    }

    /**
     * Sets the border is highlighted.
     * @param highlighted the highlighted to set
     */
    public void setHighlighted(boolean highlighted) {
        // Highlighting is shown only through the border, with a width of 3 and 5×5 corners.
        // Turning it off restores a width of 1 and the 2×2 corners the constructor set.
        if (highlighted) {
            rectangle.setLineWidth(3);
            rectangle.setCornerDimensions(new Dimension(5, 5));
        } else {
            rectangle.setLineWidth(1);
            rectangle.setCornerDimensions(new Dimension(2, 2));
        }
    }
    
    
    public void setHealthImage(final boolean value) {}

    public ConnectionAnchor getConnectionAnchor() {
        // The anchor is created on first request and the same instance is returned afterwards, so
        // every connection asking this figure shares one anchor on the rectangle.
        if (connectionAnchor == null) {
            connectionAnchor = new RelativeConnectionAnchor(rectangle, 0.0, 0.5);
        }
        return connectionAnchor;
    }

    /**
     * Load all needed images
     */
    private void loadImages() {
        Bundle bundle = ApplicationPlugin.getPlugin().getBundle();
        // If the plugin has no bundle, every image field stays null, and the image figures receive
        // null images.
        if (bundle != null) {
            //images defined for healthview - image assigned depending on status type
            greenCircleImage = loadImage("/icons/128x128/Ball_Green.png"); //$NON-NLS-1$
            yellowCircleImage = loadImage("/icons/128x128/Ball_Yellow.png"); //$NON-NLS-1$
            redCircleImage = loadImage("/icons/128x128/Ball_Red.png"); //$NON-NLS-1$
            questionMarkImage = loadImage("/icons/48x48/Question.png"); //$NON-NLS-1$
            warningImage = loadImage("/icons/48x48/Warning.png"); //$NON-NLS-1$
            warningCriticalImage = loadImage("/icons/48x48/Warning_Critical.png"); //$NON-NLS-1$
            firmwareImage = loadImage("/icons/48x48/Firmware.png"); //$NON-NLS-1$
            firmwareCriticalImage = loadImage("/icons/48x48/Firmware_Critical.png"); //$NON-NLS-1$
            
        }
    }

    /**
     * @param path
     *           the path {@link String}
    */
    private Image loadImage(final String path) {
        Bundle bundle = ApplicationPlugin.getPlugin().getBundle();
        URL url = FileLocator.find(bundle, new Path(path), null);
        // FileLocator.find returns null when the path does not exist in the bundle, and this
        // method then returns null instead of failing, so a missing icon leaves its figure without
        // an image.
        if (url != null) {
            // iconHeight is passed as both width and height, so the 48- and 128-pixel source icons
            // are requested at the same 25×25 size the layout constraints use.
            return ApplicationPlugin.INSTANCE.loadImage(url, iconHeight, iconHeight);
        }
        return null;
    }
    

}
