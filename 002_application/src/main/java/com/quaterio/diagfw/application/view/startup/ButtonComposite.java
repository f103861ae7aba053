package com.quaterio.diagfw.application.view.startup;

import com.quaterio.appfw.basemodel.MetaData;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.NavModelLoader;
import com.quaterio.appfw.basemodel.ui.exception.ModelLoadingException;
import com.quaterio.appfw.basemodel.ui.i18n.Translation;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.diagfw.application.messages.Messages;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

/**
 * This class creates the button composite on the start page in DiagFW 
 *
 */
public class ButtonComposite extends Composite {

    /**
     * Logger for this class
     */
    private static final Logger LOGGER = Logger.getLogger(ButtonComposite.class.getName());
    
    /**
     * The name of the item to be shown on the button.
     */
    private String name;
    
    /**
     * The tooltip to be shown on the button.
     */
    private String tooltip;
    
    ImageDescriptor imageDescriptor = null;
    Image image = null;
    
    /**
     *  This method first sets the layout and dimensions of the buttons to be
     *  placed on the start page and then loops through all the entries 
     *  corresponding to each button to be displayed. 
     */
    public ButtonComposite(Composite parent, int style) {

        super(parent, style);
        final GridLayout layout = new GridLayout(1, //
                true);// make columns of equal width
        layout.marginLeft = 50;
        layout.marginRight = 50;
        layout.horizontalSpacing = 40;
        layout.verticalSpacing = 20;
        layout.marginBottom = 100;
        setLayout(layout);

        try {
            // navigate the navigation model
            for (final NavElement navElement : NavModelLoader.INSTANCE.getRootElement().getChildren()) {
                // A null filter means no restriction; only enabled elements whose filter is valid
                // get a button.
                if (navElement.isEnabled() && (navElement.getFilter() == null || navElement.getFilter().isValid())) {
                    // show  button for the navigation model entry
                    if (navElement.getName() != null) {
                        name = navElement.getName();
                    }
                    if (navElement.getDescription() != null) {
                        tooltip = navElement.getDescription();
                    }
                    for (final MetaData md : navElement.getMetaData()) {
                        if (md instanceof com.quaterio.appfw.basemodel.Image) {
                            String imageUrlString = ((com.quaterio.appfw.basemodel.Image) md).getUrl();
                            if (imageUrlString != null) {

                                try {
                                    // retrieve the image url to be placed on the button
                                    URL imageUrl;

                                    // The metadata string must be a full URL with a protocol,
                                    // otherwise MalformedURLException is thrown and only logged.
                                    imageUrl = new URL(imageUrlString);
                                    imageDescriptor = ImageDescriptor.createFromURL(imageUrl);
                                    // Every button image is scaled to 48 by 48 pixels, whatever
                                    // the source size.
                                    image = new org.eclipse.swt.graphics.Image(Display
                                            .getDefault(), imageDescriptor.getImageData().scaledTo(48,48));
                                } catch (MalformedURLException e) {
                                    LOGGER.log(Level.WARNING, "Exception while parsing image URL for navigation item " + navElement.getName(), e);
                                }
                                catch(NullPointerException ne){
                                    LOGGER.log(Level.WARNING, "Exception while parsing image URL for navigation item " + navElement.getName(), ne);
                                }
                            }                            
                        }
                    }
                    
                final Composite compositeButton = new Composite(this, SWT.NONE);
                // Each button cell is centred and does not grab space, so the buttons stay compact
                // inside the equal-width columns.
                compositeButton.setLayoutData(new GridData(GridData.CENTER, GridData.CENTER, false, false, 1, 1));
                final RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
                // Vertical row layout stacks the image above the name label, both centred.
                rowLayout.justify = true;
                rowLayout.center = true;
                compositeButton.setLayout(rowLayout);

                    // create the button
                    final CLabel button = new CLabel(compositeButton, SWT.NONE);
                    button.setImage(image);
                    // The hand cursor marks the label as clickable, because a CLabel has no button
                    // look.
                    button.setCursor(getDisplay().getSystemCursor(SWT.CURSOR_HAND));
                    final String translatedTooltip = translate(tooltip);
                    // set the tooltip, translated if a translation is available
                    button.setToolTipText(translatedTooltip != null ? translatedTooltip : tooltip);

                    button.addMouseListener(new MouseAdapter() {

                        /**
                         * Informs the {@link NavigationSelectionProvider} that a new selection has been made.
                         */
                        @Override
                        public void mouseDown(final MouseEvent e) {
                            // Each listener captures the navElement of its own loop pass.
                            // Selection fires on mouse press, not on release.
                            NavigationSelectionProvider.INSTANCE.setSelection(navElement);
                        }
                    });


                    final Label label = new Label(compositeButton, SWT.NONE);
                    // CSS id for the e4 styling engine, shared by all button labels.
                    label.setData("org.eclipse.e4.ui.css.id", "WelcomeButtonLabel");
                    label.setAlignment(GridData.CENTER);

                    final String translatedName = translate(name);
                    label.setText(translatedName != null ? translatedName : name);
                    // numColumns starts at 1 from the constructor and grows by one per shown
                    // element. Two elements give 3 columns, and anything above 4 is capped below.
                    layout.numColumns ++;
                }
            }
            // Capping at 4 makes further buttons wrap onto new rows.
            layout.numColumns = Math.min(layout.numColumns, 4);
        } catch (final ModelLoadingException e) {
            // If the navigation model cannot be loaded, the user gets an error dialog, and the
            // column cap above is not applied.
            MessageDialog.openError(getShell(),
                    Messages.get().dialogTitleError,
                    Messages.get().dialogTextCouldNotLoadApplicationSetup);
            LOGGER.log(Level.WARNING, "Exception while loading StartupView", e);
        }
    }

    /**
     * Returns for a given language-independent name the translated name.
     * @param nameToTranslate
     * @return translated name or <code>null</code> if not found
     */
    private String translate(final String nameToTranslate) {
        // retrieve the localized name from the translation artifact / resources
        return Translation.INSTANCE.getString(nameToTranslate);
    }

    @Override
    protected void checkSubclass() {
        // Disable the check that prevents subclassing of SWT components
    }
}
