package com.quaterio.diagfw.application.view;

import com.jalsazo.measurement.presentation.bar.BarLine;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.commons.NavElementHelper;
import com.quaterio.diagfw.application.contribution.VciStatusContribution;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.impl.ProjectImpl;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.PlatformUI;

/**
 * View for showing the statistics tabs and graphs.
 */

public class StatisticsView extends AbstractViewPart {
	/** Obtaining handle to Logger */
	private static final Logger LOGGER = Logger.getLogger(StatisticsView.class
			.getName());

	/** Statistics view ID. */
	public static final String ID = "com.quaterio.diagfw.application.view.statistics"; //$NON-NLS-1$

	/** Observed value of ECM */
	IObservableValue ecmObservable = null;
	/** Observed value of Cluster */
	IObservableValue clusterObservable = null;
	/** Instance for class StatisticsRuntimeGraph */
	StatisticsRuntimeGraph runtimeGraph;
	/** Instance for class StatisticsMinMaxTab */
	StatisticsMinMaxTab minMaxTab;
	/** Instance for class StatisticsRPMGraph */
	StatisticsRPMGraph rpmGraph;
	/** Instance for class StatisticsLastMinuteTab */
	StatisticsLastMinuteTab lastMinuteTab;
	/** Instance for class StatisticsSpeedProfileGraph */
	StatisticsSpeedProfileGraph speedProfileGraph;
	/** Instance for class StatisticsCCKRacingTab */
	StatisticsCCKRacingTab cckRacing;
	/** Folder used for tabs */
	public static CTabFolder tabFolder=null;
	/*Boolean flag is used to show current view is activated or not */
	public static boolean isStatViewActivated=false;
	private Composite composite;

	/**
	 * Create the tab folder control
	 */
	@Override
	protected Control createContent(Composite parent) {
		long start = new Date().getTime();
		LOGGER.log(Level.FINE, new StringBuilder("START - creating UI for Statistics view ...").append(start).append("ms").toString()); //$NON-NLS-1$
		
		composite = parent;
		// Static, so other views can read the selected tab through getSelectionIndex(). It is
		// replaced each time this view is created. The folder is placed directly on parent, and
		// parent is what this method returns.
		tabFolder = new CTabFolder(composite, SWT.NONE);
		tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// A tab and its field are created only when its navigation filter is valid. Otherwise the
		// field stays null, which is why bind() and selectionChanged() check each field first.
		if (NavElementHelper.eINSTANCE.checkIfNavFilterIsValid("com.quaterio.diagfw.application.view.statistics.lastinstantsprofile")){
			CTabItem lastMinuteCTab = createTab(tabFolder, Messages.get().statisticsViewLastMinute);
			lastMinuteTab = new StatisticsLastMinuteTab();
			lastMinuteCTab.setControl(lastMinuteTab.createContent(tabFolder));
		}
		
		if (NavElementHelper.eINSTANCE.checkIfNavFilterIsValid("com.quaterio.diagfw.application.view.statistics.minmax")){
			CTabItem minMaxCTab = createTab(tabFolder, Messages.get().statisticsViewMinMax);
			minMaxTab = new StatisticsMinMaxTab();
			minMaxCTab.setControl(minMaxTab.createContent(tabFolder));
		}		
		if (NavElementHelper.eINSTANCE.checkIfNavFilterIsValid("com.quaterio.diagfw.application.view.rpmGraph")){
			CTabItem rpmGraphCTab = createTab(tabFolder,
					Messages.get().statisticsViewRevolutionsPerMinuteProfile);
			rpmGraph = new StatisticsRPMGraph();
			Control control = rpmGraph.createContent(tabFolder);
			rpmGraphCTab.setControl(control);
		}
		
		if (NavElementHelper.eINSTANCE.checkIfNavFilterIsValid("com.quaterio.diagfw.application.view.runtimeGraph")){
			CTabItem runtimeCTab = createTab(tabFolder, Messages.get().statisticsViewRuntime);
			runtimeGraph = new StatisticsRuntimeGraph();
			Control control = runtimeGraph.createContent(tabFolder);
			runtimeCTab.setControl(control);
		}
		
		if (NavElementHelper.eINSTANCE.checkIfNavFilterIsValid("com.quaterio.diagfw.application.view.statistics.speedprofileGraph")){
			CTabItem speedProfileCTab = createTab(tabFolder, Messages.get().statisticsViewSpeedProfile);
			speedProfileGraph = new StatisticsSpeedProfileGraph();
			Control control = speedProfileGraph.createContent(tabFolder);
			speedProfileCTab.setControl(control);
		}
		
		if (NavElementHelper.eINSTANCE.checkIfNavFilterIsValid("com.quaterio.diagfw.application.view.statistics.cckracingprofile")){
			CTabItem cckRacingCTab = createTab(tabFolder, Messages.get().cckRacingProfile);
			cckRacing = new StatisticsCCKRacingTab();
			cckRacingCTab.setControl(cckRacing.createContent(tabFolder));
		}
		
		
		// CTabFolder ignores an index that has no tab, so this is harmless when every filter is
		// off.
		tabFolder.setSelection(0);
		
		/* Set the last selected tab as default tab when user switch the statistics view */
		if(SummaryView.selectionIndex!=-1)
		tabFolder.setSelection(SummaryView.selectionIndex);		
		
		/*
		 * To reload bar lines in the runtime, RPM or speed profile graph when
		 * the user switches between the tabs
		 */
		tabFolder.addSelectionListener(new SelectionAdapter() {
			
			// Tabs are matched by their localized text. A tab with that text exists only if its
			// graph object was created, so only the inner graph needs the null check.
			public void widgetSelected(SelectionEvent e) {
				CTabItem item = tabFolder.getSelection();
			if (item.getText().equalsIgnoreCase(Messages.get().statisticsViewRuntime)) {
				if(runtimeGraph.runtimeGraph!=null)
				runtimeGraph.runtimeGraph.getBarGraph().reloadBarLines();
				
			} else if (item.getText().equalsIgnoreCase(Messages.get().statisticsViewRevolutionsPerMinuteProfile)) {
				if(rpmGraph.rpmGraph!=null)
				rpmGraph.rpmGraph.getBarGraph().reloadBarLines();
				
			} else if (item.getText().equalsIgnoreCase(Messages.get().statisticsViewSpeedProfile)) {
			   if(speedProfileGraph.speedProfileGraph!=null)
				speedProfileGraph.speedProfileGraph.getBarGraph().reloadBarLines();
			   
			}
				  
				// Applies to every tab, including ones whose bar lines were not reloaded.
				item.getControl().update();
				item.getControl().redraw();
			}
		});	
		
		long end = new Date().getTime();
		LOGGER.log(Level.FINE, new StringBuilder("END - creating UI for Statistics view...").append(end).append("ms").toString()); //$NON-NLS-1$
		// start and end are epoch milliseconds; only this difference is a duration.
		long totalTime = end - start;
		LOGGER.log(Level.FINE, new StringBuilder("SUM - creating UI for Statistics view... ").append(totalTime).append("ms").toString());	 //$NON-NLS-1$

		return composite;
	}

	/**
	 * Creates tab item.
	 * 
	 * @param tabs
	 *            CTabFolder
	 * @param tabText
	 *            String
	 * @return CTabItem
	 */
	private CTabItem createTab(CTabFolder tabs, String tabText) {
		CTabItem item = new CTabItem(tabs, SWT.NULL);
		item.setText(tabText);
		return item;
	}

	@Override
	public void bind() {
		// Only the table tabs are bound here; the graph tabs are not. An exception from one tab
		// skips binding of the tabs after it, in the order min/max, last minute, racing.
		LOGGER.log(LoggerUtils.START, "START - bind ..."); //$NON-NLS-1$
		try {
			if (minMaxTab != null) {
				minMaxTab.bind();
			}
			if (lastMinuteTab != null) {
				lastMinuteTab.bind();
			}
			if (cckRacing != null) {
				cckRacing.bind();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Marks the view as activated on a relevant selection change and resizes the table columns.
	 */
	@Override
	protected void selectionChanged(ISelection selection) {
		// The view is marked active only when all of these hold: the selection is not the project
		// itself, a file was loaded or the VCI selection changed, and this part is visible.
		if (selection != null
				&& !(((IStructuredSelection) selection).getFirstElement() instanceof ProjectImpl)
				&& (VciStatusContribution.isSelectionChanged || ProjectManagementView.isFileLoaded)
				&& getSite().getPage().isPartVisible(getViewSite().getPart())) {
			isStatViewActivated = true;
		}

		// Deferred to the UI thread after the current event, so the columns are resized once the
		// tables have been laid out for the new selection.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {

				if (minMaxTab != null) {
					TableView.columnResize(minMaxTab.tableViewerWidgetMinMax);
				}
				if (lastMinuteTab != null) {
					TableView.columnResize(lastMinuteTab.tableViewerWidgetLastMinute);
				}
			}
		});
	}

	/**
	 * Uses the first active VCI of the current project. If none is active, both observables keep
	 * their previous values, which start as null.
	 */
	protected void getObservbles() {
		// Observe the activeVci in the current project
		VCI activeVci = null;
		for (VCI vci : ProjectHandler.INSTANCE.getProject().getVcis()) {
			if (vci.isActive()) {
				activeVci = vci;
				break;
			}
		}
		// observe the ECM and Cluster inside the VCI
		if (activeVci != null) {
			// The patterns match any device name that contains these module names.
			ecmObservable = ObservableFactory.createDeviceObservable(
					".*EngineControlModule.*").observe(activeVci); //$NON-NLS-1$
			clusterObservable = ObservableFactory.createDeviceObservable(
					".*ClusterModule.*").observe(activeVci); //$NON-NLS-1$
		}
	}
    /**
     * Return index of selected tab.
     * @return int
     */
    public static int getSelectionIndex() {
        // Returns -1 until the view has been created.
        if (tabFolder != null) {
            return tabFolder.getSelectionIndex();
        }
        return -1;
    }
	/**
     * This setFocus() is overridden here to track the activated part
     */
	
	@Override
	public void setFocus() {
		/*Used this flag to refresh the view when user switch between perspectives or files in multiple file mode*/
		isStatViewActivated=true;
		/*make flag false..Because only one of cdid view /speed view can be visible at an time in summary perspective*/
		SummaryView.isCdidViewActivated=false;
		// Only one of the CDID, vehicle or statistics views counts as active in the summary
		// perspective, so the other flags are cleared.
		SummaryView.isVehicleTabActivated=false;
		/*Used this id to check where the cdid view menu is opened  */
		DiagnosticApplication.trackSummaryPerspectiveActiveId=PlatformUI.getWorkbench()
		.getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getId();
	}
	
	/**
	 * Refresh contents of Statistics view
	 */
	public void refresh(){
		// pack() sizes the composite first, then layout(true) re-lays out its children at the new
		// size.
		composite.pack();
		composite.layout(true);
	}
	
	
	/*Checks whether the summary perspective is the active perspective */
public static boolean checkIfOnSummaryPerspective() {
	// Looks only at the first workbench window, not at the active one.
	IPerspectiveDescriptor perspective = PlatformUI.getWorkbench().getWorkbenchWindows()[0].getActivePage().getPerspective();
	if(perspective.getId().equals("com.quaterio.diagfw.application.perspective.summary")) {
		return true;
	}	
	return false;
}
/**
 * Returns {@link StatisticsRuntimeGraph}
 * @return the runtime graph
 */
public StatisticsRuntimeGraph getRuntimeGraph()
{
	return runtimeGraph;
}
/**
 * Returns {@link StatisticsRPMGraph}
 * @return the RPM graph
 */
public StatisticsRPMGraph getRPMGraph()
{
	return rpmGraph;
}
/**
 * Adds an Integer or a Double value as a sample of the bar line; any other type or a null value
 * adds no sample.
 */
protected static void addSample(BarLine barLine, Object sampleValue) {
	if (sampleValue instanceof Integer) {
		barLine.addSample(((Integer) sampleValue).doubleValue());
	} else if (sampleValue instanceof Double) {
		barLine.addSample(((Double) sampleValue).doubleValue());
	}
}
}
