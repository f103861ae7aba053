/*
 * Builds the cluster variant coding view: when the project has VCIs, it adds two write buttons
 * above a scrolled WriteDataComposite for devices matching .*Cluster.*. The raw button sends the
 * panel's raw text with spaces removed, and the single-value button sends the panel's parameter
 * map. Both run through ExecuteOTXWithDialogFromOTX and then reload the panel bindings, and
 * failures are shown with showErrorLater and logged. A part listener redraws the panel when this
 * view is activated, selection changes refresh the bindings later on the UI thread, and setFocus
 * refreshes the panel. The panel field stays null until content is created, so every callback
 * checks it.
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
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IProgressMonitor;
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

/**
 * This class sets up the view for the cluster variant coding.
 * 
 */
public class ClusterVariantCodingView extends AbstractViewPart {
	public static final String ID = "com.quaterio.diagfw.application.view.clusterVariantCoding";
	private static final String CLUSTER_VARIANT_CODING = "Cluster Variant Coding";
	/**
	 * Parameter name for the raw value; the raw button uses the same text as its map key.
	 */
	private static final String CLUSTER_VARIANT_CODING_RAW = "PA_ClusterVariantCodingRaw";
	private static final Logger LOGGER = Logger.getLogger(ClusterVariantCodingView.class.getName());

	/**
	 * The write panel; null when the project has no VCIs or content is not yet created.
	 */
	WriteDataComposite comp = null;

	public ClusterVariantCodingView() {
		// Registers on the active page at construction; only partActivated acts, and only when the
		// activated part is this view's own part.
		PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow()
				.getActivePage()
				.addPartListener(new IPartListener() {

					@Override
					public void partOpened(IWorkbenchPart part) {

					}

					@Override
					public void partDeactivated(IWorkbenchPart part) {

					}

					@Override
					public void partClosed(IWorkbenchPart part) {

					}

					@Override
					public void partBroughtToTop(IWorkbenchPart part) {

					}

					@Override
					public void partActivated(IWorkbenchPart part) {
						if (part == getViewSite().getPart()) {
							if (comp != null) {
								comp.redraw();
							}
						}

					}
				});

	}

	@Override
	protected Control createContent(Composite parent) {

		// With no VCIs the view stays empty: no buttons, no panel, and comp remains null.
		if (!ProjectHandler.INSTANCE.getProject().getVcis().isEmpty()) {
			// Children are forced to inherit the parent's background.
			parent.setBackgroundMode(SWT.INHERIT_FORCE);
			createButtons(parent);
			// The buttons are created before the scrolled area, so they sit above it.
			ScrolledComposite sc1 = new ScrolledComposite(parent,
					SWT.H_SCROLL | SWT.V_SCROLL);
			// Only horizontal expansion is set: the panel fills the width but keeps its own
			// height.
			sc1.setExpandHorizontal(true);
			GridDataFactory.fillDefaults().grab(true, true).applyTo(sc1);
			// Panel for devices matching .*Cluster.*, with PA_ClusterVariantCodingTextual and
			// CLUSTER_VARIANT_CODING_RAW as its textual and raw parameter names, and the inherited
			// binding context.
			comp = new WriteDataComposite(sc1, SWT.NONE,
					CLUSTER_VARIANT_CODING, "PA_ClusterVariantCodingTextual",
					dbc, CLUSTER_VARIANT_CODING_RAW, true, ".*Cluster.*");

			sc1.setContent(comp);

			// The preferred size is computed once and used as both the panel size and the scroll
			// minimum, so scroll bars appear when the view is smaller than that.
			Point compositeSize = comp.computeSize(SWT.DEFAULT, SWT.DEFAULT);

			comp.setSize(compositeSize);

			sc1.setMinSize(compositeSize);
			return parent;

		}

		return parent;

	}

	/**
	 * Adds both write buttons to the parent and binds their enabled state to the inherited binding
	 * context; createContent calls it only when VCIs exist.
	 */
	public void createButtons(Composite parent) {

		Button buttonRaw = new Button(parent, SWT.PUSH);
		buttonRaw.setFont(Constants.FONT_12);
		GridDataFactory.fillDefaults().align(SWT.RIGHT, SWT.BOTTOM).span(2, 1)
				.applyTo(buttonRaw);

		buttonRaw.setText(Messages.get().buttonWriteRawValue);
		buttonRaw.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Without a diagnostic API instance an error dialog is shown and nothing is
				// written.
				if (IDiagnosticAPI_BRP.INSTANCE == null) {
					MessageDialog.openError(Display.getDefault()
							.getActiveShell(),
							Messages.get().dialogTitleError,
							Messages.get().dialogTextCouldNotWriteVariantCodingNoDevice);
				} else {
					String newValueForVariantCoding = comp
							.getNewRawValueText();
					// Spaces are removed before sending, for example 0A 1B 2C is sent as 0A1B2C.
					final HashMap<String, String> list = new HashMap<>();
					list.put("PA_ClusterVariantCodingRaw",
							newValueForVariantCoding.replaceAll(" ", ""));
					ExecuteOTXWithDialogFromOTX
							.execute(new IRunnableWithProgress() {
								@Override
								public void run(IProgressMonitor monitor)
										throws InvocationTargetException,
										InterruptedException {
									try {
										// Writes the one-entry map under
										// setClusterVariantCodingRaw to all project devices.
										IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString(
												"setClusterVariantCodingRaw",
												list, ProjectHandler.INSTANCE
														.getProject()
														.getAllDevices());
									} catch (TaskException e) {
										// Errors are logged and reported to the user.
										// updateDatabindings below runs after either outcome.
										showErrorLater(Messages.get().dialogTitleError, e.toString());
										LOGGER.log(
												LoggerUtils.ERROR,
												"Error at executing "
														+ "setClusterVariantCodingRaw"
														+ ": " + e);
									} catch (InterpretationFailures e) {
										showErrorLater(Messages.get().dialogTitleError, e.toString());
										LOGGER.log(
												LoggerUtils.ERROR,
												"Error at executing "
														+ "setClusterVariantCodingRaw"
														+ ": " + e);
									}
								}
							});
					comp.updateDatabindings();
				}
			}
		});

		Button buttonSingle = new Button(parent, SWT.PUSH);
		buttonSingle.setFont(Constants.FONT_12);
		GridDataFactory.fillDefaults().align(SWT.RIGHT, SWT.BOTTOM).span(2, 1)
				.applyTo(buttonSingle);
		buttonSingle.setText(Messages.get().buttonWriteSingleValues);
		buttonSingle.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (IDiagnosticAPI_BRP.INSTANCE == null) {
					MessageDialog.openError(Display.getDefault()
							.getActiveShell(),
							Messages.get().dialogTitleError,
							Messages.get().dialogTextCouldNotWriteVariantCodingNoDevice);
				} else {
					// The parameter map is taken on the UI thread before the job starts and is
					// sent under setClusterVariantCoding as it is.
					final Map<String, String> parameterMap = comp
							.getParameterMap();

					ExecuteOTXWithDialogFromOTX
							.execute(new IRunnableWithProgress() {
								@Override
								public void run(IProgressMonitor monitor)
										throws InvocationTargetException,
										InterruptedException {
									try {
										IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString(
												"setClusterVariantCoding",
												parameterMap, ProjectHandler.INSTANCE
														.getProject()
														.getAllDevices());
									} catch (TaskException e) {
										showErrorLater(Messages.get().dialogTitleError, e.toString());
										LOGGER.log(
												LoggerUtils.ERROR,
												"Error at executing "
														+ "setClusterVariantCoding"
														+ ": " + e);
									} catch (InterpretationFailures e) {
										showErrorLater(Messages.get().dialogTitleError, e.toString());
										LOGGER.log(
												LoggerUtils.ERROR,
												"Error at executing "
														+ "setClusterVariantCoding"
														+ ": " + e);
									}
								}
							});
					comp.updateDatabindings();
				}
			}
		});
		
		// One VCI mode observable drives the enabled state of both buttons.
		IObservableValue observableValue = VciSourceProvider.INSTANCE
				.getVciModeObservable();
		ISWTObservableValue observableButton = SWTObservables
				.observeEnabled(buttonRaw);
		dbc.bindValue(observableButton, observableValue);

		observableButton = SWTObservables.observeEnabled(buttonSingle);
		dbc.bindValue(observableButton, observableValue);
	}

	@Override
	protected void selectionChanged(ISelection selection) {
		// asyncExec queues the update on the UI thread and returns at once, so the refresh runs
		// after the current event finishes.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				// comp is only created when the project has VCIs
				if (comp != null) {
					comp.updateDatabindings();
				}
			}
		});
	}

	@Override
	public void setFocus() {
		// Refreshes the panel on focus, if it was created.
		if (comp != null) {
			comp.refresh();
		}
		// Records the active part's site ID in the setting-perspective field, whereas CdidView
		// records it in the summary one.
		DiagnosticApplication.trackSettingPerspectiveActiveId = PlatformUI
				.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.getActivePart().getSite().getId();
	}
}
