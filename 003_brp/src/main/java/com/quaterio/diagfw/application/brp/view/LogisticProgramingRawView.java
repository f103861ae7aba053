/*
 * An Eclipse view for writing the Logistic Programming 3 raw value to the diagnostic devices and
 * then reading it back. When the project has VCIs, createContent sets a two-column grid, adds a
 * single write button spanning both columns, and places a scrolled WriteDataComposite below it.
 * The button runs the OTX write and then the OTX read in one runnable through
 * ExecuteOTXWithDialogFromOTX, and refreshes the composite's bindings afterwards. The button's
 * enabled state follows the VCI mode observable.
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
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class LogisticProgramingRawView extends AbstractViewPart{

	private static final String LOGISTIC_PROGRAMMING = "Logistic Programming 3";
	/**
	 * Used both as a WriteDataComposite argument and as the map key for the raw write.
	 */
	private static final String LOGISTIC_PROGRAMMING_RAW = "PA_LogisticProgramming3Raw";
	private static final String LOGISTIC_PROGRAMMING_TEXTUAL = "PA_LogisticProgramming3Textual";

	private final static Logger LOGGER = Logger.getLogger(LogisticProgramingRawView.class.getName());
	
	public static final String ID = "com.quaterio.diagfw.application.view.logisticProgramingRaw";
	
	/**
	 * Set only when createContent builds the UI. The button that reads it is created in the same
	 * step, so a click cannot reach it while it is null.
	 */
	WriteDataComposite comp;
	@Override
	protected Control createContent(Composite parent) {
		
		// With no VCIs, the parent stays empty and no layout is set.
		if(!ProjectHandler.INSTANCE.getProject().getVcis().isEmpty()){
			parent.setBackgroundMode(SWT.INHERIT_FORCE);
			// Start and end markers bracket the UI construction in the log.
			LOGGER.log(LoggerUtils.START,"START - creating UI for "+ LOGISTIC_PROGRAMMING +" ...");

	
			// Two columns match the button's span(2, 1), so the button takes a whole row and the
			// scrolled area sits in the next row.
			GridLayout layout = new GridLayout(2, false);
			
			parent.setLayout(layout);
			
			createButtons(parent);
	
			ScrolledComposite scrolledComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
			scrolledComposite.setExpandHorizontal(true);

			GridDataFactory.fillDefaults().grab(true, true).applyTo(scrolledComposite);
			
			// Unlike the cluster view, the textual parameter name comes from a constant here; the
			// last argument is the pattern string ".*EngineControlModule.*".
			comp = new WriteDataComposite(scrolledComposite, SWT.NONE, LOGISTIC_PROGRAMMING, LOGISTIC_PROGRAMMING_TEXTUAL, dbc, LOGISTIC_PROGRAMMING_RAW, true, ".*EngineControlModule.*");
			scrolledComposite.setContent(comp);
			// The size is computed once and also used as the minimum size, so scroll bars appear
			// when the view is smaller than the content.
			Point size = comp.computeSize( SWT.DEFAULT, SWT.DEFAULT );
			comp.setSize(size);

			scrolledComposite.setMinSize(size);
			
			LOGGER.log(LoggerUtils.END, "END - creating UI for "+ LOGISTIC_PROGRAMMING +".");

		}
		
		return parent;
	}

	public void createButtons(final Composite parent){
		//write raw values
		Button btnWriteRaw = new Button(parent, SWT.PUSH);
		btnWriteRaw.setFont(Constants.FONT_12);
		GridDataFactory.fillDefaults().align(SWT.RIGHT, SWT.BOTTOM).span(2, 1).applyTo(btnWriteRaw);
		btnWriteRaw.setText(Messages.get().buttonWriteRawValue);
		btnWriteRaw.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Without a diagnostic API instance, an error dialog is shown and nothing runs.
				if(IDiagnosticAPI_BRP.INSTANCE == null){
					MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError, Messages.get().dialogTextCouldNotWriteLogisticProgrammingNoDevice);
				}else{
		    		// The text is captured before execute, so the runnable does not read the
		    		// widget.
		    		final String newValueForVariantCoding = comp.getNewRawValueText();
		    		
		    		final HashMap<String, String> list = new HashMap<String, String>();
		    		// Spaces are removed, so "12 34" is sent as "1234".
		    		list.put(LOGISTIC_PROGRAMMING_RAW, newValueForVariantCoding.replaceAll(" ", ""));
					ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
						
						@Override
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							try {
								IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString("setLogisticProgrammingRAW",
										list, ProjectHandler.INSTANCE.getProject().getAllDevices());
								
								// Reads the value back with a null third argument, so the model
								// reflects what the device now holds.
								IDiagnosticAPI_BRP.INSTANCE.readStringMapFromOTXAndUpdateModel("readLogisticProgrammingRAW",
										ProjectHandler.INSTANCE.getProject().getAllDevices(), null);
								
							} catch (TaskException e) {
								// Errors are logged and shown in an error dialog. Because both calls
								// share one try, a failed write also skips the read.
								LOGGER.log(Level.FINE, "Error occurred while executing otx sequemce "+e);
								showErrorLater(Messages.get().dialogTitleError, e.toString());
								
							} catch (InterpretationFailures e) {
								LOGGER.log(Level.FINE, "Error occurred while executing otx sequemce "+e);
								showErrorLater(Messages.get().dialogTitleError, e.toString());
							}
							
						}
						
					});
					
					// Runs after execute returns, even if the write or the read failed.
					comp.updateDatabindings();
				}
			}
		});
		
		// The button is enabled or disabled with the VCI mode, using the default binding
		// strategies.
		IObservableValue vciObservable = VciSourceProvider.INSTANCE.getVciModeObservable();
		ISWTObservableValue observeWidget = SWTObservables.observeEnabled(btnWriteRaw);
		dbc.bindValue(observeWidget, vciObservable);
	}
	
	@Override
	public void setFocus() {
		// Only stores the active part's site id in a static field; no widget receives focus here.
		DiagnosticApplication.trackSettingPerspectiveActiveId = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getId();
	}

}
