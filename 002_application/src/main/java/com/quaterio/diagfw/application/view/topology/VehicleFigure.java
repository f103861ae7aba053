/*
 * Draws one vehicle node of a topology view as a light-gray rounded box with a bold title label, a
 * name label and a hidden health-error icon. A FreeformLayout places each of these at fixed
 * coordinates. The constructor loads the icon image before it builds the children, so the image is
 * ready when the image figure is created. Callers then update the figure through setVehicleName,
 * setHighlighted and setHealthImage. Connections attach to two anchors on the box, each created on
 * first request and reused after that.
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
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

public class VehicleFigure extends Figure
{
    private AbstractConnectionAnchor targetConnectionAnchor;
    
    private AbstractConnectionAnchor sourceConnectionAnchor;
    
    private ImageFigure healthImage;
    private Image healthErrorImage;
    
    /**
     * Public and mutable, and read when each figure is built: it sets the icon's 25x25 constraint
     * and the size the icon is loaded at, so a change affects only figures created afterwards.
     */
    public static int iconHeight = 25;
    
    final RoundedRectangle vehicleRectangle;
    
    private Label vehicleName;
    
    /**
     * When true, each new figure gets a red background, which shows the figure's own bounds behind
     * its children.
     */
    public static boolean debug = false; // for layout purpose
    
    public VehicleFigure()
    {
        // Must run first, because healthErrorImage is handed to the image figure below. It stays
        // null if the bundle or icon file is missing, which leaves the icon blank.
        loadImages();
        
        setLayoutManager(new FreeformLayout());
        
        setBorder(null);
        
        if(debug)
            setBackgroundColor(ColorConstants.red);
        
        vehicleRectangle = new RoundedRectangle();
        vehicleRectangle.setCornerDimensions(new Dimension(5, 5));
        vehicleRectangle.setBackgroundColor(ColorConstants.lightGray);
        vehicleRectangle.setCursor(Cursors.HAND);
        add(vehicleRectangle);
        
        // Create labels
        Label vehicleLabel = new Label();
        vehicleLabel.setFont(Constants.BOLDFONTTOPOLOGY);
        vehicleLabel.setText(Messages.get().labelVehicle);
        vehicleLabel.setCursor(Cursors.HAND);
        add(vehicleLabel);
        
        vehicleName = new Label();
        vehicleName.setFont(Constants.FONT_10);
        vehicleName.setCursor(Cursors.HAND);
        add(vehicleName);
        
        healthImage = new ImageFigure();
        healthImage.setCursor(Cursors.HAND);
        add(healthImage);
        healthImage.setImage(healthErrorImage);
        healthImage.setVisible(false);
        
        // Constraints are absolute under FreeformLayout. The box spans x 50 to 370 and y 70 to
        // 120, and the title starts 10 pixels above it. The name label and the icon start 10
        // pixels inside the box's top edge, with the icon at x 60.
        setConstraint(healthImage, new Rectangle(60, 80, iconHeight, iconHeight));
        setConstraint(vehicleRectangle, new Rectangle(50, 70, 320, 50));
        setConstraint(vehicleLabel, new Rectangle(50, 60, 320, 50));
        setConstraint(vehicleName, new Rectangle(50, 80, 320, 50));
    }
    
    public void setVehicleName(String name)
    
    {
        this.vehicleName.setText(name);
        
        this.vehicleName.repaint();
    }
    
    public void setHighlighted(boolean highlighted)
    {
        // A thicker line and wider corners mark the highlight; the off branch restores the
        // constructor's 5x5 corners and a 1 pixel line.
        if(highlighted)
        {
            vehicleRectangle.setLineWidth(4);
            vehicleRectangle.setCornerDimensions(new Dimension(8, 8));
        }
        else
        {
            vehicleRectangle.setLineWidth(1);
            vehicleRectangle.setCornerDimensions(new Dimension(5, 5));
        }
        repaint();
    }
    
    public ConnectionAnchor getSourceConnectionAnchor()
    {
        // Created only on the first call, so every caller gets the same anchor object; both
        // anchors are bound to the rounded box rather than to the whole figure.
        if(sourceConnectionAnchor == null)
            sourceConnectionAnchor = new RelativeConnectionAnchor(vehicleRectangle, 0.1, 1);
        return sourceConnectionAnchor;
    }
    
    public ConnectionAnchor getTargetConnectionAnchor()
    {
        if(targetConnectionAnchor == null)
            targetConnectionAnchor = new RelativeConnectionAnchor(vehicleRectangle, 0, 0.5);
        return targetConnectionAnchor;
    }
    
    public void setHealthImage(boolean value)
    {
        healthImage.setVisible(value);
        // Each true call sets a new tooltip label; a false call hides the icon but leaves any
        // earlier tooltip in place.
        if(value)/*Set the Tooltip only when the error Image is Set*/
            healthImage.setToolTip(new Label(Messages.get().healthStatusDescription));
    }
    
    private void loadImages()
    {
        Bundle bundle = ApplicationPlugin.getPlugin().getBundle();
        
        // Without a bundle the image is not loaded and healthErrorImage stays null.
        if(bundle != null)
        {
            healthErrorImage = loadImage("/icons/48x48/Insurance.png");
        }
    }
    
    private Image loadImage(String path)
    {
        Bundle bundle = ApplicationPlugin.getPlugin().getBundle();
        // FileLocator.find returns null when the path is absent from the bundle, and this method
        // then returns null.
        URL url = FileLocator.find(bundle, new Path(path), null);
        if(url != null)
        {
            // The image is requested at iconHeight by iconHeight, e.g. 25 by 25, matching the
            // icon's layout constraint.
            return ApplicationPlugin.INSTANCE.loadImage(url, iconHeight, iconHeight);
        }
        return null;
    }
}
