package com.quaterio.diagfw.application.handler;

import com.quaterio.diagfw.application.messages.Messages;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.net.URL;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Class MessageDialogImpl implementation.
 */
@SuppressWarnings("checkstyle:javadocmethod")
public class MessageDialogImpl extends MessageDialog {

    /** The display. */
    private Display display;

    /** The Constant LOGGER. */
    private static final Logger LOGGER = Logger.getLogger(MessageDialogImpl.class.getName());

    /** The product version. */
    String productVersion;

    /**
     * The Otx Version.
     */
    String otxVersion;

    /**
     * The Edb Version.
     */
    String edbVersion;

    /**
     * The Odx Version.
     */
    String odxVersion;

    /**
     * The base message.
     */
    String baseMessage;

    /**
     * The workspaceVersion.
     */
    String workspaceVersion;

    /** The ENSTANCE. */
    public static MessageDialogImpl ENSTANCE;

    /**
     * Instantiates a new message dialog impl.
     * 
     * @param parentShell
     *            the parent shell
     * @param dialogTitle
     *            the dialog title
     * @param dialogTitleImage
     *            the dialog title image
     * @param dialogMessage
     *            the dialog message
     * @param dialogImageType
     *            the dialog image type
     * @param dialogButtonLabels
     *            the dialog button labels
     * @param defaultIndex
     *            the default index
     * @param productVersion
     *            the product version
     * @param odxVersion
     *            the odx version
     * @param otxVersion
     *            the otx version
     * @param edbVersion
     *            the edb version
     * @param workspaceVersion
     *            the workspace version
     * @param baseMessage
     *            the base message
     */
    public MessageDialogImpl(final Shell parentShell, final String dialogTitle, final Image dialogTitleImage,
        final String dialogMessage, final int dialogImageType, final String[] dialogButtonLabels,
        final int defaultIndex, String productVersion, String odxVersion, String otxVersion, String edbVersion,
        String workspaceVersion, final String baseMessage) {
        super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels, defaultIndex);
        // ENSTANCE points to the most recently constructed dialog. Nothing here clears it when
        // that dialog closes.
        ENSTANCE = this;
        this.baseMessage = baseMessage;
        this.productVersion = productVersion;
        this.edbVersion = edbVersion;
        this.odxVersion = odxVersion;
        this.otxVersion = otxVersion;
        this.workspaceVersion = workspaceVersion;
    }

    /**
     * Button pressed.
     * 
     * @param buttonId
     *            the button id
     */
    @Override
    protected void buttonPressed(final int buttonId) {
        // Button index 1 copies the version summary to the system clipboard. super.buttonPressed
        // is not called, so the dialog stays open after copying.
        if (buttonId == 1) {
            super.setReturnCode(buttonId);
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Clipboard clipboard = toolkit.getSystemClipboard();
            // MessageFormat treats a single quote as the start of quoted text, so every quote is
            // doubled to keep it literal. Example: "It's {0}" with "1.2" gives "It's 1.2", while
            // without doubling it would give "Its {0}". baseMessage must not be null here.
            String message = baseMessage.replaceAll("'", "''");
            StringSelection strSel =
                new StringSelection(
                    MessageFormat.format(message, productVersion, odxVersion, otxVersion, edbVersion, workspaceVersion));
            // With a null owner, no callback runs when another application later replaces the
            // clipboard contents.
            clipboard.setContents(strSel, null);
        } else {
            super.buttonPressed(buttonId);
        }
    }

    /**
     * Creates the custom area.
     * 
     * @param parent
     *            the parent
     * @return the control
     */
    @Override
    protected Control createCustomArea(final Composite parent) {
        Composite comp = new Composite(parent, SWT.NONE);
        comp.setBackground(parent.getBackground());
        // The two columns hold the blank spacer label and the link side by side.
        comp.setLayout(new GridLayout(2, false));
        display = Display.getCurrent();
        Label label = new Label(comp, SWT.NONE);
        // The run of spaces only indents the link that follows it in the second column.
        label.setText("           ");
        label.setSize(20, 20);
        label.setFocus();
        label.setBackground(getParentShell().getBackground());
        final Link link = new Link(comp, SWT.NONE);
        link.setText("<a href=\"https://kb.vendor.example/article?lang=en_US\">" + Messages.get().buds2Directory
            + "</a>");
        link.setBackground(getParentShell().getBackground());

        /** This selection listener, handles the hyperlink click event. */
        link.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                try {
                    // For an SWT Link, e.text is the href of the clicked anchor. The page opens in
                    // the external browser, and a malformed URL or a missing browser is only
                    // logged at WARNING.
                    PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(new URL(e.text));
                } catch (Exception exception) {
                    LOGGER.log(Level.WARNING, "Exception during Selection Listener ", exception);
                }
            }

            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {
            }
        });

        return comp;
    }
}
