/*
 * Turns a composite into a file drop target so that a single dropped .buds2 file is loaded as the
 * project, and then rebuilds the workbench views for the summary, settings, functions and faults
 * areas. Before anything is read, the drop handler needs a current key from ProjectHandler and
 * refuses the drop while a scan or flash is running. After validation it removes the project's
 * virtual VCIs, switches the shared diagnostic API to file mode and runs LoadProjectHandler. The
 * view methods share one pattern: read the last navigation selection, keep the children whose
 * filters are valid, open those views, reset the perspective, and re-show the tracked view and the
 * topology view. Shared state lives in static fields of DiagnosticApplication, ProjectHandler,
 * ScanAction, FlashJob and Presets3View.
 */
package com.quaterio.diagfw.application.view.utils;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.handler.FlashJob;
import com.quaterio.diagfw.application.handler.LoadProjectHandler;
import com.quaterio.diagfw.application.handler.scan.ScanAction;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.preferences.PreferencesManager;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.Presets3View;
import com.quaterio.diagfw.application.view.ProjectManagementView;
import com.quaterio.diagfw.application.view.SummaryView;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.otx.utils.ExecutionModeEnum;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.VirtualVCI;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.license.exception.InvalidLoginException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public enum DragAndDropListener {

	INSTANCE; // This implementation is enough to make it singleton 
	private static final Logger LOGGER= Logger.getLogger(DragAndDropListener.class.getName());
	

	/**
	 * One of the five summary child view IDs that addSummaryViews will open.
	 */
	private static final String CDID_ID = "com.quaterio.diagfw.application.view.cdid";

	/**
	 * SWT allows only one DropTarget per control, so a second call for the same composite fails in
	 * the DropTarget constructor.
	 */
	public void supportDragAndDrop(Composite parent)
	{
		//Supported drop operations
		int operations = DND.DROP_COPY | DND.DROP_MOVE;
		//Add support  file transfer
		Transfer[] transferTypes = new Transfer[] { FileTransfer.getInstance()};
		DropTarget dropTarget = new DropTarget(parent, operations);
		dropTarget.setTransfer(transferTypes);
		dropTarget.addDropListener(new DropTargetAdapter() {
			// Runs on the UI thread when the user releases the drag, so project loading and every
			// dialog below happen synchronously inside this callback. Setting event.detail to
			// DND.DROP_NONE tells the drag source that nothing was copied or moved.
			public void drop(DropTargetEvent event) {
				// Without a current key the handler only shows the canNotOpenBudsFile error, and
				// no dropped data is read.
				if (ProjectHandler.getCurrentkey()!=null) {
			        
			       
			        LOGGER.log(Level.INFO, "*****Drag and drop action****");
			        // The start time feeds the total duration that is logged on the rejection
			        // paths and after each loaded file.
			        long dragNDropStartTime = System.currentTimeMillis();
					LOGGER.log(Level.INFO,"Drag and drop operation strated -> "+dragNDropStartTime);
					// A null scan instance skips this check, and only the flash and file checks in
					// validate remain.
					ScanAction instance = ScanAction.eInstance;
					if(instance!=null)
					{
						boolean isScanInProgress = instance.isScanInProgress();
						if(isScanInProgress) {
							// The handler returns before event.data is read, so a drop made during
							// a scan never touches the project.
							event.detail =DND.DROP_NONE;
							LOGGER.log(Level.INFO,"Drag and drop operation failed due to scanning in progress");
							long dragNDropEndTime = System.currentTimeMillis();
							LOGGER.log(Level.INFO,"Drag and drop operation finished -> "+dragNDropEndTime);
					        LOGGER.log(Level.INFO,"Drag and drop operation total time -> "+(dragNDropEndTime-dragNDropStartTime));
							return;
						}
					}
					// Only FileTransfer data is handled; for any other data type the callback ends
					// without loading anything and without a timing log.
					if (FileTransfer.getInstance().isSupportedType(event.currentDataType)) {
							    	
								    String[] files = (String[]) event.data;
									// Despite the variable name, the result means the drop was
									// accepted. It is false for null data, a running flash, more
									// than one path, a path that is not a file, or a non-buds2
									// extension.
									boolean flashJob = validate(event, files);
						
										if(!flashJob) {
											long dragNDropEndTime = System.currentTimeMillis();
											LOGGER.log(Level.INFO,"Drag and drop operation finished -> "+dragNDropEndTime);
									        LOGGER.log(Level.INFO,"Drag and drop operation total time -> "+(dragNDropEndTime-dragNDropStartTime));
											return;
										}
										// Removal works on ProjectHandler's project as it stands
										// before the load, so its virtual VCIs are gone before the
										// new file is read.
										removeLocalFiles();
										final IDiagnosticAPI_BRP diagnosticApi = IDiagnosticAPI_BRP.INSTANCE;
										// FILE execution mode is set on the shared API singleton
										// before loading and is not restored by this method.
										diagnosticApi.setExecutionMode(ExecutionModeEnum.FILE);
									
									  // validate accepts exactly one path, so this loop runs once.
									  for (int i = 0; i < files.length; i++) {
										LoadProjectHandler loadProjectHandler;
										try {	
										LOGGER.log(Level.INFO,files[i]+" is dropped in the application!!");
										loadProjectHandler = new LoadProjectHandler(files[i]);
										// A fresh ExecutionEvent is passed together with the
										// "unitgroup" preference string.
										loadProjectHandler.execute(new ExecutionEvent(),PreferencesManager.INSTANCE.getPreferenceStore().getString("unitgroup"));
										LOGGER.log(Level.INFO,files[i]+" is dropped in the application!!");
									
										// The views are refreshed in order: summary, settings,
										// functions, faults. Each one re-reads the navigation
										// selection, and addFaultsView resets the perspective last
										// in every case.
										DragAndDropListener.INSTANCE.addSummaryViews();
										addSettingsViews();
										addFunctionsView();
										addFaultsView();
										// isDefaultCalculationRequired is false only while
										// createSortedTabs rebuilds the preset tabs, and is set
										// back to true afterwards. An unchecked exception from
										// createSortedTabs would leave it false.
										Presets3View.destroyTabsForPreset();
										ProjectHandler.isDefaultCalculationRequired = false;
										Presets3View.createSortedTabs();
										ProjectHandler.isDefaultCalculationRequired = true;
										ProjectManagementView.closeReport();

									} catch (ExecutionException e) {
										// Because the view refresh steps sit inside the same try,
										// a load failure skips them and shows only the generic
										// projectLoadingError dialog.
										MessageDialog.openError(null,Messages.get().error, Messages.get().projectLoadingError);
									} catch (InvalidLoginException e) {
										// A login failure is only logged; the user sees no dialog.
										LOGGER.log(LoggerUtils.ERROR, "Error while loading project...",
												e);
									}finally {
										// Runs for each file whether loading succeeded or threw,
										// so the end time is logged once per dropped file.
										long dragNDropEndTime = System.currentTimeMillis();
										LOGGER.log(Level.INFO,"Drag and drop operation finished -> "+dragNDropEndTime);
								        LOGGER.log(Level.INFO,"Drag and drop operation total time -> "+(dragNDropEndTime-dragNDropStartTime));
									}

			
			}
				}
	}else
	{
			   MessageDialog.openError(null,"Error", Messages.get().canNotOpenBudsFile);
	}

		}

		});
	}
	/**
	 * The checks run in order: null data, flashing, path count, is-a-file, extension. Null data
	 * returns false without setting DROP_NONE. A running flash is rejected with only a log line.
	 * The last three checks also show an error dialog. Example: dropping a.buds2 and b.buds2 fails
	 * on length 2 with cannotDropMultipleFiles.
	 */
	private boolean validate(DropTargetEvent event, String[] files) {	
		if( files == null )
		{
			return false;
		}
	if(FlashJob.isFlashing) {
		event.detail = DND.DROP_NONE;
		LOGGER.log(Level.INFO,"Drag and drop operation failed due to flashing in progress");
        return false;
	
	    }
		if(files.length != 1) {	 
		event.detail = DND.DROP_NONE;
		LOGGER.log(Level.INFO,"Drag and drop operation failed due to multiple files selected");
        MessageDialog.openError(null,Messages.get().aboutTitle, Messages.get().cannotDropMultipleFiles);
        return false;
		}
        

		
			// toFile consults the real file system, so a directory named x.buds2 fails here before
			// the extension test is reached.
			Path path=new Path(files[0]);
			//Check whether the given path is File object or not
			if (!path.toFile().isFile()) {
				event.detail = DND.DROP_NONE;
				LOGGER.log(Level.INFO,"Drag and drop operation failed due to selected element is not of type file object");
                MessageDialog.openError(null, Messages.get().aboutTitle, Messages.get().pleaseDropBuds2File);
                return false;
			}
			//Check file extension
			if (!"buds2".equals(path.getFileExtension())) {
				event.detail = DND.DROP_NONE;
				LOGGER.log(Level.INFO,"Drag and drop operation failed due to selected file is not of buds2 extension");
                MessageDialog.openError(null, Messages.get().aboutTitle, Messages.get().pleaseDropBuds2File);
                return false;
			}
		return true;
	}
	/**
	 * Copies the project's VirtualVCI entries into a new list, so removeLocalFiles can remove them
	 * from the project's own EList while it iterates the copy. getProject() is dereferenced
	 * directly, so the project must already be set.
	 */
	private List<VCI> getFiles() {
		List<VCI> vcis=new ArrayList<>();
		EList<VCI> vcis2 = ProjectHandler.INSTANCE.getProject().getVcis();
		for (VCI vci : vcis2) { 
			if (vci instanceof VirtualVCI) {
				vcis.add(vci);
			}
		}
		return vcis;
	}
	/**
	 * For each virtual VCI, it detaches the VCI from the project, removes its delegate's resource
	 * from that resource set when one is attached, and drops the globalMap entry keyed by the VCI
	 * type.
	 */
	private void removeLocalFiles() {
		Project project = ProjectHandler.INSTANCE.getProject();
		List<VCI> vcis = getFiles();
		if (project != null) {
			for (VCI vci : vcis) {
				if ( vci != null) {
					project.getVcis().remove(vci);
					// The cast holds because getFiles returns only VirtualVCI instances.
					Resource eResource = ((VirtualVCI)vci).getDelegate().eResource();
					if (eResource != null ) {
						eResource.getResourceSet().getResources().remove(eResource);
					}
					ProjectHandler.INSTANCE.globalMap.remove(vci.getType());
				}
			}
		}
	}
	
	/**
	 * Acts only when the last navigation selection refers to the summary perspective. Of its
	 * children whose filters are valid, it opens at most five known view IDs; vciConnection is
	 * opened only if some VCI is active. isFirstTime is cleared whenever this branch runs, even if
	 * no view was opened.
	 */
	public void addSummaryViews() {
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		final IWorkbenchPage activePage = window.getActivePage();
		String trackPerspectiveActiveId = DiagnosticApplication.trackSummaryPerspectiveActiveId;
		// Falls back to the summary view when nothing is tracked or when the vehicle tab is
		// active. Example: tracked health view plus an active vehicle tab leads to the summary
		// view being re-shown.
		if (trackPerspectiveActiveId.equals("") || SummaryView.isVehicleTabActivated)
			trackPerspectiveActiveId = "com.quaterio.diagfw.application.view.summary";
		NavElement[] selections = NavigationSelectionProvider.INSTANCE.getSelection();
		// The last element of the selection array is used, so the array must be non-empty.
		NavElement selection = selections[selections.length-1];
		List<String> extractView = new ArrayList<String>();
	
		if (selection != null && selection.getReferenceId() != null
				&& selection.getReferenceId().equalsIgnoreCase("com.quaterio.diagfw.application.perspective.summary")) {

			EList<NavElement> children = selection.getChildren();
			for (NavElement navElement : children) {
				// A child without a filter is always kept; a child with a filter is skipped when
				// the filter is invalid.
				if(navElement.getFilter()!=null) {					
					if(!(navElement.getFilter())
							.isValid())
						continue;
				}				
			
				String viewId = navElement.getReferenceId();
				// Searches for the first active VCI; if none exists, the vciConnection child is
				// left out.
				if(viewId != null && viewId.equalsIgnoreCase("com.quaterio.diagfw.application.view.vciConnection"))
				{
					VCI vci = null;
					EList<VCI> vcis = ProjectHandler.INSTANCE.getProject().getVcis();
					for (VCI vci1 : vcis) {
						if (vci1.isActive()) {
							vci = vci1;
							break;
						}
					}
					if (vci == null) {
						continue;
					}
				}
				// Children with any other reference ID are ignored here, unlike in the settings
				// and functions methods.
				if(viewId != null && (viewId.equals("com.quaterio.diagfw.application.view.summary")
						|| viewId.equals("com.quaterio.diagfw.application.view.health")
						|| viewId.equals("com.quaterio.diagfw.application.view.statistics")
						|| viewId.equals(CDID_ID)
						||viewId.equals("com.quaterio.diagfw.application.view.vciConnection"))) {
					extractView.add(viewId);
				}
			}	
		
			for (Iterator iterator = extractView.iterator(); iterator.hasNext();) {
				String viewId = (String) iterator.next();
				try {
					// Each view is opened in its own try, so a PartInitException on one view is
					// logged and the remaining views still open.
					activePage.showView(viewId);
				} catch (PartInitException e) {
					LOGGER.log(LoggerUtils.ERROR, "Failed to add views to Summary Perspective", e);
				}
			}
				
			if(!extractView.isEmpty()){
				try {
					// After the reset, the tracked view is brought back only if it was one of the
					// views just opened. The topology view is shown last and, under showView's
					// default activation, ends up as the active part.
					activePage.resetPerspective();
					if(extractView.contains(trackPerspectiveActiveId)){
						activePage.showView(trackPerspectiveActiveId);
					}
					activePage.showView("com.quaterio.diagfw.application.view.topology");
				} catch (PartInitException e) {
					LOGGER.log(LoggerUtils.ERROR, "Failed to reset summary Perspective", e);
				}
			}
			DiagnosticApplication.isFirstTime=false;
		}	
	}
	/**
	 * Uses the same pattern for the settings perspective, with three extra steps: hide the
	 * injector coefficient view, keep one of the two logistic programming views, and keep one of
	 * the two cluster variant coding views.
	 */
	public void addSettingsViews() {
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		final IWorkbenchPage activePage = window.getActivePage();
		String trackPerspectiveActiveId = DiagnosticApplication.trackSettingPerspectiveActiveId;
		
		if(trackPerspectiveActiveId.equals("")) {
			trackPerspectiveActiveId = "com.quaterio.diagfw.application.view.initialization";
		}
		// This hide runs whatever the navigation selection is, even when the settings branch below
		// is skipped.
		IViewPart inactiveView = activePage.findView("com.quaterio.diagfw.application.view.injectorcoefficient");
		if (inactiveView != null) {
			activePage.hideView(activePage.findView("com.quaterio.diagfw.application.view.injectorcoefficient")); 
		}
		
		NavElement[] selections = NavigationSelectionProvider.INSTANCE.getSelection();
		NavElement selection = selections[selections.length-1];
		List<String> extractViewId = new ArrayList<String>();
		if (selection != null && selection.getReferenceId() != null
				&& selection.getReferenceId().equalsIgnoreCase("com.quaterio.diagfw.application.perspective.settingperspective")) {

			EList<NavElement> children = selection.getChildren();
			for (NavElement navElement : children) {
				if(navElement.getFilter()!=null) {					
					if(!(navElement.getFilter())
							.isValid())
						continue;
				}
				String viewId = navElement.getReferenceId();				
				// Every child with a valid filter is taken here, with no check against a fixed
				// list of IDs.
				extractViewId.add(viewId);
			}
			
			// Only one logistic programming view stays: the formatted one when LP3 textual data
			// exists, otherwise the raw one.
			if (isDataRecordProperlyCreatedForLP3()){
				extractViewId.remove("com.quaterio.diagfw.application.view.logisticProgramingRaw");
			}else{
				extractViewId.remove("com.quaterio.diagfw.application.view.logisticPrograming");
			}
			
			// When the 1A-service node exists, its filter decides which cluster coding view
			// remains; the other view is dropped from the list and hidden if it is open. When the
			// node is absent, both views stay.
			NavElement clusterVariantCodingNode = NavigationSelectionProvider.INSTANCE.findNavElementById("com.quaterio.diagfw.application.view.clusterVariantCodingWith1AService");
			if(clusterVariantCodingNode != null){
				if(clusterVariantCodingNode.getFilter().isValid()){
					extractViewId.remove("com.quaterio.diagfw.application.view.clusterVariantCoding");
					activePage.hideView(activePage.findView("com.quaterio.diagfw.application.view.clusterVariantCodingWith1AService")); 
				}
				else{
					extractViewId.remove("com.quaterio.diagfw.application.view.clusterVariantCodingWith1AService");
					activePage.hideView(activePage.findView("com.quaterio.diagfw.application.view.clusterVariantCoding")); 
				}
			}
		
			for (Iterator<String> iterator = extractViewId.iterator(); iterator.hasNext();) {
				String viewId = (String) iterator.next();
				try {
					activePage.showView(viewId);
				} catch (PartInitException e) {
					LOGGER.log(LoggerUtils.ERROR, "Failed to add views to Summary Perspective", e);
				}
			}
			
			if(!extractViewId.isEmpty()){
				try {
					activePage.resetPerspective();
					if(extractViewId.contains(trackPerspectiveActiveId)){
						activePage.showView(trackPerspectiveActiveId);
					}
					activePage.showView("com.quaterio.diagfw.application.view.topology");
				} catch (PartInitException e) {
					LOGGER.log(LoggerUtils.ERROR, "Failed to reset summary Perspective", e);
				}
			}
		}	
		
	}
	
	/**
	 * Applies the same open, reset and re-show sequence to the tabbed perspective's valid
	 * children, with no extra view selection.
	 */
	public void addFunctionsView() {
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		final IWorkbenchPage activePage = window.getActivePage();
		// This reads the same tracked field as addSettingsViews, so a tracked settings view is
		// re-shown here only if it is also a child of the tabbed node.
		String trackPerspectiveActiveId = DiagnosticApplication.trackSettingPerspectiveActiveId;
		
		if(trackPerspectiveActiveId.equals("")) {
			trackPerspectiveActiveId = "com.quaterio.diagfw.application.view.functions";
		}
		
		NavElement[] selections = NavigationSelectionProvider.INSTANCE.getSelection();
		NavElement selection = selections[selections.length-1];
		List<String> extractViewId = new ArrayList<String>();
		if (selection != null && selection.getReferenceId() != null
				&& selection.getReferenceId().equalsIgnoreCase("com.quaterio.diagfw.application.perspective.tabbedperspective")) {

			EList<NavElement> children = selection.getChildren();
			for (NavElement navElement : children) {
				if(navElement.getFilter()!=null) {					
					if(!(navElement.getFilter())
							.isValid())
						continue;
				}
				String viewId = navElement.getReferenceId();				
				extractViewId.add(viewId);
			}
		
		
			for (Iterator<String> iterator = extractViewId.iterator(); iterator.hasNext();) {
				String viewId = (String) iterator.next();
				try {
					activePage.showView(viewId);
				} catch (PartInitException e) {
					LOGGER.log(LoggerUtils.ERROR, "Failed to add views to Summary Perspective", e);
				}
			}
				if(!extractViewId.isEmpty()){
				try {
					activePage.resetPerspective();
					if(extractViewId.contains(trackPerspectiveActiveId)){
						activePage.showView(trackPerspectiveActiveId);
					}
					activePage.showView("com.quaterio.diagfw.application.view.topology");
				} catch (PartInitException e) {
					LOGGER.log(LoggerUtils.ERROR, "Failed to reset summary Perspective", e);
				}
			}
		}	
			
	}
	
	/**
	 * Does not consult the navigation selection. The perspective is reset every time, and the
	 * tracked faults view and the topology view are shown only when a faults view ID has been
	 * tracked.
	 */
	public void addFaultsView() {
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		final IWorkbenchPage activePage = window.getActivePage();
		String viewId = DiagnosticApplication.trackFaultsViewActiveId;
		activePage.resetPerspective();
		try {
			if(viewId != null && !viewId.isEmpty()){
				activePage.showView(viewId);
				activePage.showView("com.quaterio.diagfw.application.view.topology");
			}
		} catch (PartInitException e) {
			LOGGER.log(LoggerUtils.ERROR, "Failed to reset inactive faults view", e);
		}			
	}


	/**
	 * Uses the first active VCI and reads its EngineControlModule "Logistic Programming 3" record,
	 * falling back to the device identification 2 observable when the first read gives null. It
	 * returns true only for a composite value with a child composite named
	 * PA_LogisticProgramming3Textual, matched case-insensitively, that has at least one child. No
	 * active VCI, a null or non-composite value, or a missing or empty textual child all give
	 * false.
	 */
	private boolean isDataRecordProperlyCreatedForLP3(){
		VCI vci = null;
		EList<VCI> vcis = ProjectHandler.INSTANCE.getProject().getVcis();
		for (VCI vci1 : vcis) {
			if (vci1.isActive()) {
				vci = vci1;
				break;
			}
		}
		if (vci != null) {
			final IObservableValue engineControlModuleObservableValue = 
					ObservableFactory.createDeviceObservable(".*EngineControlModule.*").observe(vci);
			IObservableValue dataRecordValueObservable = 
					ObservableFactory.createDataRecordObservable("Logistic Programming 3").onDevice(".*EngineControlModule.*").value(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE).observeDetail(engineControlModuleObservableValue);
			if (dataRecordValueObservable.getValue()==null){
				dataRecordValueObservable = 
						ObservableFactory.createDeviceIdentification2Observable("Logistic Programming 3").onDevice(".*EngineControlModule.*").value(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE).observeDetail(engineControlModuleObservableValue);
			}
			Object dataRecordObj = dataRecordValueObservable.getValue();
			if (dataRecordObj instanceof CompositeDataRecordValue) {
				CompositeDataRecordValue compositeObj = (CompositeDataRecordValue) dataRecordObj;
				EList<DataRecordValue> dataRecordValuesToDisplay = null;
				EList<DataRecordValue> dataRecordLevel2 = compositeObj.getChildren();
				// The first matching textual child ends the search.
				for (DataRecordValue<?> dataRecordLevel2Obj : dataRecordLevel2) {
					if (dataRecordLevel2Obj instanceof CompositeDataRecordValue) {
						if (dataRecordLevel2Obj.getName().equalsIgnoreCase("PA_LogisticProgramming3Textual")) {
							CompositeDataRecordValue compositeObjForTextual = (CompositeDataRecordValue) dataRecordLevel2Obj;
							dataRecordValuesToDisplay = compositeObjForTextual.getChildren();	
							break;
						}
					}
				}
				if (dataRecordValuesToDisplay == null || dataRecordValuesToDisplay.isEmpty()){			
					return false;	
				}
				else{
					return true;
				}
			}
		}
		return false;
	}
	
}
