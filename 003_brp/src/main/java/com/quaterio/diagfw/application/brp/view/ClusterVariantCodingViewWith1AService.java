/*
 * An Eclipse view for writing cluster variant coding to the diagnostic devices, either as one raw
 * value or as separate parameters. createContent builds the UI only when the project has at least
 * one VCI: it adds two write buttons, then a scrolled WriteDataComposite held in the shared field
 * comp. Each button checks that IDiagnosticAPI_BRP.INSTANCE exists, runs an OTX procedure through
 * ExecuteOTXWithDialogFromOTX against all project devices, and then refreshes the composite's
 * bindings. A part listener and selectionChanged also act on comp, so they test it for null first.
 */
package com.quaterio.diagfw.application.brp.view;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.brp.messages.Messages;
import com.quaterio.diagfw.application.handler.ExecuteOTXWithDialogFromOTX;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.AbstractViewPart;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class ClusterVariantCodingViewWith1AService extends AbstractViewPart{

	public static final String ID = "com.quaterio.diagfw.application.view.clusterVariantCodingWith1AService";
	
	/**
	 * Passed as the third constructor argument of WriteDataComposite.
	 */
	private static final String CLUSTER_VARIANT_CODING = "RW: Cluster Variant Coding";
	/**
	 * Used both as a WriteDataComposite argument and as the only key of the map sent by the raw
	 * write.
	 */
	private static final String CLUSTER_VARIANT_CODING_RAW = "PA_ClusterVariantCodingRaw";
	
	private final static Logger LOGGER = Logger.getLogger(ClusterVariantCodingViewWith1AService.class.getName());
	
	EList<Device> listOfSelectedDevices = new BasicEList<Device>();
	/**
	 * Stays null until createContent runs with at least one VCI, so the listener and
	 * selectionChanged must check it.
	 */
	WriteDataComposite comp = null; 
	
	public ClusterVariantCodingViewWith1AService() {
		super();
		// Registers on the page that is active when the view is constructed, so an active
		// workbench window and page must exist at that point.
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().addPartListener(new IPartListener() {

			public void partOpened(IWorkbenchPart part) {
			}

			public void partDeactivated(IWorkbenchPart part) {
			}

			public void partClosed(IWorkbenchPart part) {
			}

			public void partBroughtToTop(IWorkbenchPart part) {
			}

			public void partActivated(IWorkbenchPart part) {
				// Redraws only when the activated part is this view and the content has been
				// built.
				if(part == ClusterVariantCodingViewWith1AService.this.getViewSite().getPart() && comp != null)
				comp.redraw();
			}
		});
	}

	@Override
	protected Control createContent(Composite parent) {
		
		// With no VCIs, nothing is added and the empty parent is returned.
		if(!ProjectHandler.INSTANCE.getProject().getVcis().isEmpty()){
			parent.setBackgroundMode(SWT.INHERIT_FORCE);

			createButtons(parent);
			
			// Expands horizontally only, so the content keeps its computed height and can scroll
			// vertically.
			ScrolledComposite scrolledComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
			scrolledComposite.setExpandHorizontal(true);
			
			GridDataFactory.fillDefaults().grab(true, true).applyTo(scrolledComposite);
			
			comp = new WriteDataComposite(scrolledComposite, SWT.NONE, CLUSTER_VARIANT_CODING, "PA_ClusterVariantCodingTextual", dbc, CLUSTER_VARIANT_CODING_RAW, true, ".*Cluster.*");
			scrolledComposite.setContent(comp);
			// The size is computed once, at creation, and reused as the minimum size, so scroll
			// bars appear whenever the view is smaller than the content.
			Point size = comp.computeSize( SWT.DEFAULT, SWT.DEFAULT );
			comp.setSize(size);

			scrolledComposite.setMinSize(size);

			
		}
		

		// Returns the parent itself, not a new child control.
		return parent;
	}

	/**
	 * The buttons are created before comp is assigned, but a click can only arrive after
	 * createContent has finished on the UI thread, so comp is set by then.
	 */
	public void createButtons(final Composite parent){
		//write raw values
		Button btnWriteRaw = new Button(parent, SWT.PUSH);
		btnWriteRaw.setFont(Constants.FONT_12);
		GridDataFactory.fillDefaults().align(SWT.RIGHT, SWT.BOTTOM).span(2, 1).applyTo(btnWriteRaw);
		btnWriteRaw.setText(Messages.get().buttonWriteRawValue);
		btnWriteRaw.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// If there is no diagnostic API instance, the user gets an error dialog and
				// nothing is written.
				if(IDiagnosticAPI_BRP.INSTANCE == null){
					MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError, Messages.get().dialogTextCouldNotWriteVariantCodingNoDevice);
				}else{
		    		// The text is read into a final local before execute, so the runnable uses
		    		// this snapshot instead of touching the widget.
		    		final String newValueForVariantCoding = comp.getNewRawValueText();

		    		final HashMap<String, String> list = new HashMap<String, String>();
		    		// Every space is removed before sending, so "0A 1B 2C" becomes "0A1B2C".
		    		list.put(CLUSTER_VARIANT_CODING_RAW, newValueForVariantCoding.replaceAll(" ", ""));
					ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
						
						@Override
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							try {
								IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString(
										"setClusterVariantCodingRaw",list,ProjectHandler.INSTANCE.getProject().getAllDevices());
							} catch (TaskException e1) {
								// Failures are logged and shown in an error dialog. The databinding
								// refresh below still runs.
								LOGGER.log(LoggerUtils.ERROR, "Error at executing setClusterVariantCodingRaw: "+e1);
								showErrorLater(Messages.get().dialogTitleError, "Error at executing setClusterVariantCodingRaw: "+e1);
							} catch (InterpretationFailures e1) {
								LOGGER.log(LoggerUtils.ERROR, "Error at executing setClusterVariantCodingRaw: "+e1);
								showErrorLater(Messages.get().dialogTitleError, "Error at executing setClusterVariantCodingRaw: "+e1);
							}
						}
					});
					// Runs after execute returns, whether or not the OTX call failed.
					comp.updateDatabindings();
				}
			}
		});
		
		//Write single values
		Button btnWriteSingle = new Button(parent, SWT.PUSH);
		btnWriteSingle.setFont(Constants.FONT_12);
		GridDataFactory.fillDefaults().align(SWT.RIGHT, SWT.BOTTOM).span(2, 1).applyTo(btnWriteSingle);
		btnWriteSingle.setText(Messages.get().buttonWriteSingleValues);
		btnWriteSingle.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if(IDiagnosticAPI_BRP.INSTANCE == null){
					MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError, Messages.get().dialogTextCouldNotWriteVariantCodingNoDevice);
				}else{
		    		// The map is taken from the composite before execute, and the runnable uses
		    		// that captured map.
		    		final Map<String, String> parameterMap = comp.getParameterMap();	
		    		ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
						
						@Override
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							try {
								IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString(
										"setClusterVariantCoding",parameterMap,ProjectHandler.INSTANCE.getProject().getAllDevices());
							} catch (TaskException e1) {
								LOGGER.log(LoggerUtils.ERROR, "Error at executing setClusterVariantCoding: "+e1);
								showErrorLater(Messages.get().dialogTitleError, "Error at executing setClusterVariantCoding: "+e1);
							} catch (InterpretationFailures e1) {
								LOGGER.log(LoggerUtils.ERROR, "Error at executing setClusterVariantCoding: "+e1);
								showErrorLater(Messages.get().dialogTitleError, "Error at executing setClusterVariantCoding: "+e1);
							}
						}
					});
		    		comp.updateDatabindings();
			    }
			}
		});
		
		// Both buttons are enabled or disabled through the VCI mode observable, using the default
		// update strategies.
		IObservableValue vciObservable = VciSourceProvider.INSTANCE.getVciModeObservable();
		ISWTObservableValue observeWidget = SWTObservables.observeEnabled(btnWriteRaw);
		dbc.bindValue(observeWidget, vciObservable);
		observeWidget = SWTObservables.observeEnabled(btnWriteSingle);
		dbc.bindValue(observeWidget, vciObservable);
	}
	
	
	@Override
	protected void selectionChanged(ISelection selection){
		// asyncExec runs the refresh on the display thread no matter which thread reports the
		// selection.
		Display.getDefault().asyncExec(new Runnable() {
			
			@Override
			public void run() {
				// A selection can arrive before the content is built, or when it never is because
				// there are no VCIs.
				if (comp != null) {
					comp.updateDatabindings();
				}
			}
		});
	}
	@Override
	public void setFocus() {
		// Only records the active part's site id in a static field and does not move keyboard
		// focus to any widget.
		DiagnosticApplication.trackSettingPerspectiveActiveId = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getId();
	}

}
