package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.databinding.FilteredObservableValue;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.contribution.VciStatusContribution;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.handler.TesterPresentHandler;
import com.quaterio.diagfw.application.handler.scan.ScanAction;
import com.quaterio.diagfw.application.preferences.UnitPreferencePage;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.Vehicle;
import com.quaterio.diagfw.model.core.impl.ProjectImpl;
import com.quaterio.diagfw.model.core.impl.VirtualVCIImpl;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * View for showing VehicleTab / EcuIdentTab.
 */

public class SummaryView extends AbstractViewPart {
    /** View ID. */
    public static final String ID = "com.quaterio.diagfw.application.view.summary"; //$NON-NLS-1$
    /** Logger for the class. */
    private static final Logger LOGGER = Logger.getLogger(SummaryView.class.getName());
    /** Filtered observable value. */
    static FilteredObservableValue vciVehicleObs;
    /** Vehicle tab. */
    private VehicleTab vehicleTab;
    /** Ecu Identification tab. */
    private EcuIdentTab ecuIdentTab;
    /** Stack layout. */
    private StackLayout stackLayout;
    /** Composite object. */
    private Composite composite;
    /** Selected tab index. */
    public static int selectionIndex = -1;
    /** CDID view ID. */
    public static final String CDID_ID="com.quaterio.diagfw.application.view.cdid"; //$NON-NLS-1$
    /** CDID view ReadOnly ID. */
    public static final String CDID_ID_RO="com.quaterio.diagfw.application.view.cdidReadOnly"; //$NON-NLS-1$
    /** Flag is used to show current view is activated or not */
    public static boolean isCdidViewActivated=false;
    /** IWorkbenchPage object. */
    IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    /** Flag is used to show whether the vehicle tab is activated */
    public static boolean isVehicleTabActivated=false;
    /**
     * Creates composite part of Summary view.
     * @param parent Composite
     * @return Control
     */
    @Override
    protected Control createContent(Composite parent) {
		// The page is captured when this view object is built, from the window that is active at
		// that time.
		long start = new Date().getTime();
		LOGGER.log(Level.FINE, new StringBuilder("START - creating UI for Summary view: ").append(start).append("ms").toString()); //$NON-NLS-1$
    	 
        // A StackLayout shows only one tab at a time, through topControl. Both tabs are built
        // here, and selectionChanged picks which one to show.
        composite = new Composite(parent,  SWT.NONE);
        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        stackLayout = new StackLayout();
        composite.setLayout(stackLayout);
        vehicleTab = new VehicleTab(composite, SWT.NONE,
        		dbc, ObservableFactory.createClassFilter(getMasterObservable(), VCI.class));
        ecuIdentTab = new EcuIdentTab(composite, SWT.NONE,
            	dbc, ObservableFactory.createClassFilter(getMasterObservable(), Device.class));
   	 
        long end = new Date().getTime();
        LOGGER.log(Level.FINE, new StringBuilder("END - creating UI for Summary view. ").append(end).append("ms").toString()); //$NON-NLS-1$
        long totalTime = end - start;
        LOGGER.log(Level.FINE, new StringBuilder("SUM - creating UI for Summary view. ").append(totalTime).append("ms").toString());	 //$NON-NLS-1$
 
        return composite;
    }


    /**
     * Tracks the selection change and shows the tab matching the project tree selection.
     * @param selection ISelection
     */
    @Override
    protected void selectionChanged(ISelection selection) {
        // The views are rebuilt only when all of these hold: a file was loaded or the VCI
        // selection changed, no file is closed, the selection is not the project, and the summary
        // perspective is active. A non-virtual VCI also needs a non-empty ECM list.
        if ((ProjectManagementView.isFileLoaded||VciStatusContribution.isSelectionChanged)&&!ProjectManagementView.isFileClosed &&selection!=null&&!(((IStructuredSelection)selection).getFirstElement() instanceof ProjectImpl)&& PlatformUI.getWorkbench().getActiveWorkbenchWindow()
        .getActivePage().getPerspective().getId().equalsIgnoreCase("com.quaterio.diagfw.application.perspective.summary") && ((!(((IStructuredSelection)selection).getFirstElement() instanceof VirtualVCIImpl)&&!TesterPresentHandler.EINSTANCE.getEcm().isEmpty() )||((IStructuredSelection)selection).getFirstElement() instanceof VirtualVCIImpl) )  {
           

            imBusy(true);
            // Read before the statistics view is hidden, so the recreated view can restore this
            // tab in its createContent.
            selectionIndex = StatisticsView.getSelectionIndex();
            
            /*Recreate the Statistics view after a unit change in file mode */
            if(UnitPreferencePage.isUnitChangeInFileMode){
                
                // VIEW_CREATE rebuilds the view with the new units without bringing it to front.
                // It is activated afterwards only if it was the active one.
                IViewPart view = page.findView(StatisticsView.ID);
                if (view != null) {
                    page.hideView(view);
                    try {
                        page.showView(StatisticsView.ID, null, IWorkbenchPage.VIEW_CREATE);
                    } catch (PartInitException e) {
                        LOGGER.warning(e.getLocalizedMessage());
                    }
                }
                if (StatisticsView.isStatViewActivated) {
                    try {
                        page.showView(StatisticsView.ID, null, IWorkbenchPage.VIEW_ACTIVATE);
                    } catch (PartInitException e) {
                        LOGGER.warning(e.getLocalizedMessage());
                    }
                }
            }
            
            CDIDViewRefresh(page);
            // The flags are cleared so the next selection does not rebuild the views again.
            ProjectManagementView.isFileLoaded=false;
            VciStatusContribution.isSelectionChanged=false;
            UnitPreferencePage.isUnitChangeInFileMode=false;
            
            imBusy(false);
        }
        
        
        // Runs for every structured selection, even when the block above was skipped. An empty
        // selection shows the vehicle tab.
        if (selection instanceof IStructuredSelection) {
            Object selected = ((IStructuredSelection) selection).getFirstElement();
            if (selected != null) {
                if (selected instanceof Device) {
                    stackLayout.topControl = ecuIdentTab;
                    ecuIdentTab.refresh();	
                } else if (selected instanceof Project || selected instanceof VCI || selected instanceof Vehicle) {
                    activateVehicleTab();
                }
                // A new topControl only shows after a layout. Other element types keep the current
                // tab.
                composite.layout(true);
            } else {
                activateVehicleTab();
            }
        }
    }
    
    /**
     * Set active control in summary perspective to VehicleTab
     */
    public void activateVehicleTab() {
    	// Null before createContent has run.
    	if (vehicleTab != null) {
    		stackLayout.topControl = vehicleTab;
    		vehicleTab.refresh();
    	}    	
    }
    
    /**
     * This method is used to update the CDID view between perspectives create and active state
     * @param page IWorkbenchPage
     */
    public void CDIDViewRefresh(IWorkbenchPage page){
    	// The editable and read-only CDID views are rebuilt the same way. Each is brought to front
    	// only if the CDID view was the active part.
    	IViewPart view = page.findView(CDID_ID);
        if (view != null) {
            page.hideView(view);
            try {
                page.showView(CDID_ID, null, IWorkbenchPage.VIEW_CREATE);
            } catch (PartInitException e) {
                LOGGER.warning(e.getLocalizedMessage());
            }
            if(isCdidViewActivated){
         	   try {
					page.showView(CDID_ID, null, IWorkbenchPage.VIEW_ACTIVATE);
				} catch (PartInitException e) {
					LOGGER.warning(e.getLocalizedMessage());
				}
            }
        }
     view = page.findView(CDID_ID_RO);
 	    if (view != null) {
 	    	page.hideView(view);
 	        try {
 	        	page.showView(CDID_ID_RO, null, IWorkbenchPage.VIEW_CREATE);
 	        } catch (PartInitException e) {
 	            LOGGER.warning(e.getLocalizedMessage());
 	        }
 	     if(isCdidViewActivated){
 	     	   try {
 	     		  page.showView(CDID_ID_RO, null, IWorkbenchPage.VIEW_ACTIVATE);
 					} catch (PartInitException e) {
 						LOGGER.warning(e.getLocalizedMessage());
 					}
 	     	  }
 	    }
}
    
    @Override
    public void bind() {
        // Both tabs are bound before the base class binding runs.
        ecuIdentTab.bind();
        vehicleTab.bind();
        super.bind();
    }

    /**
     * To display the busy icon (true)
     * @param flag boolean
     */
    public static void imBusy(final boolean flag) {
        // syncExec blocks the caller until the cursor is set. If no shell is active, the exception
        // is caught and printed, and the cursor is left unchanged.
        Display.getDefault().syncExec(new Runnable() {            
            @Override
            public void run() {
                try {
                    Shell addMessageShell = Display.getDefault().getActiveShell();
                    if (flag) {
                        Cursor waitCursor = Display.getDefault().getSystemCursor(SWT.CURSOR_WAIT);
                        addMessageShell.setCursor(waitCursor);
                    } else {
                        addMessageShell.setCursor(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * This setFocus() is overridden here to track the activated part
     */
    @Override
    public void setFocus() {
    	// Cleared first, so the CDID views below are recreated but not activated.
    	SummaryView.isCdidViewActivated=false;
        CDIDViewRefresh(page);
        vehicleTab.refresh();
        /*make flag false..Because only one of speed view /stat view can be visible at an time in summary perspective*/
    	StatisticsView.isStatViewActivated=false;
    	/*Used this id to check where the cdid view menu is opened  */
    	DiagnosticApplication.trackSummaryPerspectiveActiveId=PlatformUI.getWorkbench()
    	        .getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getId();
        
    }

	/**
	 * Refresh contents of Summary view.
	 */
    public void refresh() {
		// The StackLayout may show EcuIdentTab, so the VehicleTab is activated again when required.
		if (ScanAction.isVehicleTabActivationRequired) {
			// The flag is reset so the vehicle tab is forced only once per scan.
			activateVehicleTab();
			ScanAction.isVehicleTabActivationRequired = false;
		} else {
			if (vehicleTab != null) {
				vehicleTab.refresh();
			}
		}
		/* Refresh CDID view*/
		CDIDViewRefresh(page);	
		
		// reskin reapplies styling to all descendants before they are sized and laid out.
		composite.reskin(SWT.ALL);
       composite.pack();
       composite.layout(true);
    }
}
