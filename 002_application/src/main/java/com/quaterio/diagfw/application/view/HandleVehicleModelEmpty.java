/*
 * A resizable dialog that takes a vehicle model number, validates it and writes it and values
 * derived from it to every device of the current project through the diagnostic API. Pressing the
 * write button validates the text, upper-cases it, looks it up with ParseXmlForModelNumber and
 * writes the model number. When the lookup succeeds, it then writes logistic programming, variant
 * coding, CDID and, for projects with a cluster module, cluster variant coding. Each write helper
 * appends a success or error line to one shared buffer, which is cleared at the start of each
 * write and shown in the top label at the end.
 */
package com.quaterio.diagfw.application.view;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.ParseXmlForModelNumber;
import com.quaterio.diagfw.application.view.validators.CustomUpdateStrategies;
import com.quaterio.diagfw.application.view.validators.CustomValidators;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This class handles vehicle modelNumber if it is empty or change
 * vehiclemodelnumber.
 * 
 * 
 */
public class HandleVehicleModelEmpty extends Dialog {
	/**
	 * Created in createDialogArea; buttonPressed reads it and writes back the upper-cased value.
	 */
	private Text vehicleModelNumberText;
	private static final Logger LOGGER = Logger
			.getLogger(HandleVehicleModelEmpty.class.getName());
	/**
	 * Shows the accumulated result lines of the last write run.
	 */
	private Label successMessage;
	/**
	 * Shared by writeValue, writeCDIDValue and writeHashMapValuesInOtx; each call appends one
	 * line, so the order of those calls is the order of the lines shown.
	 */
	private StringBuffer successMessageBuffer = new StringBuffer();
	/**
	 * Reused for the logistic programming and variant coding writes; it is cleared between them so
	 * each call sends exactly one key.
	 */
	private HashMap<String, String> list = new HashMap<String, String>();

	public HandleVehicleModelEmpty(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * The dialog contains following information.
	 * 
	 * 1. Message: A label showing the header message.
	 * 
	 * 2. Vehicle Model Number: It is a Text field which will be editable.
	 */
	@Override
	protected Control createDialogArea(final Composite parent) {
		final Composite container = (Composite) super.createDialogArea(parent);
		GridDataFactory.fillDefaults().grab(true, true).minSize(600, 250)
				.applyTo(container);
		// This GridData object is shared by the header label and the group, so changing it later
		// (heightHint at 210) affects the layout data of both controls.
		final GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.heightHint = 80;
		gridData.widthHint = 600;

		final GridData gridDataForSuccessLabel = new GridData();
		gridDataForSuccessLabel.grabExcessHorizontalSpace = true;
		gridDataForSuccessLabel.horizontalAlignment = GridData.FILL;
		gridDataForSuccessLabel.heightHint = 100;
		gridDataForSuccessLabel.widthHint = 600;

		// Created first so the write results appear above the header text.
		successMessage = new Label(container, SWT.WRAP);
		successMessage.setLayoutData(gridDataForSuccessLabel);
		successMessage.setText("");

		final Label headerText = new Label(container, SWT.WRAP);
		headerText.setLayoutData(gridData);
		headerText.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		headerText.setText(Messages.get().headerTextForHandleVehicleModelEmpty);

		final Group group = new Group(container, SWT.NONE);
		group.setText(Messages.get().vehicleModelNumberLabel);
		gridData.heightHint = 50;
		group.setLayoutData(gridData);

		// The group is given no layout here, so the explicit location and size are what place this
		// field inside it.
		vehicleModelNumberText = new Text(group, SWT.BORDER);
		final GridData grid = new GridData(SWT.FILL, SWT.FILL, true, false);
		vehicleModelNumberText.setLayoutData(grid);
		vehicleModelNumberText.setText("");
		vehicleModelNumberText.setLocation(10, 30);
		vehicleModelNumberText.setSize(590, 30);

		return container;
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	@Override
	protected void createButtonsForButtonBar(final Composite parent) {
		// Both buttons pass true for the default-button flag.
		createButton(parent, IDialogConstants.OK_ID,
				Messages.get().writeButtonText, true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				Messages.get().close, true);
	}

	@Override
	protected void buttonPressed(final int buttonId) {
		// OK never calls okPressed, so the dialog stays open after a write and the user can read
		// the result label or write again.
		if (IDialogConstants.OK_ID == buttonId) {
			// Empty input does nothing: no validation, no message and no write.
			if ((vehicleModelNumberText.getText() != null)
					& (!vehicleModelNumberText.getText().isEmpty())) {

				final UpdateValueStrategy uvsTarget2Model = CustomUpdateStrategies.INSTANCE
						.getStrategyBack2Model(CustomValidators.INSTANCE
								.modelNumberValidator());

				// Runs the model number validator on the raw text; a failed status takes the else
				// branch and nothing is written.
				final IStatus validateAfterGet = uvsTarget2Model
						.validateAfterGet(vehicleModelNumberText.getText());
				if (validateAfterGet.isOK()) {


					final ParseXmlForModelNumber instance = ParseXmlForModelNumber
							.getInstance();
					// The lookup uses the upper-cased text, matching the value that is written
					// afterwards.
					final Boolean isFound = instance.readValuesFromXML(vehicleModelNumberText
							.getText().toUpperCase());

					// Clear the messages of the previous write
					successMessageBuffer.setLength(0);
					
					// Convert to upper case
					vehicleModelNumberText.setText(vehicleModelNumberText.getText().toUpperCase());
					
					// The model number is written whether or not the lookup found it; only the
					// follow-up writes depend on isFound.
					writeValue(vehicleModelNumberText.getText(),
							"setVehicleModelNumber",
							Messages.get().changeVehicleModelNumberSuccessMessage
									+ " "
									+ vehicleModelNumberText.getText(),
							"Unable to write Vehicle Model Number.");
					if (isFound) {
						// For example, the first call sends a map holding only
						// PA_LogisticProgramming3Raw; after clear(), the second sends only
						// PA_VariantCodingRaw.
						list.put("PA_LogisticProgramming3Raw", instance
								.getLogisticsProgramming());
						writeHashMapValuesInOtx(
								instance.getLogisticsProgramming(),
								list,
								"setLogisticProgrammingRAW",
								Messages.get().writeLogisticProgrammingSuccessMessage,
								"Error occurred while writing LP3.");
						list.clear();
						list.put("PA_VariantCodingRaw",
								instance.getVariantCoding());
						writeHashMapValuesInOtx(
								instance.getVariantCoding(),
								list,
								"setVariantCodingRAW",
								Messages.get().writeVariantCodingSuccessMessage,
								"Error occurred while writing VC.");

						// A null or empty CDID from the lookup is skipped inside writeCDIDValue
						// without adding a line.
						writeCDIDValue(
								instance.getCdid(),
								"setCDID",
								Messages.get().writeCDIDSuccessMessage,
								"Error occurred while writing CDID.");

						// Cluster variant coding is written only if some project device matches
						// and the lookup returned a non-empty code.
						if (getClusterVariantCodingRawFlag()) {
							if (instance.getClusterVariantCode() != null
									&& !instance.getClusterVariantCode().isEmpty()) {
								// This local map hides the field of the same name and holds only
								// the cluster key.
								final HashMap<String, String> list = new HashMap<String, String>();
								list.put(
										"PA_ClusterVariantCodingRaw",
										instance.getClusterVariantCode());
								writeHashMapValuesInOtx(
										instance.getClusterVariantCode(),
										list,
										"setClusterVariantCodingRaw",
										Messages.get().writeClusterVariantCodeSuccessMessage,
										"Error occurred while writing cluster variant coding.");
							}
						}
					}
					// Replaces any earlier text; for example, a successful model write followed by
					// a failing LP3 write shows two lines, the success message and then "Error
					// occurred while writing LP3."
					successMessage.setText(successMessageBuffer.toString());
				}
				// Validation failed
				else {
					// The buffer and label are left unchanged on validation failure; only the
					// validator's message is shown.
					MessageDialog.openError(Display.getDefault()
							.getActiveShell(),
							Messages.get().dialogTitleError,
							validateAfterGet.getMessage());

				}
			}
		} else if (IDialogConstants.CANCEL_ID == buttonId) {
			// Closes the dialog with the cancel return code.
			this.cancelPressed();
		}
	}

	/**
	 * Return the clusterVariantCodingRaw flag.
	 * 
	 * @return true if any device of the project is a cluster module
	 */
	public Boolean getClusterVariantCodingRawFlag() {
		// Scans all project devices and stops at the first match. It matches base variant names or
		// ECU variant names that contain one of the listed substrings, and returns false for a
		// project with no devices.
		Boolean ClusterVariantFlag = false;
		for (final Device d : ProjectHandler.INSTANCE.getProject()
				.getAllDevices()) {

			if (d.getBaseVariantName().contains(
					"ClusterModuleFlextronics_ClassA")
					|| d.getBaseVariantName().contains(
							"ClusterModuleFlextronics_ClassB")
					|| d.getBaseVariantName().contains(
							"ClusterModuleFlextronicsSkidoo_ClassA")
					|| d.getEcuVariantName().contains(
							"00F80000")
					|| d.getEcuVariantName().contains(
							"00F90000")) {


				ClusterVariantFlag = true;
				break;
			}
		}
		return ClusterVariantFlag;
	}


	/**
	 * This function writes CDID value to all ECU's
	 * 
	 * @param valueToWrite
	 *            CDID value to be written
	 * @param otxToRun
	 *            OTX which is to be run
	 * @param successMessage
	 *            Success message to be shown in dialog box
	 * @param errorMessage
	 *            Error message to be shown in dialog box
	 */
	private void writeCDIDValue(String valueToWrite, String otxToRun,
			String successMessage, String errorMessage) {
		try {
			// Null or empty input writes nothing and adds no line to the buffer.
			if (valueToWrite != null && !valueToWrite.isEmpty()) {

				// Sends the string to the named OTX for all project devices; the API name suggests
				// the model is updated from the response.
				IDiagnosticAPI_BRP.INSTANCE
						.writeStringValueAndUpdateModelFromOTXResponseAsMapStringString(
								otxToRun,
								valueToWrite,
								ProjectHandler.INSTANCE.getProject()
										.getAllDevices());

				successMessageBuffer.append(successMessage);
				successMessageBuffer.append(System
						.getProperty("line.separator"));
			}
		} catch (final TaskException taskException) {

			// Both checked failures are logged at FINEST and turned into an error line, so the
			// caller goes on to the next write; other exceptions are not caught here.
			LOGGER.log(Level.FINEST, errorMessage, taskException);
			successMessageBuffer.append(errorMessage);
			successMessageBuffer.append(System
					.getProperty("line.separator"));

		} catch (final InterpretationFailures interpretationFailures) {

			LOGGER.log(Level.FINEST, errorMessage, interpretationFailures);
			successMessageBuffer.append(errorMessage);
			successMessageBuffer.append(System
					.getProperty("line.separator"));

		}

	}

	@Override
	protected void configureShell(final Shell newShell) {
		super.configureShell(newShell);
		// Sets the window title.
		newShell.setText(Messages.get().changeVehicleModelNumberTitle);
	}

	/**
	 * This function writes value to all ECU's
	 * 
	 * @param valueToWrite
	 *            value to be written
	 * @param otxToRun
	 *            OTX which is to be run
	 * @param successMessage
	 *            Success message to be shown in dialog box
	 * @param errorMessage
	 *            Error message to be shown in dialog box
	 */
	private void writeValue(final String valueToWrite, final String otxToRun,
			final String successMessage, final String errorMessage) {
		try {

			if (valueToWrite != null && !valueToWrite.isEmpty()) {

				// Unlike writeCDIDValue, this uses the device-write call whose response is handled
				// as a string-to-parameter map.
				IDiagnosticAPI_BRP.INSTANCE
						.writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam(
								otxToRun, valueToWrite, ProjectHandler.INSTANCE
										.getProject().getAllDevices());

				successMessageBuffer.append(successMessage);
				successMessageBuffer.append(System
						.getProperty("line.separator"));
			}

		} catch (final TaskException taskException) {
			LOGGER.log(Level.FINEST, errorMessage, taskException);
			successMessageBuffer.append(errorMessage);
			successMessageBuffer.append(System
					.getProperty("line.separator"));

		} catch (final InterpretationFailures interpretationFailures) {
			LOGGER.log(Level.FINEST, errorMessage, interpretationFailures);
			successMessageBuffer.append(errorMessage);
			successMessageBuffer.append(System
					.getProperty("line.separator"));

		}
	}

	/**
	 * This function writes hashmap values to all ECU's
	 * 
	 * @param value
	 *            value to be written
	 * @param otxToRun
	 *            OTX which is to be run
	 * @param list
	 *            list of hashmap values
	 * @param successMessage
	 *            Success message to be shown in dialog box
	 * @param errorMessage
	 *            Error message to be shown in dialog box
	 */
	private void writeHashMapValuesInOtx(final String value,
			final HashMap<String, String> list, final String otxToRun,
			final String successMessage, final String errorMessage) {
		try {
			// The value is used only in this guard; the data actually sent is the map, so callers
			// must put the same value into the map.
			if (!list.isEmpty() && !value.isEmpty()) {

				// Runs the named OTX with the whole map for all project devices.
				IDiagnosticAPI_BRP.INSTANCE
						.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString(
								otxToRun, list, ProjectHandler.INSTANCE
										.getProject().getAllDevices());

				successMessageBuffer.append(successMessage);
				successMessageBuffer.append(System
						.getProperty("line.separator"));
			}
		} catch (final TaskException taskException) {

			// Errors are recorded exactly as in writeValue, so one failed write does not stop the
			// writes that follow it.
			LOGGER.log(Level.FINEST, errorMessage, taskException);
			successMessageBuffer.append(errorMessage);
			successMessageBuffer.append(System
					.getProperty("line.separator"));

		} catch (final InterpretationFailures interpretationFailures) {

			LOGGER.log(Level.FINEST, errorMessage, interpretationFailures);
			successMessageBuffer.append(errorMessage);
			successMessageBuffer.append(System
					.getProperty("line.separator"));

		}

	}
}
