/*
 * Builds the injector coefficient view as a tab folder whose MAG and PTO tabs are created only
 * when their navigation filters pass, then forwards binding and column resizing to whichever tabs
 * exist. Construction picks the project's first active VCI and observes its ETEC engine module.
 * createContent must run before bind, because bind and selectionChanged skip tabs that are still
 * null.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.commons.NavElementHelper;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class InjectorCoefficientsView extends AbstractViewPart {

	private static final Logger LOGGER = Logger
            .getLogger(InjectorCoefficientsView.class.getName());
	
	// First active VCI of the project, observed for the ECM device.
	VCI activeVci = null;

	public static final String ID = "com.quaterio.diagfw.application.view.injectorcoefficient"; //$NON-NLS-1$
	/**
	 * Device observable built in the constructor; it is assigned whether or not an active VCI was
	 * found.
	 */
	IObservableValue ecmObservable = null;
	
	/**
	 * The four tab fields stay null unless createContent built them, which is why every caller
	 * checks them for null.
	 */
	MagIndividuallyTab magIndividuallyTab;
	
	PtoIndividuallyTab ptoIndividuallyTab;
	
	MagCoefficientsFromFileTab magCoefficientsFromFileTab;
	
	PtoCoefficientsFromFileTab ptoCoefficientsFromFileTab; 

	
	public InjectorCoefficientsView() {
		// Scans in project order and stops at the first active VCI; with no active VCI, activeVci
		// stays null and is passed to observe as is.
		for (VCI vci : ProjectHandler.INSTANCE.getProject().getVcis()) {
			if (vci.isActive()) {
				this.activeVci = vci;
				break;
			}
		}
		// The pattern matches any device name containing EngineControlModuleETEC, the same pattern
		// the individually tabs receive.
		ecmObservable = ObservableFactory.createDeviceObservable(".*" + "EngineControlModuleETEC" + ".*").observe(activeVci);
	}

	/**
	 * Create contents of the view part.
	 * 
	 * @param parent
	 */
	@Override
	protected Control createContent(Composite parent) {
		
		LOGGER.log(LoggerUtils.START, "START - creating view for Injector Coefficients ..."); //$NON-NLS-1$

		CTabFolder tabFolder = new CTabFolder(parent, SWT.NONE);
		tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// The From File group appears only if the filter for the ID plus fromfile passes; it holds
		// its own nested tab folder with one MAG tab and one PTO tab.
		if(NavElementHelper.eINSTANCE.checkIfNavFilterIsValid(ID + "fromfile")){
			CTabItem tbtmNewItem = new CTabItem(tabFolder, SWT.NONE);
			tbtmNewItem.setText(Messages.get().fromFile);
			
			CTabFolder tabFolderFromFile = new CTabFolder(tabFolder, SWT.BORDER);
			tbtmNewItem.setControl(tabFolderFromFile);
			tabFolderFromFile.setSelectionBackground(Display.getCurrent().getSystemColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT));
			
			CTabItem magFromFileCTab = createTab(tabFolderFromFile, Messages.get().mag);
			String magProgrammedValueID = "setMag"; // Command Method
			String magProgrammedValueFilter = "PA_Mag";
			String magRowDataID = "MAGCoefficient";
	
			// Both from-file tabs match the broader EngineControlModule pattern and read the same
			// two serial number parameters; they differ only in title, command method, parameter
			// filter and row ID.
			magCoefficientsFromFileTab = new MagCoefficientsFromFileTab(".*EngineControlModule.*",
					Messages.get().magInjectorSerialNumber, "Cylinder MAG Coefficients", "PA_InjectorSerialNumber1Raw",
					"PA_InjectorSerialNumber2Raw", magProgrammedValueID, magProgrammedValueFilter, magRowDataID);
			magFromFileCTab.setControl(magCoefficientsFromFileTab.createContent(tabFolderFromFile));
	
			CTabItem ptoFromFileCTab = createTab(tabFolderFromFile, Messages.get().pto);
			String ptoProgrammedValueID = "setPto"; // Command Method
			String ptoProgrammedValueFilter = "PA_Pto";
			String ptoRowDataID = "PTOCoefficient";
	
			ptoCoefficientsFromFileTab = new PtoCoefficientsFromFileTab(".*EngineControlModule.*",
					Messages.get().ptoInjectorSerialNumber, "Cylinder PTO Coefficients", "PA_InjectorSerialNumber1Raw",
					"PA_InjectorSerialNumber2Raw", ptoProgrammedValueID, ptoProgrammedValueFilter, ptoRowDataID);
			ptoFromFileCTab.setControl(ptoCoefficientsFromFileTab.createContent(tabFolderFromFile));
	
			// Opens the nested folder on its MAG tab.
			tabFolderFromFile.setSelection(0);
			
		}
		
		// These two tabs sit directly in the top folder, after From File when both filters pass.
		if(NavElementHelper.eINSTANCE.checkIfNavFilterIsValid(ID + "individually")){
			CTabItem magIndividuallyCTab = createTab(tabFolder, Messages.get().magIndividually);
			String magCoefficients = "setMag";
			String magFilter = "PA_Mag";
			magIndividuallyTab = new MagIndividuallyTab(".magIndividually",
				"Cylinder MAG Coefficients", ".*EngineControlModuleETEC.*", magCoefficients, magFilter,
				Messages.get().magInjectorCoefficient);
	
			magIndividuallyCTab.setControl(magIndividuallyTab.createContent(tabFolder));
			
			CTabItem ptoIndividuallyCTab = createTab(tabFolder, Messages.get().ptoIndividually);
			String ptoCoefficients = "setPto";
			String ptoFilterValue = "PA_Pto";
			ptoIndividuallyTab = new PtoIndividuallyTab(".ptoIndividually",
				"Cylinder PTO Coefficients", ".*EngineControlModuleETEC.*", ptoCoefficients, ptoFilterValue,
				Messages.get().ptoInjectorCoefficient);
	
			ptoIndividuallyCTab.setControl(ptoIndividuallyTab.createContent(tabFolder));
		}
		

		// Index 0 is From File when its filter passed, otherwise MAG Individually.
		tabFolder.setSelection(0);

		LOGGER.log(LoggerUtils.END, "END - Injector Coefficient view."); //$NON-NLS-1$
		// Returns the parent composite, not the tab folder.
		return parent;
	}
	
	private CTabItem createTab(CTabFolder tabs, String tabText) {
		CTabItem item = new CTabItem(tabs, SWT.NONE);
		item.setText(tabText);
		return item;
	}

	@Override
	public void bind() {
		
		LOGGER.log(LoggerUtils.START, "START - bind ..."); //$NON-NLS-1$
		
		// Each tab binds only if createContent built it, so calling bind before createContent
		// binds nothing.
		if(magIndividuallyTab != null){
			magIndividuallyTab.bind();
		}
		
		if(ptoIndividuallyTab != null){
			ptoIndividuallyTab.bind();
		}
		
		if(magCoefficientsFromFileTab != null){
			magCoefficientsFromFileTab.bind();
		}
		if(ptoCoefficientsFromFileTab != null){
			ptoCoefficientsFromFileTab.bind();
		}
	}

	@Override
	protected void selectionChanged(ISelection selection) {
		// Resizing is queued on the UI thread to run after the current event finishes; only the
		// individually tabs have their table columns resized.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				if(magIndividuallyTab != null){
					TableView.columnResize(magIndividuallyTab.tableViewerWidget);
				}
				
				if(ptoIndividuallyTab != null){
					TableView.columnResize(ptoIndividuallyTab.tableViewerWidget);
				}
			}
		});
	}

	@Override
	public void setFocus() {
		// Records the active part's site ID in a static field on DiagnosticApplication; the call
		// chain assumes a window, page and part are all active.
		DiagnosticApplication.trackSettingPerspectiveActiveId = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getActivePage().getActivePart().getSite().getId();
	}

}
