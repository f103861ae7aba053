/*
 * Runs the OTX sequence behind the first selected element and then refreshes the affected views.
 * For an OtxSequence it executes through ExecuteOtxSequence, reads the checklist of all project
 * devices when the sequence's parent is the checklist view, and updates TableView. For a
 * NavigationElement with an ID it executes and hands the result to updateHealthTable. That method
 * records the result in VehicleInfoContribution's mismatch map, refreshes HealthView and may write
 * it into the ECM device's health-status data record. Other selections only log or show an error
 * dialog, and null is returned in every case.
 */
package com.quaterio.diagfw.application.handler;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.brp.navigation.OtxSequence;
import com.quaterio.diagfw.application.contribution.VehicleInfoContribution;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.HealthView;
import com.quaterio.diagfw.application.view.TableView;
import com.quaterio.diagfw.application.view.utils.NavigationElement;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.impl.DataRecordImpl;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * The class ExecuteOTXHandler is used to execute the OTX which is selected in
 * the Navigation view.
 */
public class ExecuteOtxHandler extends AbstractHandler {

	private static final Logger LOGGER = Logger.getLogger(ExecuteOtxHandler.class.getName());

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.
	 * commands .ExecutionEvent)
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		LOGGER.log(LoggerUtils.START, "Executing the selected OTX sequence");
		// Evaluate to which OTX sequence the current selection relates
		ISelection selection = HandlerUtil.getCurrentSelection(event);

		// A selection that is not structured, null included, only reaches the final log line.
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			// Only the first element of a multi-selection is used.
			Object firstElement = structuredSelection.getFirstElement();
			if (firstElement instanceof OtxSequence) {

				ExecuteOtxSequence executer = new ExecuteOtxSequence();
				executer.executeOtxSequence((OtxSequence) firstElement);
				try {
					// A NullPointerException thrown here, for example when the parent is null, is
					// caught and ignored, so TableView is still updated afterwards.
					if ("com.quaterio.diagfw.application.view.checklist"
							.equalsIgnoreCase(((OtxSequence) firstElement).getParent().getId())) {
						IDiagnosticAPI_BRP.INSTANCE.readDetectChecklist(ProjectHandler.INSTANCE.getProject().getAllDevices());
						IDiagnosticAPI_BRP.INSTANCE.setIsAtLeastOneChecklist();
					}
				} catch (NullPointerException e) {
					// Here if exception occur exception is ignored
				}
				TableView.instance.updateTable((OtxSequence) firstElement);

				LOGGER.log(LoggerUtils.START, "Finished execution of the OTX sequence");

			} else if (firstElement instanceof NavigationElement && ((NavigationElement) firstElement).getID() != null) {

				Object result = null;
				ExecuteOtxSequence executer = new ExecuteOtxSequence();
				result = executer.executeOtxSequence((NavigationElement) firstElement);
				// The execution result is passed on as a plain Object; updateHealthTable treats a
				// non-null result as a Boolean.
				updateHealthTable((NavigationElement) firstElement, result);
				LOGGER.log(LoggerUtils.START, "Finished execution of the OTX sequence");

			} else if (firstElement instanceof NavigationElement && ((NavigationElement) firstElement).getID() == null) {
				// An element without an ID is only logged, with no dialog.
				LOGGER.log(LoggerUtils.START, "No sequence available");
			} else {
				// Any other first element, including null, gets the error dialog.
				MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError,
						Messages.get().dialogTextNoElementSelected);
				LOGGER.log(LoggerUtils.END, "No OTX sequence selected: " + selection);
			}
		} else // Only log in case that other objects are selected
		{
			LOGGER.log(LoggerUtils.END, "No OTX sequence selected: " + selection);
		}
		return null;
	}

	/**
	 * Stores the health check result and updates the health view and the
	 * health status data records of the ECM device.
	 */
	private void updateHealthTable(NavigationElement nav, Object result) {

		// Without the health navigation element the method does nothing, not even a view refresh.
		NavElement navElement = NavigationSelectionProvider.INSTANCE
				.findNavElementById("com.quaterio.diagfw.application.view.health");

		if (navElement != null) {
			EList<NavElement> handleMismatches = navElement.getChildren();

			for (NavElement element : handleMismatches) {
				// Each child of the health element is cast to OtxSequence and matched by id
				// against the executed element's ID.
				if (((OtxSequence) element).getId().equals(nav.getID())) {
					if (result != null) {
						// A null result leaves any earlier entry for this element unchanged in the
						// mismatch map.
						VehicleInfoContribution.eINSTANCE.getHandleMismatch().put(nav, (Boolean) result);
					}

					HealthView.instance.updateTableContents();
					VehicleInfoContribution.eINSTANCE.SetIsAtLeastOneHealth();
					// The flag becomes true if any recorded value is true, e.g. {A=false, B=true}
					// sets it and skips the data record update below.
					Boolean flag = false;
					for (Map.Entry<NavigationElement, Boolean> entry : VehicleInfoContribution.eINSTANCE
							.getHandleMismatch().entrySet()) {
						if (entry.getValue()) {
							flag = true;
							break;
						}
					}
					// The data record is written only when every recorded value is false and this
					// run produced a result.
					if (!flag && result != null) {
						Device ecm = HealthView.instance.getEcmDevice();
						if (ecm != null) {
							EList<DataRecord> dataRecords = ecm.getAvailableDataRecords();
							for (DataRecord dr : dataRecords) {
								// Every data record whose description contains HealthStatus is
								// scanned, not just the first.
								if (dr.getDescription().contains("HealthStatus")) {
									Object obj = ((DataRecordImpl) dr).getDataRecordValue();
									if (obj != null) {
										if (obj instanceof CompositeDataRecordValue) {
											EList<DataRecordValue> dataRecordLevel2 = ((CompositeDataRecordValue) obj)
													.getChildren();
											for (DataRecordValue dataRecordValue : dataRecordLevel2) {
												if (null != nav) {
													// The composite child whose name contains the
													// element's name gets the result as text, e.g.
													// "false". The composite is then set back on the
													// record. The break leaves only the child loop, so
													// further HealthStatus records are still processed.
													if (dataRecordValue.getName().contains(nav.getName())) {
														((StringValue) dataRecordValue).setValue(result.toString());
														dr.setDataRecordValue((DataRecordValue) obj);
														break;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}

			}
		}

	}

}
