package com.quaterio.diagfw.application.view.startup;

import com.quaterio.diagfw.application.messages.Messages;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.osgi.framework.Bundle;

/**
 * This class creates the banner composite object where the
 * title is displayed on the start page of DiagFW 
 */
public class BannerComposite extends Composite {
    
    /**
     * This method creates a banner composite with the custom
     * dimensions, text and the application icon. 
     */
    public BannerComposite(Composite parent, int style) {

        super(parent, style);

        // creation of layout
        final GridLayout layout = new GridLayout(2,  //
                false);
        // Two columns: the header spans both, the icon sits right-aligned in the left column and
        // the subtitle left-aligned in the right one, so icon and subtitle meet at the centre
        // line.
        layout.verticalSpacing = 30;
        layout.horizontalSpacing = 50;
        layout.marginBottom = 100;
        setLayout(layout);
        
        // retrieve the application icon
        final Bundle mybundle = Platform.getBundle("com.quaterio.diagfw.application"); //$NON-NLS-1$
        // The bundle symbolic name and the icon path must both exist; FileLocator.find returns
        // null when either is not found.
        URL url_image_Display = FileLocator.find(mybundle,  //
                new Path("/icons/128x128/brplogo_128x128_32bit.png"),  //$NON-NLS-1$
                null);
        ImageDescriptor imagedesc_image_Display = ImageDescriptor.createFromURL(url_image_Display);
        // Widgets can only be created on the UI thread, so Display.getCurrent returns that
        // thread's display here.
        final Image imgDisplay = new Image(Display.getCurrent(), imagedesc_image_Display.getImageData());
        
        // creation of header
        final Label up = new Label(this, //
                SWT.NONE);
        // The header spans both columns so that it is centred over the icon and subtitle pair.
        GridDataFactory.fillDefaults().align(GridData.CENTER, GridData.CENTER).span(2, 1)
                .grab(true, true).applyTo(up);
        // The e4 CSS engine matches this id against the stylesheet, so the value must match the
        // selector there.
        up.setData("org.eclipse.e4.ui.css.id", "WelcomeTitle"); //$NON-NLS-1$ //$NON-NLS-2$
        // text displayed in the first line
        up.setText(
                Messages.get().bannerCompositeTitle);

        // creation of icon label
        final Label imageLabel = new Label(this, SWT.NONE);

        GridDataFactory.fillDefaults().align(SWT.RIGHT, GridData.CENTER).grab(true, true)
                .applyTo(imageLabel);
        imageLabel.setImage(imgDisplay);
        imageLabel.setBounds(imgDisplay.getBounds());

        // subtitle text
        final Label down = new Label(this, SWT.NONE);
        GridDataFactory.fillDefaults().align(SWT.LEFT, GridData.CENTER).grab(true, true)
                .applyTo(down);
        down.setText(
                Messages.get().bannerCompositeSubtitle);
        // Same CSS mechanism as the header, with its own id so the two can be styled apart.
        down.setData("org.eclipse.e4.ui.css.id", "WelcomeSubTitle"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    protected void checkSubclass() {
        // Disable the check that prevents subclassing of SWT components
    }

}
