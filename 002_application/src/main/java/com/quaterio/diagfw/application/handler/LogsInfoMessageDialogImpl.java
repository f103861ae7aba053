/*
 * Shows a JFace message dialog that lists four log count texts as a bulleted, read-only block, and
 * lets button 0 reveal the zip file in Windows Explorer. The constructor passes the standard
 * arguments to MessageDialog and keeps the detail strings and zip path in fields.
 * createCustomArea, called by MessageDialog while it builds the dialog contents, turns the detail
 * strings into the bullet text. buttonPressed reads zipFileName when a button is chosen.
 */
package com.quaterio.diagfw.application.handler;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.Bullet;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.GlyphMetrics;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * LogsInfoMessageDialogImpl implementation class.
 */
public class LogsInfoMessageDialogImpl extends MessageDialog {

    /** Log files count detail. */
    private String logFilesCountDetail;

    /** Trace files count detail. */
    private String canTraceFilesCountDetail;

    /** Buds files count detail. */
    private String budsFilesCountDetail;

    /** Zip file name. */
    private String zipFileName;

    /** OTX count. */
    private String otxLogCountDetail;

    private static final Logger LOGGER = Logger.getLogger(LogsInfoMessageDialogImpl.class.getName());

    /**
     * Constructor.
     * 
     * @param parentShell
     *            parentShell
     * @param dialogTitle
     *            dialogTitle
     * @param dialogTitleImage
     *            dialogTitleImage
     * @param dialogMessage
     *            dialogMessage
     * @param dialogImageType
     *            dialogImageType
     * @param dialogButtonLabels
     *            dialogButtonLabels
     * @param defaultIndex
     *            defaultIndex
     * @param logFilesCountDetail
     *            logFilesCountDetail
     * @param canTraceFilesCountDetail
     *            canTraceFilesCountDetail
     * @param budsFilesCountDetail
     *            budsFilesCountDetail
     * @param otxLogCountDetail
     *            otxLogCountDetail
     * @param baseMessage
     *            baseMessage
     * @param zipFileName
     *            zipFileName
     */
    public LogsInfoMessageDialogImpl(Shell parentShell, String dialogTitle, Image dialogTitleImage,
            String dialogMessage, int dialogImageType, String[] dialogButtonLabels, int defaultIndex,
            String logFilesCountDetail, String canTraceFilesCountDetail, String budsFilesCountDetail,
            String otxLogCountDetail, String baseMessage, String zipFileName) {
        // MessageDialog gives each button the index of its label in dialogButtonLabels as its id,
        // so the first label becomes id 0, the id handled specially below.
        super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels,
            defaultIndex);
        this.logFilesCountDetail = logFilesCountDetail;
        this.canTraceFilesCountDetail = canTraceFilesCountDetail;
        this.budsFilesCountDetail = budsFilesCountDetail;
        this.otxLogCountDetail = otxLogCountDetail;
        this.zipFileName = zipFileName;
    }

    /**
     * ButtonPressed.
     * 
     * @param buttonId
     *            buttonId
     */
    @Override
    protected void buttonPressed(final int buttonId) {
        // Button 0 records its id as the return code but skips super.buttonPressed, so unlike the
        // other buttons it leaves the dialog open.
        if (buttonId == 0) {
            super.setReturnCode(buttonId);
            try {
                // The /select, switch opens the folder that holds zipFileName with that file
                // highlighted; for example, out.zip gives "explorer.exe /select,out.zip".
                Runtime.getRuntime().exec("explorer.exe /select," + zipFileName);
            } catch (IOException exception) {
                // A failure to start Explorer is only logged, and the return code set above is
                // kept.
                LOGGER.log(Level.SEVERE, "Error while opening logbook file directory.", exception.getMessage());
            }
        } else {
            super.buttonPressed(buttonId);
        }
    }

    /**
     * Create custom area.
     * 
     * @param parent
     *            parent
     * @return control
     */
    @Override
    protected Control createCustomArea(final Composite parent) {
        Composite comp = new Composite(parent, SWT.NONE);
        comp.setBackground(parent.getBackground());
        comp.setLayout(new GridLayout(1, false));
        // The StyledText is a child of parent rather than of comp, so parent's layout places it;
        // comp is the control returned to MessageDialog.
        StyledText styledText = new StyledText(parent, SWT.WRAP | SWT.READ_ONLY);
        styledText.setBackground(parent.getBackground());

        // One line per detail, each ending in a newline, in the order log files, CAN trace, buds,
        // OTX.
        StringBuffer text = new StringBuffer();
        text.append(logFilesCountDetail + "\n");
        text.append(canTraceFilesCountDetail + "\n");
        text.append(budsFilesCountDetail + "\n");
        text.append(otxLogCountDetail + "\n");
        styledText.setText(text.toString());
        StyleRange style = new StyleRange();
        // GlyphMetrics(0, 0, 60) reserves a 60-pixel-wide bullet area that indents each line's
        // text; the ascent and descent of 0 leave line height unchanged.
        style.metrics = new GlyphMetrics(0, 0, 60);
        Bullet bullet = new Bullet(style);
        styledText.setLineBullet(0, 4, bullet);
        styledText.setEditable(false);
        styledText.setCursor(Display.getCurrent().getSystemCursor(SWT.CURSOR_ARROW));
        styledText.setTouchEnabled(false);
        styledText.setBlockSelection(false);
        styledText.setCaret(null);
        return comp;
    }
}
