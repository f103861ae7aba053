/*
 * Builds an SWT tab that shows one composite data record of a device as a parameter/value/unit
 * table, plus an editable comma-separated text of injector coefficients and a checksum field, and
 * writes the edited text back through an OTX sequence. createContent builds the widgets, prefills
 * the text field once from the current workbench selection and adds the write button. bind then
 * connects the table, text field and checksum to model observables through the inherited binding
 * context dbc, so createContent must run before bind. Pressing the write button sends the text
 * under mapKeyName, reruns the injector coefficient integrity check on the ETEC device, and
 * updates the shared mismatch map and PA_HealthStatus from its result.
 */
package com.quaterio.diagfw.application.view;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.diagfw.application.commons.HealthStatusObservable;
import com.quaterio.diagfw.application.commons.ObservableHelper;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.contribution.VehicleInfoContribution;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.handler.SelectionHelper;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.utils.InjectorCoefficientIntegrityAlgorithm;
import com.quaterio.diagfw.application.view.utils.NavigationElement;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.application.view.validators.CustomUpdateStrategies;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.databinding.BindUtil;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.datarecord.Value;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class MagAndPtoIndividuallyTab extends InjectorCoefficientsView {

	private final static Logger LOGGER = Logger.getLogger(MagAndPtoIndividuallyTab.class.getName());

	public static final String ID = "com.quaterio.diagfw.application.view.injectorcoefficientindividually"; //$NON-NLS-1$

	// View Property

	TableViewerWidget tableViewerWidget;
	/**
	 * Holds the comma-separated coefficient string: prefilled by getValueForInputTextField, then
	 * driven by the model binding set up in bind, and read by the write button.
	 */
	Text inputField;
	String paramName;
	String tableId;
	/**
	 * Shows the progress and the outcome of a write; error texts are chosen from the exception
	 * message.
	 */
	Label successLabel;
	String deviceName;
	/**
	 * Displays the checksum derived from the two serial number records; it is bound from model to
	 * target only.
	 */
	Text checkSumValue;
	String otxSequenceName;
	String mapKeyName;
	String labelText;
	/**
	 * Reused single-entry map handed to the OTX write; it is cleared before each write so only the
	 * mapKeyName entry is sent.
	 */
	HashMap<String, String> list = new HashMap<String, String>();

	/**
	 * Child name to value text of the displayed record, filled in getValueForInputTextField;
	 * entries are only added or replaced, never removed.
	 */
	HashMap<String, String> mapOfParamAndValues = new HashMap<String, String>();
	/**
	 * The order of this array decides the order of values in the prefilled text, and names missing
	 * from the record are skipped.
	 */
	String[] mvValues = { "PA_InjectorSerialNumber1Raw", "PA_InjectorSerialNumber2Raw", "PA_InjectorPulseWidth1",
			"PA_InjectorPulseWidth2", "PA_InjectorPulseWidth3", "PA_InjectorPulseWidth4", "PA_InjectorPulseWidth5",
			"PA_InjectorPulseWidth6",
			"PA_InjectorPulseWidth7", "PA_InjectorPulseWidth8", "PA_DelayCoefficient", "PA_PressureCoefficient",
			"PA_InjectorStabilityAConstant1",
			"PA_InjectorStabilityBConstant1", "PA_InjectorStabilityAConstant2", "PA_InjectorStabilityBConstant2",
			"PA_InjectorStabilityDelayValue1", "PA_InjectorStabilityDelayValue2", "PA_InjectorStabilityDelayValue3",
			"PA_InjectorStabilityDelayValue4", "PA_InjectorStabilityAConstant3", "PA_InjectorStabilityBConstant3",
			"PA_InjectorFlowAxisPoint1", "PA_InjectorFlowAxisPoint2", "PA_InjectorFlowAxisPoint3",
			"PA_InjectorFlowAxisPoint4", "PA_InjectorFlowAxisPoint5", "PA_InjectorFlowAxisPoint6",
			"PA_InjectorFlowAxisPoint7", "PA_InjectorFlowAxisPoint8", "PA_InjectorStabilityAxisPoint1",
			"PA_InjectorStabilityAxisPoint2", "PA_InjectorStabilityAxisPoint3", "PA_InjectorStabilityAxisPoint4" };

	/**
	 * Set to the ETEC device on each write and used for the integrity check and the
	 * PA_HealthStatus update.
	 */
	protected Device device;

	/**
	 * Only stores the arguments; no widgets exist until createContent runs.
	 */
	public MagAndPtoIndividuallyTab(String tableId, String paramName, String deviceName, String otxSequenceName,
			String mapKeyName, String labelText) {
		this.tableId = tableId;
		this.paramName = paramName;
		this.deviceName = deviceName;
		this.otxSequenceName = otxSequenceName;
		this.mapKeyName = mapKeyName;
		this.labelText = labelText;

	}

	@Override
	protected Control createContent(Composite parent) {

		LOGGER.log(LoggerUtils.START, "START - creating content of MAG and pto tab ..."); //$NON-NLS-1$
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, true));
		// This single GridData instance is given to both successLabel and inputField, so a change
		// to it affects both.
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = SWT.FILL;
		gridData.heightHint = 40;
		gridData.widthHint = 600;
		successLabel = new Label(composite, SWT.NONE);
		successLabel.setFont(Constants.FONT_12);
		successLabel.setLayoutData(gridData);

		Text labText = new Text(composite, SWT.NONE);
		labText.setFont(Constants.FONT_12);
		labText.setText(labelText);

		inputField = new Text(composite, SWT.BORDER | SWT.WRAP);
		inputField.setFont(Constants.FONT_12);
		inputField.setLayoutData(gridData);
		Composite checkSumComposite = new Composite(composite, SWT.NONE);
		checkSumComposite.setLayout(new GridLayout(2, true));
		Label checksum = new Label(checkSumComposite, SWT.NONE);
		checksum.setFont(Constants.FONT_BOLD_12);
		checksum.setText(Messages.get().checksum + " "); //$NON-NLS-1$
		checkSumValue = new Text(checkSumComposite, SWT.NONE);
		checkSumValue.setFont(Constants.FONT_BOLD_12);

		// Must run after inputField is created because it writes into it; the binding made later
		// in bind can replace this text.
		getValueForInputTextField();
		// Appending tableId to the id makes each tab's table widget id distinct.
		tableViewerWidget = new TableViewerWidget(composite, 1,
				"com.quaterio.diagfw.application.view.injectorcoefficient" + tableId);

		ObservableListContentProvider contentProvider = new ObservableListContentProvider();
		tableViewerWidget.setContentProvider(contentProvider);
		tableViewerWidget.getTableViewer().getTable().setFont(Constants.FONT_16);
		TableColumnLayout layout = (TableColumnLayout) tableViewerWidget.getViewerLayout();

		LOGGER.log(LoggerUtils.INTER, "... adding name column ..."); //$NON-NLS-1$
		TableViewerColumn column;
		column = TableHelper.INSTANCE.addColumn(tableViewerWidget,
				DataRecordPackage.Literals.VALUE__PARAMETER_LONG_NAME, contentProvider, null, true, 1, false);
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().parameter, layout, column, 20, 50, true, SWT.LEFT);

		LOGGER.log(LoggerUtils.INTER, "... adding value column ..."); //$NON-NLS-1$
		column = TableHelper.INSTANCE.addColumn(tableViewerWidget, CorePackage.Literals.DATA_RECORD_VALUE__VALUE,
				contentProvider, new LabelProvider() {

					@Override
					public String getText(Object element) {

						// Names containing "Raw" hold hex text, shown as a 7-digit decimal: "1A"
						// parses to 26 and displays as "0000026"; every other value shows its own
						// text.
						if (((Value) element).getName().contains("Raw")) {
							return String.format("%07d",Integer.parseInt(((Value) element).getValue().toString(), 16));
						}
						return ((Value) element).getValue().toString();
					}
				}, false, 0, false);

		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().measurementTableValue, layout, column, 20, 50, true,
				SWT.RIGHT);

		LOGGER.log(LoggerUtils.INTER, "... adding unit column ..."); //$NON-NLS-1$

		// Reapplies weight 20 and minimum width 50 to the value column before the column variable
		// moves on to the unit column.
		layout.setColumnData(column.getColumn(), new ColumnWeightData(20, 50, true));
		column = TableHelper.INSTANCE.addColumn(tableViewerWidget, DataRecordPackage.Literals.NUMBER_VALUE__UNIT,
				contentProvider, null, false, 0, false);
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().measurementTableUnit, layout, column, 20, 50, true,
				SWT.RIGHT);

		ViewUtils.createCopyListener(tableViewerWidget.getTableViewer());
		createWriteButton(composite);

		LOGGER.log(LoggerUtils.END, "END - creating content of MAG and pto tab."); //$NON-NLS-1$
		return composite;

	}

	/**
	 * Looks up the paramName record on deviceName for the current workbench selection and, if that
	 * yields null, uses the device identification observable instead. The children of a composite
	 * value fill mapOfParamAndValues, and mvValues order then builds the text: both serial numbers
	 * are turned from hex into 7-digit decimals and joined with no separator, a comma follows the
	 * second one, and every other non-empty value is followed by a comma.
	 */
	private void getValueForInputTextField() {

		StringBuffer buffer = new StringBuffer();

		IObservableValue dataRecordObservable = ObservableFactory.createDataRecordObservable(paramName)
				.onDevice(deviceName).value(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE)
				.observeDetail(SelectionHelper.INSTANCE.getWorkbenchSelectionObservable());
		if (dataRecordObservable.getValue() == null) {
			dataRecordObservable = ObservableFactory.createDeviceIdentification2Observable(paramName)
					.onDevice(deviceName).value(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE)
					.observeDetail(SelectionHelper.INSTANCE.getWorkbenchSelectionObservable());
		}
		Object rootValue = dataRecordObservable.getValue();
		// A null or non-composite root adds nothing, so the text stays empty unless the map still
		// holds values from an earlier call.
		if (rootValue instanceof CompositeDataRecordValue) {
			CompositeDataRecordValue container = (CompositeDataRecordValue) rootValue;
			// Get all data
			EList<DataRecordValue> dataRecordValuesToDisplay = container.getChildren();

			for (Iterator iterator = dataRecordValuesToDisplay.iterator(); iterator.hasNext();) {
				DataRecordValue<?> dataRecordValue = (DataRecordValue<?>) iterator.next();
				mapOfParamAndValues.put(dataRecordValue.getName().toString(), dataRecordValue.getValue().toString());

			}

		}

		for (String value : mvValues) {

			if (mapOfParamAndValues.containsKey(value)) {
				String valueOfParameter = mapOfParamAndValues.get(value);
				// Null or empty values are skipped entirely, so they leave no empty slot between
				// commas.
				if (valueOfParameter != null && !valueOfParameter.isEmpty()) {

					// Example: "FF" parses to 255 and is appended as "0000255".
					if (value.contains("InjectorSerialNumber")) {
						String rawValue = String.format("%07d", Integer.parseInt(valueOfParameter, 16));
						buffer.append(rawValue);

						// comma only after the second serial number
						if (value.contains("InjectorSerialNumber2Raw")) {
							buffer.append(",");
						}
					} else {
						buffer.append(valueOfParameter + ",");
					}
				}

			}
		}

		// Example: serial 1 "1A", serial 2 "FF" and PA_DelayCoefficient "3" build
		// "00000260000255,3,"; dropping the final character gives "00000260000255,3". When nothing
		// was appended the field keeps its current text.
		if (buffer.toString() != null && !buffer.toString().isEmpty()) {
			buffer.replace(buffer.toString().length() - 1, buffer.toString().length(), "");

			inputField.setText(buffer.toString());
		}
	}

	/**
	 * Returns the live widget text, so it needs createContent to have run first.
	 */
	public String getInputField() {
		return inputField.getText();
	}

	public void setInputField(Text inputField) {
		this.inputField = inputField;
	}

	/**
	 * Creates the right-aligned write button, whose handler performs the whole write and
	 * health-status update; the button's enabled state is bound to the VCI mode observable.
	 */
	private void createWriteButton(Composite composite) {
		Button writeButton = new Button(composite, SWT.PUSH);
		writeButton.setFont(Constants.FONT_12);
		GridDataFactory.fillDefaults().align(SWT.RIGHT, SWT.BOTTOM).span(2, 1).applyTo(writeButton);
		writeButton.setText(Messages.get().writeButtonText);
		writeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Without a diagnostic API instance only an error dialog opens and nothing is
				// written.
				if (IDiagnosticAPI_BRP.INSTANCE == null) {
					MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError,
							Messages.get().error);
				} else {

					try {

						list.clear();
						list.put(mapKeyName, getInputField());
						// The wait text is replaced by the success text only when the write call
						// returns without throwing; on a caught failure the catch blocks set the
						// label instead.
						successLabel.setText(Messages.get().workingPleaseWait);
						IDiagnosticAPI_BRP.INSTANCE
								.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringStringWithUpdateModelFinally(
										otxSequenceName, list, ProjectHandler.INSTANCE.getProject().getAllDevices());
						successLabel.setText(Messages.get().changesHasBeenWrittenSuccessfully);
						HealthStatusObservable.InjectorCoefficientState injectorCoefficientState = null;
						// getEcmDevice returns null when no device matches, and then the integrity
						// check and both health-status branches are skipped.
						device = getEcmDevice();
						Boolean doesInjectorCoefficientStateNeedToBeAlreadySet = false;
						if (device != null) {
							injectorCoefficientState = InjectorCoefficientIntegrityAlgorithm.INSTANCE
									.checkIntegrityIssue(device);
							// A null state is treated as no integrity issue: every mismatch entry
							// whose name contains "injector" is reset to false, then
							// PA_HealthStatus becomes "true" only if some other entry is still
							// true, else "false".
							if (injectorCoefficientState == null) {
								for (Map.Entry<NavigationElement, Boolean> entry : VehicleInfoContribution.eINSTANCE
										.getHandleMismatch().entrySet()) {
									if (entry
											.getKey()
											.getName()
											.contains("injector")) {
										entry.setValue(false);
									}
								}
								for (Map.Entry<NavigationElement, Boolean> entry : VehicleInfoContribution.eINSTANCE
										.getHandleMismatch().entrySet()) {
									if (entry.getValue()) {
										doesInjectorCoefficientStateNeedToBeAlreadySet = true;
									}
								}
								if (doesInjectorCoefficientStateNeedToBeAlreadySet) {
									DataRecordValue<?> pA_HealthStatus = device
											.getDataRecordValue("PA_HealthStatus");
									((StringValue) pA_HealthStatus).setValue("true");
								} else {
									DataRecordValue<?> pA_HealthStatus = device
											.getDataRecordValue("PA_HealthStatus");
									((StringValue) pA_HealthStatus).setValue("false");
								}

							} else {

								// Each of Case1, Case2 and Case3 adds a new mismatch entry with
								// its own title and description, marked true; PA_HealthStatus is
								// then set to "true" for any non-null state, including one
								// matching none of the three.
								if (injectorCoefficientState.equals(HealthStatusObservable.InjectorCoefficientState.Case1)) {
									NavigationElement navigationElement = new NavigationElement();
									navigationElement
											.setName(Messages.get().injectorCoefficentIntegrityCase1Title);
									navigationElement.setDescription(
											Messages.get().injectorCoefficentIntegrityCase1Description);
									VehicleInfoContribution.eINSTANCE.getHandleMismatch().put(
											navigationElement, true);

								} else if (injectorCoefficientState.equals(HealthStatusObservable.InjectorCoefficientState.Case2)) {
									NavigationElement navigationElement = new NavigationElement();
									navigationElement
											.setName(Messages.get().injectorCoefficentIntegrityCase2Title);
									navigationElement.setDescription(
											Messages.get().injectorCoefficentIntegrityCase2Description);
									VehicleInfoContribution.eINSTANCE.getHandleMismatch().put(
											navigationElement, true);

								} else if (injectorCoefficientState.equals(HealthStatusObservable.InjectorCoefficientState.Case3)) {
									NavigationElement navigationElement = new NavigationElement();
									navigationElement
											.setName(Messages.get().injectorCoefficentIntegrityCase3Title);
									navigationElement.setDescription(
											Messages.get().injectorCoefficentIntegrityCase3Description);
									VehicleInfoContribution.eINSTANCE.getHandleMismatch().put(
											navigationElement, true);

								}
								DataRecordValue<?> pA_HealthStatus = device
										.getDataRecordValue("PA_HealthStatus");
								((StringValue) pA_HealthStatus).setValue("true");

							}

						}
					} catch (TaskException exception) {

						// Both failure types are handled the same way: a message containing the
						// format error text shows the format message, anything else shows the
						// generic not-written message.
						LOGGER.info("OTX Task failed! for " + exception); //$NON-NLS-1$
						if (exception.getMessage().contains("String has not the right format.")) {
							successLabel.setText(Messages.get().stringHasNotTheRightFormat);
						} else {
							successLabel.setText(Messages.get().allChangesWereNotWrittenInModule);
						}
					} catch (InterpretationFailures exception) {

						LOGGER.info("OTX Interpretation failed! for " + exception); //$NON-NLS-1$
						if (exception.getMessage().contains("String has not the right format.")) {
							successLabel.setText(Messages.get().stringHasNotTheRightFormat);
						} else {
							successLabel.setText(Messages.get().allChangesWereNotWrittenInModule);
						}
					}
				}
			}
		});

		// With default strategies the button's enabled flag follows the VCI mode value.
		IObservableValue vciObservable = VciSourceProvider.INSTANCE.getVciModeObservable();

		ISWTObservableValue writeButtonObservable = SWTObservables.observeEnabled(writeButton);

		dbc.bindValue(writeButtonObservable, vciObservable);
	}

	/**
	 * Binds the table input to the paramName record of the ECM observable; the model-to-target
	 * converter wraps the composite value in an observable list of its children, so table rows
	 * follow changes to the children. Then binds the checksum and input fields to values computed
	 * from the coefficient records and refreshes all targets.
	 */
	@Override
	public void bind() {

		LOGGER.log(LoggerUtils.START, "START - binding data ..."); //$NON-NLS-1$
		IObservableValue observableValue;

		observableValue = ViewerProperties.input().observe(this.tableViewerWidget.getTableViewer());

		dbc.bindValue(observableValue,
				ObservableHelper.INSTANCE.createDataRecordObservable(paramName).observeDetail(ecmObservable), null,
				new UpdateValueStrategy() {
					@Override
					public Object convert(Object observableValue) {
						return EMFObservables.observeList(Realm.getDefault(), (CompositeDataRecordValue) observableValue,
								CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN);
					}
				});

		this.tableViewerWidget.sizeColumns();

		// Derived from the two serial number records of paramName on deviceName; it feeds the
		// checksum field.
		final ComputedValue serialFlow = ObservableFactory.doCreateDoubleValueObservable(
				BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName,
						paramName, "PA_InjectorSerialNumber1Raw"),
				BindUtil.createDataRecordValueObservableValue(ProjectHandler.INSTANCE.getProject(), deviceName,
						paramName, "PA_InjectorSerialNumber2Raw"));

		// Derived from the same parameter names as mvValues, in the same order, on the ECM
		// observable; it feeds the input field and replaces the prefilled text.
		final ComputedValue serialFlowMain = ObservableFactory.createComputedCalculatedValue(
				"PA_InjectorSerialNumber1Raw", "PA_InjectorSerialNumber2Raw", "PA_InjectorPulseWidth1",
				"PA_InjectorPulseWidth2", "PA_InjectorPulseWidth3", "PA_InjectorPulseWidth4", "PA_InjectorPulseWidth5",
				"PA_InjectorPulseWidth6", "PA_InjectorPulseWidth7", "PA_InjectorPulseWidth8", "PA_DelayCoefficient",
				"PA_PressureCoefficient",

				"PA_InjectorStabilityAConstant1", "PA_InjectorStabilityBConstant1", "PA_InjectorStabilityAConstant2",
				"PA_InjectorStabilityBConstant2",

				"PA_InjectorStabilityDelayValue1", "PA_InjectorStabilityDelayValue2", "PA_InjectorStabilityDelayValue3",
				"PA_InjectorStabilityDelayValue4",

				"PA_InjectorStabilityAConstant3", "PA_InjectorStabilityBConstant3",

				"PA_InjectorFlowAxisPoint1", "PA_InjectorFlowAxisPoint2", "PA_InjectorFlowAxisPoint3",
				"PA_InjectorFlowAxisPoint4", "PA_InjectorFlowAxisPoint5", "PA_InjectorFlowAxisPoint6",
				"PA_InjectorFlowAxisPoint7", "PA_InjectorFlowAxisPoint8",

				"PA_InjectorStabilityAxisPoint1", "PA_InjectorStabilityAxisPoint2", "PA_InjectorStabilityAxisPoint3",
				"PA_InjectorStabilityAxisPoint4",

				ecmObservable, deviceName, paramName);

		bindDataRecordData(serialFlow, dbc, checkSumValue, null,
				CustomUpdateStrategies.INSTANCE.getChecksumUpdateValueStrategy());
		bindDataRecordData(serialFlowMain, dbc, inputField, null,
				CustomUpdateStrategies.INSTANCE.getTextFieldUpdateValueStrategy());

		// recalculate checksum value
		dbc.updateTargets();

		LOGGER.log(LoggerUtils.END, "END - binding data."); //$NON-NLS-1$

	}

	/**
	 * POLICY_NEVER from target to model means typing in the field never changes the model; model
	 * changes reach the field through uvsModel2Target.
	 */
	private void bindDataRecordData(IObservableValue observableSource, DataBindingContext dbc, Text Text,
			UpdateValueStrategy update, UpdateValueStrategy uvsModel2Target) {
		ISWTObservableValue observableTarget = SWTObservables.observeText(Text, SWT.None);
		dbc.bindValue(observableTarget, observableSource, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
				uvsModel2Target);

	}

	/**
	 * Scans every device of the current project and returns the last one whose logical link name
	 * contains "ETEC", or null when none does.
	 */
	public Device getEcmDevice() {
		Device ecmDevice = null;
		EList<Device> allDevices = ProjectHandler.INSTANCE.getProject().getAllDevices();
		for (Device device : allDevices) {
			if (device.getLogicalLinkName().contains("ETEC"))
				ecmDevice = device;
		}
		return ecmDevice;
	}

}
