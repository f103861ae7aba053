/*
 * Opens the workbench preference dialog with a localized title, localized OK and Cancel labels,
 * and a sorted page tree. execute builds an anonymous PreferenceDialog subclass over the workbench
 * PreferenceManager, stores it in the public static prefDialog and opens it. The overrides run
 * while open builds the dialog contents. The static preferenceId is taken from the first tree item
 * the first time a dialog is built, and it is then kept for the rest of the session.
 */
package com.quaterio.diagfw.application.handler;

import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;

import java.util.logging.Logger;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.dialogs.WorkbenchPreferenceNode;

/**
 * Class PreferencesViewHandler implementation.
 */
@SuppressWarnings("checkstyle:javadocmethod")
public class PreferencesViewHandler extends AbstractHandler {

    /** The id. */
    private final static String ID = "com.quaterio.diagfw.application.preference";

    /** The Constant LOGGER. */
    private final static Logger LOGGER = Logger.getLogger(PreferencesViewHandler.class.getName());

    /** The pref dialog. */
    public static PreferenceDialog prefDialog;

    /** The preference id. */
    private static String preferenceId;

    /**
     * (non-Javadoc).
     * 
     * @param event
     *            the event
     * @return the object
     * @see org.eclipse.core.commands.IHandler#execute(org.eclipse.core.commands.ExecutionEvent)
     */
    @Override
    public Object execute(final ExecutionEvent event) throws ExecutionException {
        LOGGER.log(LoggerUtils.START, "START - execute...");
        LOGGER.log(LoggerUtils.INTER, "create shell ...");
        LOGGER.log(LoggerUtils.INTER, "create preferences dialog ...");
        PreferenceManager preferenceManager = PlatformUI.getWorkbench().getPreferenceManager();
        // A null parent shell gives the dialog no parent window. prefDialog is reassigned on every
        // run, so it refers to the most recently created dialog.
        prefDialog = new PreferenceDialog(null, preferenceManager) {
            @Override
            protected void configureShell(final Shell newShell) {
                super.configureShell(newShell);
                newShell.setText(Messages.get().preferencesTitle);
            }

            @Override
            protected void createButtonsForButtonBar(final Composite parent) {
                super.createButtonsForButtonBar(parent);
                // super creates the buttons first, so getButton finds them here; called before
                // super, it would return null.
                this.getButton(IDialogConstants.OK_ID).setText(Messages.get().ok);
                this.getButton(IDialogConstants.CANCEL_ID).setText(Messages.get().cancel);
            }

            @Override
            protected TreeViewer createTreeViewer(final Composite parent) {
                TreeViewer treeViewer = super.createTreeViewer(parent);
                // A plain ViewerComparator sorts the pages alphabetically by label at each tree
                // level.
                treeViewer.setComparator(new ViewerComparator());
                return treeViewer;
            }

            @Override
            protected Control createTreeAreaContents(final Composite parent) {
                Control treeViewerControl = super.createTreeAreaContents(parent);
                // This block runs only while preferenceId is still null, which is once per
                // session. It needs the tree to have at least one item whose data is a
                // WorkbenchPreferenceNode; otherwise getItem or the cast throws.
                if (preferenceId == null) {
                    Tree treeNode = (Tree) treeViewerControl;
                    WorkbenchPreferenceNode workbenchPreferenceNode =
                        (WorkbenchPreferenceNode) treeNode.getItem(0).getData();
                    preferenceId = workbenchPreferenceNode.getId();
                    // prefDialog is already set here, because execute assigns it before open
                    // triggers this override.
                    prefDialog.setSelectedNode(preferenceId);
                }
                return treeViewerControl;
            }

        };

        if (prefDialog != null) {
            LOGGER.log(LoggerUtils.INTER, "opening preferences dialog");

            prefDialog.open();
        }
        return null;
    }

    /**
     * Maps each node to its id in the same order; no arguments give an empty array.
     */
    private String[] getPreferencesItems(IPreferenceNode... iPreferenceNodes) {
        String[] prefPages = new String[iPreferenceNodes.length];
        for (int i = 0; i < iPreferenceNodes.length; i++) {
            prefPages[i] = iPreferenceNodes[i].getId();
        }

        return prefPages;
    }
}
