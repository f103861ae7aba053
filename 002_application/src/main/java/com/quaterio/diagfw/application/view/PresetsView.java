package com.quaterio.diagfw.application.view;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * The Presets View displays presets in a table and minimizes or restores the line graph view as it is shown or hidden.
 */
public class PresetsView extends TableView {

    /** The ID of the view. */
    public static final String ID = "com.quaterio.diagfw.application.view.presets";

    /** The ID of the view displaying the content. */
    public static final String VIEWER_ID = "com.quaterio.diagfw.application.viewer.presets";

    private static final Logger LOGGER = Logger.getLogger(PresetsView.class.getName());

    /** The listener for handling tab parts. */
    private IPartListener2 partListener = new IPartListener2() {

        /**
         * Does nothing if the view IDs of the parts do not match. Otherwise, minimizes the line graph view.
         */
        @Override
        public void partVisible(final IWorkbenchPartReference partRef) {
            if (partRef.getId().equals(ID)) {
                final IViewReference viewRef = getViewReference("com.quaterio.diagfw.application.view.graph.line");
                if (viewRef != null) {
                    getActivePage().setPartState(viewRef, IWorkbenchPage.STATE_MINIMIZED);
                }
            }
        }

        /** Not used. */
        @Override
        public void partOpened(final IWorkbenchPartReference partRef) {
        	// Do nothing.
        }

        @Override
        public void partInputChanged(final IWorkbenchPartReference arg0) {
            // unused
        }

        /**
         * Does nothing if the view IDs of the parts do not match. Otherwise, shows the associated part(s).
         */
        @Override
        public void partHidden(final IWorkbenchPartReference partRef) {
            // Hiding this view opens the line graph view if it is not open yet, then restores it
            // from the minimized state set in partVisible.
            if (partRef.getId().equals(ID)) {
                try {
                    if ((getViewReference("com.quaterio.diagfw.application.view.graph.line") == null)
                            && PlatformUI.isWorkbenchRunning()) {
                        // A PartInitException from showView is only logged, and the restore below
                        // still runs.
                        getActivePage().showView("com.quaterio.diagfw.application.view.graph.line");
                    }
                } catch (PartInitException e) {
                    LOGGER.log(Level.WARNING, "Exception during opening view.", e);
                }

                final IViewReference viewRef = getViewReference("com.quaterio.diagfw.application.view.graph.line");
                if (viewRef != null) {
                    getActivePage().setPartState(viewRef, IWorkbenchPage.STATE_RESTORED);
                }
            }
        }

        /** Not used. */
        @Override
        public void partDeactivated(final IWorkbenchPartReference partRef) {
            // Do nothing.
        }

        /** Not used. */
        @Override
        public void partClosed(final IWorkbenchPartReference partRef) {
            // Do nothing.
        }

        /** Not used. */
        @Override
        public void partBroughtToTop(final IWorkbenchPartReference partRef) {
            // Do nothing.
        }

        /** Not used. */
        @Override
        public void partActivated(final IWorkbenchPartReference partRef) {
            // Do nothing.
        }
    };

    /**
     * Creates the <code>PresetsView</code> instance.
     */
    public PresetsView() {
        super(ID, VIEWER_ID, false, false);
    }

    @Override
    public void createPartControl(final Composite parent) {
        // The listener is registered only with the page that is active when the view is created.
        // It is removed when the shell is disposed.
        final IWorkbenchPage activePage = getActivePage();
        if (activePage != null) {
            getSite().getShell().addDisposeListener(new DisposeListener() {

                @Override
                public void widgetDisposed(final DisposeEvent e) {
                    activePage.removePartListener(partListener);
                }
            });

            activePage.addPartListener(partListener);
        }

        // TableView builds the table content after the part listener is in place.
        super.createPartControl(parent);
        
    }
    
    /**
     * Returns null when there is no active page or the view is not open on it.
     */
    private IViewReference getViewReference(final String id) {
        // Check input objects.
        final IWorkbenchPage activePage = getActivePage();
        if (activePage != null) {

            return activePage.findViewReference(id);
        }

        return null;
    }

    /**
     * Looked up on each call rather than cached. Returns null when the workbench is null or there
     * is no active window.
     */
    private IWorkbenchPage getActivePage() {

        final IWorkbench workbench = PlatformUI.getWorkbench();
        if (workbench != null) {
            final IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
            if (window != null) {

                return window.getActivePage();
            }
        }
        return null;
    }
}
