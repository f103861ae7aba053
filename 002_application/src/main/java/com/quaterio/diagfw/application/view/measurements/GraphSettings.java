/*
 * Binds a watched data record value to at most one graph view and keeps that binding in the
 * value's watch element. applyGraphSettings builds a measurement model for the value and drops any
 * view held in the first graphs entry, taking the measurement off that view and hiding it when its
 * view type allows only one instance. Given a view id, it then opens or reuses the matching
 * workbench view through createView, stores it in a new View entry and registers a close listener.
 * When the user closes that view, the listener calls applyGraphSettings with a null id, so the
 * binding is removed and the watch table refreshed. Every workbench call here expects an active
 * window and page.
 */
package com.quaterio.diagfw.application.view.measurements;

import com.jalsazo.measurement.presentation.component.MeasurementModel;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.diagfw.application.commons.I18nHandler;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.AbstractPartListener;
import com.quaterio.diagfw.application.view.GraphView;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.View;
import com.quaterio.diagfw.model.datarecord.WatchElement;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.EList;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.IViewDescriptor;

/**
 * Helper class for maintaining viewerproperties on different measurement types
 */
public class GraphSettings {

    private static final Logger LOGGER = Logger.getLogger(GraphSettings.class
            .getName());

    /**
     * eInstance is a singleton object to prevent multiple functions call
     */
    private static volatile GraphSettings eInstance = null;

    /**
     * Double-checked lazy creation: the volatile field lets the unsynchronized first check see a
     * fully built instance, and the lock ensures only one instance is created when two threads
     * race past that check.
     */
    public static GraphSettings getInstance() {

        if (eInstance == null) {

            synchronized (GraphSettings.class) {
                if (eInstance == null) {
                    eInstance = new GraphSettings();
                }
            }
        }
        return eInstance;
    }

    /**
     * Only the first entry of the element's graphs list is used; a null viewID removes the current
     * graph, and any other id replaces it. A fresh MeasurementModel is built on every call and
     * passed to both removeView and createView.
     */
    public void applyGraphSettings(DataRecordValue<?> dataRecordValue,
            String viewID, TableViewerWidget tableViewerWidget) {

        LOGGER.log(LoggerUtils.START, "START - applyGraphSettings ...");

        MeasurementModel model = MeasurementModelHandler.getInstance()
                .createMeasurementModel(dataRecordValue);
        WatchElement element = WatchListHelper.getInstance().getWatchElement(
                dataRecordValue);
        // getWatchElement creates and appends an element if the value had none, so even a removal
        // call leaves an element in the watch list.
        EList<View> graphs = element.getGraphs();

        if (viewID == null) {
            // remove old settings
            if (!graphs.isEmpty()) {

                View viewSettings = graphs.get(0);

                Object view = viewSettings.getInstance();
                if (view instanceof GraphView) {
                    GraphView plotView = (GraphView) view;
                    removeView(model, plotView);
                }
                // Cleared only after removeView, so while the view is being hidden the entry still
                // refers to it.
                graphs.clear();
            }
        } else {
            // set new settings
            if (!graphs.isEmpty()) {
                Object oldView = graphs.get(0).getInstance();
                // The list is cleared before the old view is removed: if hiding it fires that
                // view's close listener, the listener finds no entry referring to it and returns
                // instead of re-entering this method.
                graphs.clear();
                if (oldView instanceof GraphView) {
                    removeView(model, (GraphView) oldView);
                }
            }
            View view = DataRecordFactory.eINSTANCE.createView();
            view.setId(viewID);

            // createView returns null when no registered view has this id or the view could not be
            // shown; the entry then stores a null instance, and its close listener never matches a
            // closed part.
            GraphView graphView = createView(viewID, model);
            view.setInstance(graphView);

            addCloseListener(model, graphView, tableViewerWidget);

            if (graphs.isEmpty()) {
                element.getGraphs().add(view);
            } else {
                element.getGraphs().set(0, view);
            }
            // refresh(true) also updates the labels of existing rows, so the row shows its new
            // graph binding.
            tableViewerWidget.getViewer().refresh(true);
        }
        LOGGER.log(LoggerUtils.END, "END - applyGraphSettings.");
    }

    /**
     * Removes the measurement model from the graph view 'view' and closes the
     * view if it's not a multiple view.
     * 
     * @param model
     * @param view
     */
    private void removeView(MeasurementModel model, GraphView view) {

        LOGGER.log(LoggerUtils.START, "START - removeView ...");
        if (view != null) {
            view.removeMeasurement(model);

            // Each registered descriptor is compared with the view's primary id; the page hides
            // the view only for single-instance types, so a multi-instance view stays open after
            // losing this measurement.
            for (IViewDescriptor viewDescriptor : PlatformUI.getWorkbench()
                    .getViewRegistry().getViews()) {
                if (view.getViewSite().getId().equals(viewDescriptor.getId())) {
                    // check if view allows multiple instances
                    if (!viewDescriptor.getAllowMultiple()) {
                        PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                                .getActivePage().hideView(view);
                    }
                }
            }
        }
        LOGGER.log(LoggerUtils.END, "END - removeView.");
    }

    /**
     * Shows the view with id 'viewID' and adds the 'model' to the view. If the
     * view allows multiple instances, it creates a view with a response id
     * regarding the model name.
     * 
     * @param viewID
     * @param model
     * @return the view of the new created view or null.
     */
    public GraphView createView(String viewID, MeasurementModel model) {
        LOGGER.log(LoggerUtils.START, "START - createView ...");
        if (viewID != null) {
            try {
                IWorkbenchPage page = PlatformUI.getWorkbench()
                        .getActiveWorkbenchWindow().getActivePage();

                GraphView view = null;

                for (IViewDescriptor viewDescriptor : PlatformUI
                        .getWorkbench().getViewRegistry().getViews()) {
                    if (viewID.equals(viewDescriptor.getId())) {
                        // check if view allows multiple instances
                        if (viewDescriptor.getAllowMultiple()) {
                            LOGGER.log(LoggerUtils.INTER,
                                    "... creating new view ...");

                            view = (GraphView) page.showView(viewID, String
                                    .valueOf(model.getDisplayName().hashCode()),
                                    IWorkbenchPage.VIEW_ACTIVATE);

                            view.setPartName(I18nHandler.INSTANCE
                                    .translate(model.getDisplayName().replace(
                                            "MV: ", "")));
                        } else {

                            LOGGER.log(LoggerUtils.INTER,
                                    "... showing old view ...");

                            // Single-instance views are shown by primary id only, so every
                            // measurement shown in this view type shares one view.
                            view = (GraphView) page.showView(viewID);
                        }
                        // Stops at the first matching descriptor; if none matches, view stays
                        // null, nothing is added and null is returned.
                        break;
                    }
                }
                LOGGER.log(LoggerUtils.INTER,
                        "... adding measurement to view ...");
                if (view != null) {
                    view.addMeasurement(model);
                }

                LOGGER.log(LoggerUtils.END, "END - createView. ");
                return view;

            } catch (PartInitException e) {
                // On a PartInitException the error is logged and the method falls through to
                // return null, as for a null id.
                LOGGER.log(LoggerUtils.ERROR, "Unable to show view.", e);
            }
        }
        LOGGER.log(LoggerUtils.END, "END - createView. ");
        return null;
    }

    /**
     * Listens for the closing of 'viewInstance' and then removes its graph
     * settings from the watchlist.
     * 
     * @param model
     *            the model to start the listener
     * @param viewInstance
     *            the view which should listen
     * @param tableViewerWidget
     *            - The viewer to be refreshed
     */
    private void addCloseListener(final MeasurementModel model,
            final GraphView viewInstance,
            final TableViewerWidget tableViewerWidget) {

        LOGGER.log(LoggerUtils.START, "START - addCloseListener ...");

        final IWorkbenchPage page = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getActivePage();

        // Registered on the page that is active now; on the first close of its own view it removes
        // itself, so each call adds one listener that lives until that view closes.
        AbstractPartListener closeListener = new AbstractPartListener() {
            @Override
            public void partClosed(IWorkbenchPart part) {

                if (part == viewInstance) {
                    page.removePartListener(this);
                    EList<View> graphs = WatchListHelper.getInstance()
                            .getWatchElement((DataRecordValue<?>) model.getID())
                            .getGraphs();
                    // A stale listener exits here: if the entry was cleared or now holds another
                    // view, closing this one must not wipe the newer setting.
                    if (graphs.isEmpty()
                            || graphs.get(0).getInstance() != viewInstance) {
                        return;
                    }
                    // this will clean up the view
                    applyGraphSettings(
                            (DataRecordValue<?>) model.getID(),
                            null, tableViewerWidget);

                    // The null-id path of applyGraphSettings does not refresh the table, so it is
                    // refreshed here; the table may already be disposed when the view closes, so
                    // any exception is logged at FINE and ignored.
                    try {
                        tableViewerWidget.getViewer().refresh();
                    } catch (Exception e) {
                        // Widget disposed ...
                        LOGGER.log(Level.FINE, "END - Widget disposed.");
                    }
                }

            }
        };
        page.addPartListener(closeListener);
        LOGGER.log(LoggerUtils.END, "END - addCloseListener.");
    }
}
