package com.quaterio.diagfw.application.view.startup;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * This class sets the start page of DiagFW
 *
 */
public class CompositeStartPage extends Composite {

    public CompositeStartPage(Composite parent, int style) {
        super(parent, style);

        //layout of the overall start page
        this.setData("org.eclipse.e4.ui.css.id", "WelcomePage"); //$NON-NLS-1$ //$NON-NLS-2$
        // One column stacks the banner above the buttons in creation order.
        final GridLayout layout = new GridLayout(1, false);
        // set the margins to 0 to get correct dimension calculation
        layout.marginWidth = 0;
        layout.marginHeight = 0;

        setLayout(layout);

        // creation of top composite of start page
        final BannerComposite topCompo = new BannerComposite(this, SWT.NONE);
        // The banner fills the width and grabs spare height, so it takes up the leftover vertical
        // space.
        topCompo.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, true, 1, 1));

        // creation of bottom composite of start page
        final ButtonComposite bottomCompo = new ButtonComposite(this, SWT.NONE);
        // The buttons are centred and do not grab height; they keep their preferred size under the
        // banner.
        bottomCompo.setLayoutData(new GridData(SWT.CENTER, GridData.CENTER, true, false, 1, 1));
    }

}
