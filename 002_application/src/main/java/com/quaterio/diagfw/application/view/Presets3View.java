/*
 * Fills a tab folder with one tab per valid child of the presets2 navigation element, sorted by
 * name, and fills each tab with a graph control. Only the first tab gets its graph during a
 * rebuild; the other tabs start empty. When a tab is selected, every tab's control is disposed and
 * a graph is built for the selected tab alone. A part listener toggles presetsViewFlag, which
 * gates createSortedTabs. selectionChanged rebuilds the tabs in the measurements perspective. The
 * tab folder, the flags and the selection listener are static, so they are shared by every
 * instance.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.i18n.Translation;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.diagfw.application.ApplicationEditorAdvisor;
import com.quaterio.diagfw.application.commons.MeasurementUpdater;
import com.quaterio.diagfw.application.commons.NavElementHelper;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.view.graph.presets.GraphBuilder;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.impl.ProjectImpl;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.IEMFValueProperty;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Presets3View is used to create and maintain dynamic tabs.
 */

public class Presets3View extends AbstractViewPart {

    /** The ID of the view. */
    public static final String ID = "com.quaterio.diagfw.application.view.presets3";

    /** The singleton instance of this view to allow access from other classes. */
    public static final Presets3View INSTANCE = new Presets3View();

    private static final Logger LOGGER = Logger.getLogger(Presets2View.class.getName());

    /** The tab folder */
    public static TabFolder tabFolder;

    /**
     * Holds the first element of the last selection that caused a rebuild. The check is by
     * reference, so selecting the same element again does not rebuild.
     */
    Object selectionHolder;

    static TabItem newCTab = null;
    /** The selection listener registered on the tab folder by the last rebuild. */
    private static SelectionAdapter tabSelectionListener = null;
    /**
     * True while selectionChanged runs. The tab selection listener ignores events while it is set.
     */
    static boolean selectionCalled = false;
    /**
     * Gates createSortedTabs. It starts false, so no tabs are built until partHidden's last branch
     * sets it true.
     */
    static boolean presetsViewFlag = false;

    /**
     * Set true after the first completed rebuild and never reset in this class.
     */
    public static boolean isTabCreated = false;

    /**
     * Evaluated once, when the instance is created, by a field initializer. Later workbench page
     * changes are not seen by the methods that use this field.
     */
    IWorkbenchPage activePage = getActivePage();

    IPartListener2 partListener = new IPartListener2() {

        /**
         * Hides the line graph view when this view becomes visible outside the measurements perspective; any other
         * part becoming visible shuts down the measurement updater.
         */
        @Override
        public void partVisible(final IWorkbenchPartReference partRef) {
            // Compares against the literal view ID and not a constant, so this branch must match
            // the view registration.
            if(partRef.getId().equals("com.quaterio.diagfw.application.view.presets3")) {
                if (getActivePage().getPerspective().getId()
                    .equalsIgnoreCase("com.quaterio.diagfw.application.perspective.measurements")) {
                    getViewReference("com.quaterio.diagfw.application.view.graph.line");
                } else {
                    // Outside the measurements perspective, the line graph view is hidden whenever
                    // this view becomes visible.
                    final IViewReference viewRef = getViewReference("com.quaterio.diagfw.application.view.graph.line");
                    if (viewRef != null && activePage != null) {
                        activePage.hideView(viewRef);
                    }
                }
            } else {
				// Any other part becoming visible stops the measurement updater. The null check
				// covers an updater that was never created.
				if (MeasurementUpdater.eInstance != null) {
					MeasurementUpdater.eInstance.shutdownUpdater();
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
         * Resets the presets flag when this view or a graph view is hidden in the measurements perspective;
         * otherwise rebuilds the tabs once.
         */
        @Override
        public void partHidden(final IWorkbenchPartReference partRef) {
            // The first branch runs only for this view hidden inside the measurements perspective.
            // It clears presetsViewFlag so the next unrelated hide rebuilds the tabs.
            if ((activePage != null)
                && partRef.getId().equals("com.quaterio.diagfw.application.view.presets3")
                && activePage.getPerspective().getId().equals("com.quaterio.diagfw.application.perspective.measurements")) {
                try {
                    presetsViewFlag = false;
                    if ((getViewReference("com.quaterio.diagfw.application.view.graph.line") == null)
                        && PlatformUI.isWorkbenchRunning() && (!ApplicationEditorAdvisor.isApplicationClosed())) {
                    }
                } catch (final NullPointerException npe) {
                    LOGGER.log(Level.SEVERE, "Null Pointer Exception", npe);
                }
                getViewReference("com.quaterio.diagfw.application.view.graph.line");
            } else if (!presetsViewFlag && (activePage != null)
                && (partRef.getId().equals("com.quaterio.diagfw.application.view.graph.switch")
                    || partRef.getId().equals("com.quaterio.diagfw.application.view.graph.line")
                    || partRef.getId().equals("com.quaterio.diagfw.application.view.graph.gauge"))
                && activePage.getPerspective().getId()
                    .equals("com.quaterio.diagfw.application.perspective.measurements")) {
                // Hiding a switch, line or gauge graph view in the measurements perspective leaves
                // the flag false. No rebuild happens.
                presetsViewFlag = false;
            } else if (!presetsViewFlag) {
                // The flag is set before the call because createSortedTabs returns at once while
                // it is false.
                presetsViewFlag = true;
                // Runs only when the flag was false, so repeated hides of other parts rebuild once
                // until the flag is cleared again.
                createSortedTabs();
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

    @Override
    protected Control createContent(final Composite parent) {

        if (activePage != null) {
            // Removes the part listener on shell disposal, so the page does not keep calling into
            // a disposed view.
            getSite().getShell().addDisposeListener(new DisposeListener() {

                @Override
                public void widgetDisposed(final DisposeEvent disposeEvent) {
                    activePage.removePartListener(partListener);
                }
            });

            activePage.addPartListener(partListener);
        }
        // Overwrites the static field, so the static methods always work on the tab folder created
        // most recently.
        tabFolder = new TabFolder(parent, SWT.NONE);
        tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        ProjectHandler.isDefaultCalculationRequired = false;
        ProjectHandler.isDefaultCalculationRequired = true;
        // Returns the parent composite, not the tab folder.
        return parent;
    }

    /**
     * Returns null when there is no workbench window or no active window. This lets field
     * initialization run before a window exists.
     */
    IWorkbenchPage getActivePage() {

        final IWorkbench workbench = PlatformUI.getWorkbench();
        if (workbench != null) {
            final IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
            if (window != null) {

                return window.getActivePage();
            }
        }
        return null;
    }

    @Override
    protected void selectionChanged(final ISelection selection) {
        selectionCalled = true;
        // A rebuild needs a non-null selection whose first element differs by reference from the
        // held one.
        if (selection != null && (selectionHolder == null || selectionHolder != ((StructuredSelection) selection).getFirstElement())) {
            if ((activePage != null) && activePage.getPerspective().getId()
                .equals("com.quaterio.diagfw.application.perspective.measurements")) {
                // Project elements are skipped, so selecting a project keeps the current tabs and
                // the held element.
                if (selection != null && (selection instanceof StructuredSelection)
                    && (!(((IStructuredSelection) selection).getFirstElement() instanceof ProjectImpl))) {
                    // Stored before the rebuild, so a selection event raised during
                    // createSortedTabs with the same element is skipped.
                    selectionHolder = ((StructuredSelection) selection).getFirstElement();
                    createSortedTabs();
                }
            }
        }
        // Also reset when no rebuild happened. This keeps the tab listener active after every
        // selection change.
        selectionCalled = false;
    }

    /**
     * Creates tabs for each NavElement under Preset 2 View
     */
    public static void createSortedTabs() {
        // Does nothing unless a live tab folder exists and presetsViewFlag is true.
        if ((tabFolder != null) && !tabFolder.isDisposed() && presetsViewFlag) {

            final long start = new Date().getTime();
            LOGGER.log(Level.FINE, new StringBuilder("START - creating UI for Measurement Presets view ...").append(start).append("ms").toString());

            // Marks the table views busy for the rebuild. The flag is cleared at the end of this
            // block.
            TableView.imBusy(true);
            // Defers layout while tabs are disposed and recreated, so the folder lays out once
            // when deferral ends.
            tabFolder.setLayoutDeferred(true);

            // Destroy all the tabs first.
            destroyTabsForPreset();

            // Get all the tabs under NavTree Tab
            final List<NavElement> tabElements = new ArrayList<NavElement>();

            NavElement parentNavElement = NavigationSelectionProvider.INSTANCE.findNavElementById("com.quaterio.diagfw.application.view.presets2");

            // Builds tabs from the valid children of the presets2 element.
            final List<NavElement> validPreset = NavElementHelper.eINSTANCE.getValidChildren(parentNavElement);

            for (NavElement navElement : validPreset) {
                tabElements.add(navElement);
            }

            // Create sorted tabs
            Collections.sort(tabElements, navElementNameComparator);

            if (tabElements.size() != 0) {
                // For the sorted names "A", "B" and "C", tab "A" gets its graph now and "B" and
                // "C" stay empty until selected.
                createNewCTabFromNavElement(tabElements.get(0));
                if (tabElements.size() > 1) {
                    for (int i = 1; i < tabElements.size(); i++) {
                        createTabsInTabFolder(tabElements.get(i));
                    }
                }
            }

            // Each rebuild replaces the previous listener with one that keeps the element list
            // from this rebuild.
            if (tabSelectionListener != null) {
                tabFolder.removeSelectionListener(tabSelectionListener);
            }
            tabSelectionListener = new SelectionAdapter() {

                /** Displays the content of the selected tab. */
                @Override
                public void widgetSelected(final SelectionEvent event) {
                    // Ignores selection events raised while selectionChanged runs.
                    if (!selectionCalled) {
                        // Tabs with empty text are ignored.
                        if (!(tabFolder.getSelection()[0].getText().isEmpty())) {

                            final TabItem item = tabFolder.getSelection()[0];
                            // Finds the element whose translated name, or its raw name when there
                            // is no translation, matches the tab text, ignoring case. With the
                            // translation "Motor" for "Engine", the tab "motor" matches. The first
                            // match wins.
                            for (final NavElement ele : tabElements) {
                                final String name = Translation.INSTANCE.getString(ele.getName());
                                if (name == null) {
                                    if (item.getText().equalsIgnoreCase(ele.getName())) {
                                        destroyTabs();
                                        // Every tab's control is disposed first, so only the
                                        // selected tab holds a live graph.
                                        createNewCTabFromNavElement(ele, item);
                                        break;
                                    }
                                } else {
                                    if (item.getText().equalsIgnoreCase(name)) {
                                        destroyTabs();
                                        createNewCTabFromNavElement(ele, item);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            };
            tabFolder.addSelectionListener(tabSelectionListener);

            // select the first tab.
            if (tabFolder.getItems().length > 0) {
                // Selects the first tab so the graph built for element 0 is shown.
                tabFolder.setSelection(0);
            }

            tabFolder.setLayoutDeferred(false);

            // Marks that the tab folder has been filled at least once.
            isTabCreated = true;

            // Cleared here as well as in selectionChanged, so a rebuild started elsewhere leaves
            // the tab listener active.
            selectionCalled = false;
            TableView.imBusy(false);

            final long end = new Date().getTime();
            LOGGER.log(Level.FINE, new StringBuilder("END - creating UI for Measurement Presets view ...").append(end).append("ms").toString());

            // Elapsed milliseconds, for example a start of 1000 and an end of 1250 give 250.
            final long totalTime = end - start;
            LOGGER.log(Level.FINE, new StringBuilder("SUM - creating UI for Measurement Presets view... ").append(totalTime).append("ms").toString());
        }
    }

    /**
     * Fills an existing tab. The description goes through translation and falls back to the raw
     * description when there is none.
     */
    static void createNewCTabFromNavElement(final NavElement navElement, final TabItem item) {

        final String desc = Translation.INSTANCE.getString(navElement.getDescription());
        if (desc == null) {
            item.setControl(GraphBuilder.EINSTANCE.createGraphControl(navElement.getReferenceId(), item.getParent(), navElement.getDescription()));
        } else {
            item.setControl(GraphBuilder.EINSTANCE.createGraphControl(navElement.getReferenceId(), item.getParent(), desc));
        }

    }

    /**
     * Creates a new tab labelled with the translated name, or the raw name when there is no
     * translation, and gives it a graph control at once.
     */
    static void createNewCTabFromNavElement(final NavElement navElement) {

        final String name = navElement.getName();
        final String translatedName = Translation.INSTANCE.getString(name);
        final TabItem newCTab = createTab(tabFolder, translatedName == null ? name : translatedName);
        final String desc = Translation.INSTANCE.getString(navElement.getDescription());
        if (desc == null) {
            newCTab.setControl(GraphBuilder.EINSTANCE.createGraphControl(navElement.getReferenceId(), newCTab.getParent(), navElement.getDescription()));
        } else {
            newCTab.setControl(
                GraphBuilder.EINSTANCE.createGraphControl(navElement.getReferenceId(), newCTab.getParent(), Translation.INSTANCE.getString(navElement.getDescription())));
        }

    }

    /**
     * Creates a tab with only a label. Its graph is built when the tab is selected.
     */
    public static void createTabsInTabFolder(final NavElement navElement) {
        final String name = navElement.getName();
        final String translatedName = Translation.INSTANCE.getString(name);
        createTab(tabFolder, translatedName == null ? name : translatedName);
    }

    /**
     * Creates tab in the tab folder
     *
     * @param tabs
     * @param tabText
     *
     */
    static TabItem createTab(final TabFolder tabs, final String tabText) {

        final TabItem item = new TabItem(tabs, SWT.NONE);
        // Sets the font on the whole tab folder each time a tab is added.
        item.getParent().setFont(Constants.FONT_12);
        item.setText(tabText);
        return item;
    }

    /** Compares nav elements by name. */
    private static Comparator<NavElement> navElementNameComparator = new Comparator<NavElement>() {

        // Uses String.compareTo, which is case-sensitive: "Zeta" sorts before "alpha". Names must
        // not be null, or sorting throws NullPointerException.
        @Override
        public int compare(final NavElement s1, final NavElement s2) {
            final String navElementName1 = s1.getName();
            final String navElementName2 = s2.getName();

            // ascending order
            return navElementName1.compareTo(navElementName2);
        }
    };

    /**
     * Disposes the controls of all tabs in the tab folder, keeping the tabs themselves.
     */
    public static void destroyTabs() {
        // Keeps the tab items and disposes only their controls.
        if (tabFolder != null) {
            for (final TabItem cTabItem : tabFolder.getItems()) {
                // The content of a ScrolledComposite is disposed before the composite itself.
                if (cTabItem.getControl() instanceof ScrolledComposite) {
                    ((ScrolledComposite) cTabItem.getControl()).getContent().dispose();
                }
                if (cTabItem.getControl() != null) {
                    cTabItem.getControl().dispose();
                }
            }
        }

    }

    /**
     * Determines the view reference from the active page.
     *
     * @param idViewRef
     *            The view reference ID.
     * @return The view reference found or <code>null</code> if the view reference or the active page is not available.
     */
    IViewReference getViewReference(final String idViewRef) {

        // Check input objects.
        if (activePage != null) {

            // Searches the page cached at construction, not the page that is active at call time.
            return activePage.findViewReference(idViewRef);
        }

        return null;
    }

    /**
     * Destroy all tabs from the tab folder for preset view
     */
    public static void destroyTabsForPreset() {
        // Unlike destroyTabs, this also disposes each tab item and empties the folder. Each
        // control is disposed before its item.
        if (tabFolder != null) {
            for (final TabItem cTabItem : tabFolder.getItems()) {
                if (cTabItem.getControl() instanceof ScrolledComposite) {
                    ((ScrolledComposite) cTabItem.getControl()).getContent().dispose();
                }
                if (cTabItem.getControl() != null) {
                    cTabItem.getControl().dispose();
                }
                cTabItem.dispose();
            }
        }

    }
    
    /**
     * Bind given Data record to text component
     *
     * @param shortName
     * @param text
     */
    public void bindDataRecord(String shortName, Text text) {
        // Chains the data record values for shortName, then their value feature, then the master
        // observable limited to Device objects. The result is bound to the text field with the
        // default update strategies.
        IEMFValueProperty devIdentObs = ObservableFactory.createDataRecordValuesObservable(shortName);
        IEMFValueProperty drValueObs = devIdentObs.value(CorePackage.Literals.DATA_RECORD_VALUE__VALUE);
        IObservableValue valueObs = drValueObs.observeDetail(ObservableFactory.createClassFilter(getMasterObservable(), Device.class));
        ISWTObservableValue observableTarget = SWTObservables.observeText(text);

        dbc.bindValue(observableTarget, valueObs, null, null);
    }
}
