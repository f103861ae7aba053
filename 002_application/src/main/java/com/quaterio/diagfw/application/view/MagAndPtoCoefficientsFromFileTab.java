/*
 * Builds an SWT tab that shows the current injector serial number and checksum from the project's
 * data records, lets the user load a .inj file, and writes its decrypted content to the module
 * through an OTX sequence. The constructor picks the active VCI and stores the device, parameter
 * and sequence names. createContent builds the widgets and button handlers, and bind then links
 * them to the model; bind reads writeButton and the text fields that createContent assigns, so it
 * relies on createContent running first. Loading a file decrypts it into injContent and stores the
 * expected checksum of its serial number in the static newCheckSumValue. The write handler sends
 * injContent under mapKey only when the typed checksum equals that value, and imBusy shows the
 * wait cursor while the write runs.
 */
package com.quaterio.diagfw.application.view;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.dllcall.InjectorAPI;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.CheckSumAlgorithm;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.utils.KPITFileDialog;
import com.quaterio.diagfw.application.view.validators.CustomUpdateStrategies;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.databinding.BindUtil;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.HashMap;
import java.util.logging.Logger;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class MagAndPtoCoefficientsFromFileTab extends InjectorCoefficientsView {

	private static final Logger LOGGER = Logger
			.getLogger(MagAndPtoCoefficientsFromFileTab.class.getName());
	public static final String ID = "com.quaterio.diagfw.application.view.injectorcoefficientfromfile";
	IObservableValue sourceObservable;

	String labelText;
	String deviceName;
	Text serialNumberValueText;
	Text checksumValueText;
	String paramName;
	String injector1SubParamName;
	String injector2SubParamName;
	Text emptyText1;
	Text emptyText2;
	/**
	 * Static, so one instance is shared by every tab; loadInjFile creates it the first time a file
	 * is decrypted and reuses it afterwards.
	 */
	static InjectorAPI dllApi;
	Text newSerialNumberValueText;
	/**
	 * Holds the result of loadInjFile: the decrypted file text, "" when the file name fails the
	 * format check, or null when the dialog is cancelled or decryption fails.
	 */
	String injContent;
	Text newChecksumValueText;
	Button writeButton;
	Text successText;
	String otxSequenceName;
	String mapKey;
	/**
	 * Static, so the most recent file loaded in any instance of this tab sets the checksum that
	 * every instance's write handler compares against.
	 */
	static String newCheckSumValue;
	String dataRecordValue;
	/**
	 * The active VCI of the project
	 */
	VCI activeVci = null;
	/**
	 * Map of the key to the injector file content written by the OTX sequence
	 */
	HashMap<String, String> list = new HashMap<String, String>();

	public MagAndPtoCoefficientsFromFileTab(String deviceName, String labelText,String paramName,
			String injector1SubParamName,String injector2SubParamName,String otxSequenceName,String mapKey,String dataRecordValue) {
		// Takes the first active VCI; if none is active, activeVci stays null and null is passed
		// to observe below.
		for(VCI vci : ProjectHandler.INSTANCE.getProject().getVcis()){
			if(vci.isActive()){
				activeVci = vci;
				break;
			}
		}
		/*
		 * Get the Device Path and let the observable API fetch the real device
		 * object from the project model
		 */
		sourceObservable = ObservableFactory.createDeviceObservable(".*EngineControlModuleETEC.*").observe(activeVci);
		this.labelText = labelText;
		this.deviceName = deviceName;
		this.paramName = paramName;
		this.otxSequenceName = otxSequenceName;
		this.mapKey = mapKey;
		this.injector1SubParamName = injector1SubParamName;
		this.injector2SubParamName = injector2SubParamName;
		this.dataRecordValue = dataRecordValue;
		
	}

	@Override
	protected Control createContent(final Composite parent) {
		LOGGER.log(LoggerUtils.START,
				"START - creating UI for Change Injector Coefficients view ...");
		
		// Two equal columns let each label sit beside its value text in the groups below.
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, true));

		GridDataFactory.fillDefaults().grab(true, true).applyTo(composite);
		
		// This single GridData object is reused as layout data for many labels and texts in both
		// groups.
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.heightHint = 50;
		gridData.widthHint = 600;
		gridData.verticalAlignment = GridData.CENTER;
		
		/*
		 * Current Values Group
		 */
		Group currentValueGroup = createGroup(composite, Messages.get().currentValue, SWT.CENTER, true, false, 2, false);
		
		// Empty labels fill whole grid rows as spacing; four of them in a two-column group make
		// two blank rows above the serial number row.
		Label emptylabel = createLabel(currentValueGroup,""); 
		emptylabel.setLayoutData(gridData);
		
		createLabel(currentValueGroup,"").setLayoutData(gridData); 
		createLabel(currentValueGroup,"").setLayoutData(gridData); 
		createLabel(currentValueGroup,"").setLayoutData(gridData); 
		
		Label serialNumberlabel = createLabel(currentValueGroup, labelText);
		serialNumberlabel.setLayoutData(gridData);
		serialNumberValueText = createText(currentValueGroup, false, false);
		serialNumberValueText.setLayoutData(gridData);
		serialNumberValueText.setBackground(composite.getBackground());
		
		Label checksumlabel = createLabel(currentValueGroup, Messages.get().checksum); 
		checksumlabel.setLayoutData(gridData); 
		checksumValueText = createText(currentValueGroup, false, false); 
		checksumValueText.setLayoutData(gridData); 
		checksumValueText.setBackground(composite.getBackground()); 
		
		/*
		 * Injector Coefficients From File Group
		 */
		Group injectorCoefficientsFromFileGroup = createGroup(composite, Messages.get().injectorCoefficientsFile, SWT.NONE, true, false, 2, false);
		// Spans both columns (horizontalSpan 2) and shows the status messages set by the load and
		// write paths.
		successText = new Text(injectorCoefficientsFromFileGroup,SWT.WRAP );
		successText.setFont(Constants.FONT_12);
		GridData gridDataText = new GridData();
		gridDataText.grabExcessHorizontalSpace = true;
		gridDataText.horizontalAlignment = GridData.FILL;
		gridDataText.heightHint = 50;
		gridDataText.widthHint = 600;
		gridDataText.verticalAlignment = GridData.CENTER;
		gridDataText.horizontalSpan = 2;
		successText.setLayoutData(gridDataText);
		
		createLabel(injectorCoefficientsFromFileGroup,"").setLayoutData(gridData); 
		createLabel(injectorCoefficientsFromFileGroup,"").setLayoutData(gridData); 
		
		Label newSerialNumberlabel = createLabel(injectorCoefficientsFromFileGroup, labelText); 
		newSerialNumberlabel.setLayoutData(gridData); 
		newSerialNumberValueText = createText(injectorCoefficientsFromFileGroup, false, false); 
		newSerialNumberValueText.setLayoutData(gridData); 
		newSerialNumberValueText.setBackground(composite.getBackground());
		
		Label newChecksumValueLabel = createLabel(injectorCoefficientsFromFileGroup, Messages.get().checksum); 
		GridData gridData1 = new GridData();
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.heightHint = 20;
		gridData1.widthHint = 60;
		newChecksumValueLabel.setLayoutData(gridData1);
		// Only this field is editable and bordered, because the user must type the checksum here
		// to confirm the write.
		newChecksumValueText = createText(injectorCoefficientsFromFileGroup, true, true); 
		newChecksumValueText.setLayoutData(gridData1); 
		
		createLabel(injectorCoefficientsFromFileGroup,"").setLayoutData(gridData); 
		createLabel(injectorCoefficientsFromFileGroup,"").setLayoutData(gridData); 
		/*
		 * 'Load Injector File' button
		 */
		createButton(injectorCoefficientsFromFileGroup,Messages.get().newButtonText, 
				new SelectionAdapter() {
					// Loads and decrypts the file, then fills the new serial number field and
					// computes newCheckSumValue from the result.
					public void widgetSelected(SelectionEvent se) {

						injContent = loadInjFile();
						setNewSerialNumberValueToTextField(injContent);
					}
					
				});
		/*
		 * 'Write File' button
		 */
		writeButton = createButton(injectorCoefficientsFromFileGroup,Messages.get().writeButtonText, 
				new SelectionAdapter() {
					public void widgetSelected(SelectionEvent se) {
						// Without a diagnostic API instance, an error dialog is shown and nothing
						// is written.
						if(IDiagnosticAPI_BRP.INSTANCE == null){
							MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError, Messages.get().error);
						}
						else{
							try {
								// If no file has been loaded, newCheckSumValue is null, equals
								// returns false and the invalid checksum message is shown instead
								// of writing.
								if(newChecksumValueText.getText().equals(newCheckSumValue)){ 
									// Clearing first means the map sent to the sequence holds
									// exactly one entry, mapKey to the loaded content.
									list.clear();
									list.put(mapKey, injContent);
									successText.setText(Messages.get().workingPleaseWait);
									imBusy(true);
									// Disables the ancestor three levels above parent so no input
									// reaches the view while the write blocks; the finally block
									// enables it again.
									parent.getParent().getParent().getParent().setEnabled(false);
									// Runs on the UI thread and returns only when the sequence
									// finishes. After success the serial field is cleared, and the
									// binding in bind then disables the write button.
									IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringStringWithUpdateModelFinally(otxSequenceName, list, ProjectHandler.INSTANCE.getProject().getAllDevices());
									successText.setText(Messages.get().changesHasBeenWrittenSuccessfullyMessage);
									newChecksumValueText.setText("");
									newSerialNumberValueText.setText("");
								}else {
									successText.setText(Messages.get().invalidChecksum);
								}
							} catch (TaskException exception) {
								LOGGER.info("OTX Task failed! for "+exception);
								// For both failure types, a message containing this text maps to
								// the format message; any other failure shows the generic
								// not-written message.
								if(exception.getMessage().contains("String has not the right format.")){
									successText.setText(Messages.get().stringHasNotTheRightFormat);
								}else{
								successText.setText(Messages.get().allChangesWereNotWrittenInModule);
								}
							} catch (InterpretationFailures exception) {
								LOGGER.info("OTX Interpretation failed! for "+exception);
								if(exception.getMessage().contains("String has not the right format.")){
									successText.setText(Messages.get().stringHasNotTheRightFormat);
								}else{
								successText.setText(Messages.get().allChangesWereNotWrittenInModule);
								}
							}finally{
								// Runs after success and after both caught failures, restoring the
								// cursor and the disabled ancestor.
								imBusy(false);
								parent.getParent().getParent().getParent().setEnabled(true); 
								}
							}
					}
				});
		
		return composite;
	}

	/**
	 * Opens a file dialog limited to *.inj and returns the decrypted text, "" or null as described
	 * at injContent. It clears the status text at the start.
	 */
	protected String loadInjFile() {
		successText.setText("");
		KPITFileDialog fileDialog = new KPITFileDialog(Display.getCurrent()
						.getActiveShell(), SWT.OPEN);
		fileDialog.setText(Messages.get().dialogTitleSelectInjectorFile);
		fileDialog.setFilterExtensions(new String[] { "*.inj" });

		String filename = fileDialog.open();

		if (!fileDialog.getFileName().isEmpty()) {
			// The bare file name must be exactly 18 characters including ".inj":
			// "ABCDEFGHIJKLMN.inj" (14 + 4) passes, while "ABC.inj" (7) shows the format message
			// and returns "".
			if (fileDialog.getFileName().length() != 18
					|| !fileDialog.getFileName().endsWith(".inj")) {
				successText.setText(Messages.get().fileHasNotTheRightFormat);
				return "";

			}

		}

		// Stays null when the dialog returns no path or when decryption throws.
		String result = null;

		if (filename != null && !filename.isEmpty()) {
			successText.setText("");
			newChecksumValueText.setText("");
			newSerialNumberValueText.setText("");
			try {
				if(dllApi == null){
					dllApi = new InjectorAPI();
				}
				result = dllApi.decryptFile(filename);

			} catch (Exception e) {
				successText.setText(Messages.get().corruptedInjectorFile);

			} catch (Error e) {
				LOGGER.fine("Failed to load library   " + e);
				MessageDialog.openError(Display.getDefault().getActiveShell(),
						Messages.get().dialogTitleError, e.getMessage());
			}
		}

		return result;
	}

	/**
	 * Creates Group
	 * 
	 * @param parent
	 *            the parent of the new group.
	 * @param groupName
	 *            the string to be displayed in the group's label.
	 * @param layoutStyle
	 *            the new group's style.
	 * @param gridDataWidth
	 *            grab ExcessHorizontalSpace true or false.
	 * @param gridDataHeight
	 *            grab ExcessVerticalSpace true or false.
	 * @param columns
	 *            Number of columns.
	 * @param equalWidth
	 *            whether the columns have equal width.
	 * @return group
	 */
	private Group createGroup(Composite parent, String groupName,
			int layoutStyle, boolean gridDataWidth, boolean gridDataHeight,
			int columns, boolean equalWidth) {
		// layoutStyle is passed as the Group's SWT style, and the two booleans choose whether the
		// group grabs extra horizontal and vertical space.
		Group group = new Group(parent, layoutStyle);
		group.setFont(Constants.FONT_12);
		group.setText(groupName);
		GridDataFactory.fillDefaults().grab(gridDataWidth, gridDataHeight)
				.applyTo(group);
		group.setLayout(new GridLayout(columns, equalWidth));
		return group;
	}
	/**
	 * Creates Label
	 * 
	 * @param parent
	 *            the parent of the new label.
	 * @param labelText
	 *            the string to be displayed in the label's.
	 * @return Label
	 */
	private Label createLabel(Composite parent, String labelText) {
		Label label = new Label(parent, SWT.NONE); 
		label.setFont(Constants.FONT_12); 
		label.setText(labelText); 
		return label;
	}
	/**
	 * Creates Text
	 * 
	 * @param parent
	 *            the parent of the new text.
	 * @param add10mm
	 *            the boolean to whether the text field is editable or not
	 * @param addBorder
	 *            whether the text field has a border
	 * @return text
	 */
	private Text createText(Composite parent,Boolean add10mm,Boolean addBorder) {
		// addBorder picks SWT.BORDER or SWT.NONE, and add10mm is passed straight to setEditable.
		Text text;
		if(addBorder){ 
			text = new Text(parent, SWT.BORDER); 
			}else{ 
				text = new Text(parent, SWT.NONE); // Border-less 
			} 
		GridDataFactory.fillDefaults().grab(true, false).applyTo(text); 
		text.setFont(Constants.FONT_12); 
		text.setEditable(add10mm); 
		return text;
	}
	/**
	 * Creates Button
	 * 
	 * @param parent
	 *            the parent of the new Button.
	 * @param buttonName
	 *            the string to be displayed in the Button.
	 * @param buttonSelected
	 *            the one callback method for a single SelectionAdapter method
	 * @return Button
	 */
	private Button createButton(Composite parent, String buttonName, SelectionAdapter buttonSelected) {
		Button injectorFileButton = new Button(parent, SWT.NONE);
		injectorFileButton.setFont(Constants.FONT_12);
		injectorFileButton.setText(buttonName);
		injectorFileButton.addSelectionListener(buttonSelected);

		// Binds the button's enabled state to the VCI mode observable through the inherited dbc.
		// writeButton also gets a second enabled binding in bind.
		ISWTObservableValue observeEnabled = SWTObservables.observeEnabled(injectorFileButton);
		IObservableValue vciModeObservable = VciSourceProvider.INSTANCE.getVciModeObservable();
		dbc.bindValue(observeEnabled, vciModeObservable);
		return injectorFileButton;

	}

	@Override
	public void bind() {
		LOGGER.log(LoggerUtils.START, "START - binding data ...");

		// Bind the combined observables
		ComputedValue injectorResialNumberObservable = ObservableFactory
				.doCreateDoubleValueObservable(
						BindUtil.createDataRecordValueObservableValue(
								ProjectHandler.INSTANCE.getProject(),
								deviceName, paramName,injector1SubParamName ),
						BindUtil.createDataRecordValueObservableValue(
								ProjectHandler.INSTANCE.getProject(),
								deviceName, paramName,injector2SubParamName ));

		// Both current-value fields show the same combined observable of the two injector
		// sub-parameters. The serial field uses the default strategy and the checksum field uses
		// the checksum strategy to render it.
		bindDataRecordData(injectorResialNumberObservable, dbc,
				serialNumberValueText,
				CustomUpdateStrategies.INSTANCE
						.getDefaultUpdateValueStrategy());

		bindDataRecordData(injectorResialNumberObservable, dbc,
				checksumValueText,
				CustomUpdateStrategies.INSTANCE
						.getChecksumUpdateValueStrategy());

		// 'Write File' button is enabled only if New Serial number exists
		ISWTObservableValue buttonObservable = SWTObservables
				.observeEnabled(writeButton);
		// SWT.Modify makes the observable change on every edit, including the setText calls made
		// by the load and write handlers.
		ISWTObservableValue textObservable = SWTObservables.observeText(
				newSerialNumberValueText, SWT.Modify);
		// There is no target-to-model strategy; model-to-target converts the serial text to a
		// boolean, so "" disables the button and "A1B2" enables it.
		dbc.bindValue(buttonObservable, textObservable, null,
				new UpdateValueStrategy() {
					@Override
					public Object convert(Object value) {
						return !value.toString().isEmpty();
					}
				});

		LOGGER.log(LoggerUtils.END, "END - binding data.");
	}

	private void bindDataRecordData(IObservableValue observableSource,
			DataBindingContext dbc, Text text,
			UpdateValueStrategy uvsModel2Target) {
		ISWTObservableValue observableTarget = SWTObservables.observeText(text,
				SWT.None);

		// POLICY_NEVER means edits in the text field never write back to the data record; only
		// model changes reach the field, through uvsModel2Target.
		dbc.bindValue(observableTarget, observableSource,
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
				uvsModel2Target);
	}

	/*
	 * @function sets new serial number based on first "," to new serial number Text Field
	 * 
	 * @param stringContent is the content from .inj file
	 */

	private void setNewSerialNumberValueToTextField(String stringContent) {
		try {
			// Empty content clears both new-value fields, while null leaves them as they are.
			// loadInjFile has already cleared them when a path was chosen.
			if (stringContent != null && stringContent.isEmpty() ) {
				newChecksumValueText.setText("");
				newSerialNumberValueText.setText("");
			}
			if (stringContent != null && !stringContent.isEmpty() ) {
				// The serial number is the text before the first comma: "A1B2,..." gives "A1B2",
				// and the checksum is computed from "A1B2". Content without a comma makes indexOf
				// return -1, substring throws, and the corrupted file message is shown.
				newSerialNumberValueText.setText(stringContent.substring(0,
						stringContent.indexOf(",")));
				newCheckSumValue = CheckSumAlgorithm.getInstance()
						.getCheckSumValue(	stringContent.substring(0,
								stringContent.indexOf(",")));
			}
		} catch (Exception e) {
			successText.setText(Messages.get().corruptedInjectorFile);

		}
	}
	/**
	 * Runs on the UI thread through syncExec and waits for it. The cursor is set on the active
	 * shell, and any exception, such as when no shell is active, is printed and otherwise ignored.
	 */
	public static void imBusy(final boolean busy) {
	    Display.getDefault().syncExec(new Runnable() {
	    	@Override
	        public void run() {
	            try {
	                Shell popupDialogShell = Display.getDefault().getActiveShell();
	                if(busy){
	                    Cursor cursor = Display.getDefault().getSystemCursor(SWT.CURSOR_WAIT);
	                    popupDialogShell.setCursor(cursor);
	                }else{
	                    popupDialogShell.setCursor(null);
	                }
	            }
	            catch(Exception ex){
	            ex.printStackTrace();
	            }
	        }

	    });
	}
	
}
