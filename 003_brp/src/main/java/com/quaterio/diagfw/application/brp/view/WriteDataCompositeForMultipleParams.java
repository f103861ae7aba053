/*
 * Builds a three-column SWT form that shows, for each requested parameter, the values of the
 * device matching ecuRegex in the workbench selection next to editable fields for new values, and
 * returns the edited values as name-to-string maps. The constructor lays down a title row, then
 * for each parameter an optional raw-value row and a group of rows built from a composite data
 * record found through observables that follow the selection. Each group is rebuilt by replaceRows
 * whenever its observable switches to a different composite value. Controls are tracked in
 * embeddedControls, and the editable ones also in newValueControls tagged with PARAM_KEY, which
 * getParameterMap and getAllRawValue read back. Raw-row bindings live in the shared
 * DataBindingContext and are released on dispose.
 */
package com.quaterio.diagfw.application.brp.view;

import com.quaterio.diagfw.application.brp.messages.Messages;
import com.quaterio.diagfw.application.commons.I18nHandler;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.handler.SelectionHelper;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.datarecord.Value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Write data composite.
 */
public class WriteDataCompositeForMultipleParams extends Composite {

	/**
	 * Points at the raw text fields of the last raw row created; each createRawValueRepresentation
	 * call overwrites it, so getActualRawValueText and getNewRawValueText read only that row.
	 */
	protected Text actualRawValue;
	protected Text newRawValue;
	protected final DataBindingContext dbc;
	protected final List<Binding> bindingsActualValue = new ArrayList<>();
	protected final List<Binding> bindingsNewValue = new ArrayList<>();
	/**
	 * Data key put on editable controls and on both raw fields, holding the parameter name that
	 * becomes the map key in getParameterMap and getAllRawValue.
	 */
	protected static final String PARAM_KEY = "ParameterKey";
	/**
	 * Editable controls only, in creation order; getParameterMap walks this list.
	 */
	protected final List<Control> newValueControls = new ArrayList<>();
	private DataRecordValueWidgetFactory factory;
	/**
	 * Every tracked row control in creation order; replaceRows relies on new controls being
	 * appended at the end to find the ones it just created. Raw-row labels are not tracked here.
	 */
	private List<Control> embeddedControls = new ArrayList<Control>();
	private String ecuRegex;
	/**
	 * Holds this composite itself, not the constructor's parent, so the factory widgets and the
	 * layout call in createTextualRepresentation target this composite.
	 */
	Composite parent;
	/**
	 * Master observable for the workbench selection; every detail observable built here follows
	 * it, so a new selection switches the records shown.
	 */
	private IObservableValue wbObs = SelectionHelper.INSTANCE.getWorkbenchSelectionObservable();
	/**
	 * Reassigned for each parameter in the constructor; the listeners work on their own final
	 * copy.
	 */
	IObservableValue textualValueObservable;
	/**
	 * Maps each translated combo entry back to its model value; shared by all combos, so a
	 * translation produced by two model values keeps the one put last.
	 */
	Map<String, String> translated2model = new HashMap<>();
	/**
	 * Keyed by the short name passed to createRawValueRepresentation and valued by String.valueOf
	 * of the raw value at creation, so a null value is stored as "null".
	 */
	Map<String, String> mapOfRawValues = new HashMap<>();

	/**
	 * Instantiates a new write data composite.
	 * 
	 * @param parent
	 *            the parent
	 * @param style
	 *            the style
	 * @param dbc
	 *            the dbc
	 * @param rawValueShortName
	 *            the raw value short name
	 * @param withRawValue
	 *            the with raw value
	 * @param ecuRegex
	 *            the device pattern the observables are bound to
	 * @param paramShortNames
	 *            the param short names
	 */
	WriteDataCompositeForMultipleParams(Composite parent, int style,
			final DataBindingContext dbc, String rawValueShortName,
			boolean withRawValue, String ecuRegex, String... paramShortNames) {
		super(parent, style);
		this.parent = this;
		this.ecuRegex = ecuRegex;
		this.dbc = dbc;
		factory = new DataRecordValueWidgetFactory(this.dbc);
		// Disposes the bindings of the raw rows when the composite is disposed; the textual rows
		// are made by the factory and are not in these lists.
		this.addDisposeListener(new DisposeListener() {

			public void widgetDisposed(DisposeEvent e) {
				for (final Binding binding : bindingsActualValue) {
					binding.dispose();
				}
				for (final Binding binding : bindingsNewValue) {
					binding.dispose();
				}
			}
		});

		// Three columns: actual value, label, new value. The title and every row add exactly three
		// controls in that order, so cells stay aligned.
		setLayout(new GridLayout(3, false));
		setBackground(parent.getBackground());

		GridDataFactory.fillDefaults().grab(true, true).applyTo(this);

		createTitle(this);
		removeAllOldControls();
		for (String paramShortName : paramShortNames) {
			if (withRawValue) {
				createRawValueRepresentation(this, paramShortName);
				// A configuration byte 0 raw parameter also gets a row for byte 1 directly after
				// it; that name already has the PA_ prefix and Raw suffix, so
				// createRawValueRepresentation uses it unchanged.
				if (paramShortName.contains("Configuration Byte 0 Raw")) {
					createRawValueRepresentation(this, "PA_ConfigurationByte1Raw");
				}
			}
			// Looks the parameter up as a data record first and falls back to the device
			// identification record only when the first observable has no value for the current
			// selection.
			textualValueObservable = ObservableFactory
					.createDataRecordObservable(paramShortName)
					.onDevice(ecuRegex)
					.value(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE)
					.observeDetail(wbObs);
			if (textualValueObservable.getValue() == null) {
				textualValueObservable = ObservableFactory
						.createDeviceIdentification2Observable(paramShortName)
						.onDevice(ecuRegex)
						.value(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE)
						.observeDetail(wbObs);
			}
			// Controls of this parameter's group only, so a rebuild removes just this group and
			// leaves other parameters' rows in place.
			final List<Control> rowControls = new ArrayList<>();
			textualValueObservable
					.addValueChangeListener(new IValueChangeListener() {

						private Object oldValue;

						public void handleValueChange(final ValueChangeEvent event) {

							Object value = event.getObservableValue().getValue();
							// Compares by reference: a new value object rebuilds even if equal,
							// while changes inside the same object do not. oldValue starts null
							// and is not set by the initial build below; non-composite values are
							// remembered but clear nothing.
							if (oldValue != value) {
								if (value instanceof CompositeDataRecordValue) {
									replaceRows(rowControls, (CompositeDataRecordValue) value);
								}
								oldValue = value;
							}
						}
					});
			// Final copy so each dispose listener disposes its own parameter's observable rather
			// than whatever the field holds last.
			final IObservableValue observableToDispose = textualValueObservable;
			this.addDisposeListener(new DisposeListener() {

				public void widgetDisposed(DisposeEvent e) {
					observableToDispose.dispose();
				}
			});
			// Builds the group for the value present now, since the listener reacts only to later
			// changes.
			Object value = textualValueObservable.getValue();
			if (value instanceof CompositeDataRecordValue) {
				replaceRows(rowControls, (CompositeDataRecordValue) value);
			}
		}

	}

	/**
	 * Removes the group's old controls from both tracking lists and disposes them, then builds the
	 * new rows and takes what was appended to embeddedControls from the saved size onward. SWT
	 * appends new children, so a rebuilt group appears after all existing rows in the grid.
	 */
	private void replaceRows(List<Control> rowControls, CompositeDataRecordValue value) {
		for (Control control : rowControls) {
			embeddedControls.remove(control);
			newValueControls.remove(control);
			if (!control.isDisposed()) {
				control.dispose();
			}
		}
		rowControls.clear();
		int start = embeddedControls.size();
		createTextualRepresentation(value);
		// subList is a view of embeddedControls; addAll copies its elements, so later appends do
		// not end up in this group.
		rowControls.addAll(embeddedControls.subList(start, embeddedControls.size()));
	}

	/**
	 * Fills the three title cells: bold actual-values header right-aligned, an empty middle cell,
	 * bold new-values header left-aligned.
	 */
	protected void createTitle(Composite parent) {

		Label label;
		label = new Label(parent, SWT.NONE);

		label.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		label.setBackground(getBackground());
		label.setFont(Constants.FONT_BOLD_12);
		label.setText(Messages.get().labelActualValues);

		label = new Label(parent, SWT.NONE);
		label.setText("");
		label = new Label(parent, SWT.NONE);
		label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		label.setBackground(getBackground());
		label.setFont(Constants.FONT_BOLD_12);
		label.setText(Messages.get().labelNewValues);
	}

	protected void createRawValueRepresentation(Composite parent,
			String paramShortName) {
		// Derives the raw record name from the short name, e.g. "PA_Speed Raw" becomes
		// "PA_SpeedRaw", "Configuration Byte 0 Raw" becomes "PA_ConfigurationByte0Raw" and "Engine
		// Speed" becomes "PA_EngineSpeedRaw". The PA check is case-sensitive and matches anywhere
		// in the name.
		String paramRawName;
		if (paramShortName.contains("PA") && paramShortName.contains("Raw")) {
			paramRawName = paramShortName.replaceAll(" ", "");
		} else if (paramShortName.contains("Raw")) {
			paramRawName = "PA_" + paramShortName.replaceAll(" ", "");
		} else {
			paramRawName = "PA_" + paramShortName.replaceAll(" ", "") + "Raw";
		}
		final IObservableValue dbv = ObservableFactory
				.createDataRecordValuesValueObservable(paramRawName)
				.onDevice(ecuRegex).observeDetail(wbObs);
		// Captured once here; later changes to dbv do not update mapOfRawValues.
		storeAllRawValue(paramShortName,dbv.getValue());
		this.addDisposeListener(new DisposeListener() {

			public void widgetDisposed(DisposeEvent e) {
				dbv.dispose();
			}
		});

		// actual value
		actualRawValue = new Text(parent, SWT.RIGHT | SWT.BORDER
				| SWT.READ_ONLY);
		actualRawValue.setFont(Constants.FONT_12);
		actualRawValue.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true,
				false));

		final ISWTObservableValue observableTarget = SWTObservables
				.observeText(actualRawValue, SWT.Modify);
		// Target-to-model is POLICY_NEVER, so typing never writes back to the record;
		// model-to-target goes through binaryToHex, so "0a1b" shows as "0A 1B".
		bindingsActualValue.add(dbc.bindValue(observableTarget, dbv,
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
				new UpdateValueStrategy() {
					public Object convert(final Object value) {
						return binaryToHex((String) value);
					}
				}));

		Label label = new Label(parent, SWT.NONE);
		label.setFont(Constants.FONT_12);
		label.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		label.setBackground(getBackground());
		// The extra byte 1 row gets a readable label instead of its PA_ name.
		if(paramShortName.contains("PA_ConfigurationByte1Raw")){
			label.setText("Configuration Byte 1 Raw "
					+ Messages.get().labelRawValue);
		}else{
		label.setText(paramShortName + " " + Messages.get().labelRawValue);

		}
		// new value
		newRawValue = new Text(parent, SWT.LEFT | SWT.BORDER);
		newRawValue.setFont(Constants.FONT_12);
		newRawValue.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true,
				false));

		// Tags both raw fields with the derived raw name and tracks them; the label is left out of
		// embeddedControls.
		createParameterControlForRawValues(actualRawValue, newRawValue, label,
				paramRawName);

		final ISWTObservableValue observableTarget2 = SWTObservables
				.observeText(newRawValue, SWT.Modify);
		// The editable field gets the same one-way binding, so it starts with the current value
		// and is overwritten whenever the record changes or updateTargets runs.
		bindingsNewValue.add(dbc.bindValue(observableTarget2, dbv,
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
				new UpdateValueStrategy() {
					public Object convert(final Object value) {
						return binaryToHex((String) value);
					}
				}));

	}


	private void storeAllRawValue(String paranName,Object value) {
		String rawValue = String.valueOf(value);
		mapOfRawValues.put(paranName, rawValue);
		
	}

	/**
	 * Collects text fields whose PARAM_KEY contains "Raw", stripping the spaces binaryToHex
	 * inserted, e.g. "0A 1B" gives "0A1B". A raw row's read-only and editable fields share one
	 * key; the editable one is added later, so its text is what stays in the map.
	 */
	public Map<String, String> getAllRawValue(){
		
		Map<String, String> map = new HashMap<String, String>();
		
		for (Control control : embeddedControls) {
			if (control instanceof Text) {
				Text text = (Text) control;
				if (control.getData(PARAM_KEY) !=null && control.getData(PARAM_KEY).toString().contains("Raw")) {
					map.put(control.getData(PARAM_KEY).toString(), text.getText().replaceAll(" ", ""));	
				}
			}
		}
		return map;
	}
	
	/**
	 * Disposes every tracked control and empties both lists; with nothing tracked it does nothing.
	 */
	private void removeAllOldControls() {
		if (embeddedControls != null && !embeddedControls.isEmpty()) {
			for (Control control : embeddedControls) {
				if (control != null && !control.isDisposed()) {
					control.dispose();
				}
			}
			embeddedControls.clear();
			newValueControls.clear();	
		} 
	}
	
	/**
	 * Displays the children of the first composite child of the container, or the container's own
	 * children if none is composite. Only Value entries whose name lacks "Raw" get a row; no
	 * possible values gives text fields, two entries passing checkIfTrueFalseValues give
	 * checkboxes, anything else gives combos of translated entries.
	 */
	protected void createTextualRepresentation(CompositeDataRecordValue container) {
		
		EList<DataRecordValue> dataRecordValuesToDisplay = null;
		EList<DataRecordValue> dataRecordLevel2 = container.getChildren();
		for (DataRecordValue<?> dataRecordValue : dataRecordLevel2) {
			if (dataRecordValue instanceof CompositeDataRecordValue) {
				dataRecordValuesToDisplay = ((CompositeDataRecordValue) dataRecordValue).getChildren();
				break;
			}
		}
		if (dataRecordValuesToDisplay == null) {
			dataRecordValuesToDisplay = dataRecordLevel2;
		}
		if (dataRecordValuesToDisplay != null) {
			for (DataRecordValue<?> dataRecordValue : dataRecordValuesToDisplay) {
				if (dataRecordValue instanceof Value
						&& !dataRecordValue.getName().contains("Raw")) {
					String[] allPossibleValues = getAllPossibleValuesFromDRV(dataRecordValue);
					String parameterShortName = ((Value) dataRecordValue)
							.getParameterShortName();
					// The row label shows the parameter's long name, looked up separately by short
					// name on the same device and selection.
					final IObservableValue dataRecordNameObs = ObservableFactory
							.createDataRecordValuesObservable(
									parameterShortName).onDevice(ecuRegex)
							.value(DataRecordPackage.Literals.VALUE__PARAMETER_LONG_NAME).observeDetail(wbObs);
					// The read-only and editable widgets of a row share this one observable of the
					// record value.
					IObservableValue dataRecordValueObs = EMFProperties
							.value(CorePackage.Literals.DATA_RECORD_VALUE__VALUE)
							.observe(dataRecordValue);
					if (allPossibleValues.length == 0) {
						Text roTextField = factory.createText(parent,
								SWT.RIGHT | SWT.BORDER | SWT.READ_ONLY,
								dataRecordValueObs);
						Label label = factory.createLabel(parent,
								dataRecordNameObs);
						Text rwTextField = factory.createText(parent,
								SWT.LEFT | SWT.BORDER,
								dataRecordValueObs);
						createParameterControl(roTextField, rwTextField, label,
								parameterShortName);
					} else if (allPossibleValues.length == 2
							&& checkIfTrueFalseValues(allPossibleValues)) {
						Button roCheckBoxButton = factory.createCheckbox(
								parent, SWT.READ_ONLY, dataRecordValueObs);
						Label label = factory.createLabel(parent,
								dataRecordNameObs);
						Button rwCheckBoxButton = factory.createCheckbox(
								parent, SWT.NONE, dataRecordValueObs);
						createParameterControl(roCheckBoxButton,
								rwCheckBoxButton, label, parameterShortName);
					} else {
						// Combo entries are the translated strings; translated2model lets
						// getParameterMap turn the chosen entry back into the model value.
						ArrayList<String> allPossibleTranslatesValues = new ArrayList<>();
						for (String value : allPossibleValues) {
							String translate = I18nHandler.INSTANCE
									.translate(value);
							translated2model.put(translate, value);
							allPossibleTranslatesValues.add(translate);
						}
						String[] allValues = new String[allPossibleTranslatesValues
								.size()];
						allValues = allPossibleTranslatesValues
								.toArray(allValues);
						Combo roCombo = factory.createCombo(parent,
								SWT.READ_ONLY, dataRecordValueObs, allValues);
						Label label = factory.createLabel(parent,
								dataRecordNameObs);
						Combo rwCombo = factory.createCombo(parent, SWT.NONE,
								dataRecordValueObs, allValues);

						createParameterControl(roCombo, rwCombo, label,
								parameterShortName);
					}
				}
			}
		}
		// Lays out this composite again so rows added after it was first shown get sized and
		// placed.
		parent.layout(true);
	}

	/**
	 * Read-only control right-aligned, label filling its cell, editable control left-aligned; only
	 * the editable one gets PARAM_KEY and goes into newValueControls.
	 */
	protected void createParameterControl(Control roControl, Control rwControl,
			Control label, String parameterShortName) {

		roControl.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true,
				false));
		embeddedControls.add(roControl);

		GridDataFactory
				.fillDefaults()
				.grab(true, true)
				.applyTo(label);
		embeddedControls.add(label);

		rwControl.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		rwControl.setData(PARAM_KEY, parameterShortName);
		newValueControls.add(rwControl);
		embeddedControls.add(rwControl);
	}

	protected void createParameterControlForRawValues(Control roControl,
			Control rwControl, Control label, String parameterShortName) {

		embeddedControls.add(roControl);
		roControl.setData(PARAM_KEY, parameterShortName);

		rwControl.setData(PARAM_KEY, parameterShortName);
		newValueControls.add(rwControl);
		embeddedControls.add(rwControl);
	}

	/**
	 * Converts the possible values to a String array; any Value that is neither StringValue nor
	 * IntegerValue is read as a DoubleValue.
	 */
	private String[] getAllPossibleValuesFromDRV(
			DataRecordValue<?> dataRecordValue) {
		if (dataRecordValue instanceof StringValue) {
			return (String[]) ((StringValue) dataRecordValue).getPossibleValuesList()
					.toArray(new String[0]);
		} else if (dataRecordValue instanceof IntegerValue) {
			return (String[]) ((IntegerValue) dataRecordValue).getPossibleValuesList()
					.toArray(new String[0]);
		}
		return (String[]) ((DoubleValue) dataRecordValue).getPossibleValuesList().toArray(
				new String[0]);
	}

	/**
	 * Compares entries case-insensitively with the strings Boolean.toString gives, so "True" and
	 * "FALSE" both match; a null entry counts as not matching.
	 */
	private boolean checkIfTrueFalseValues(String... allPossibleValues) {
		boolean returnFlag = false;
		for (String possibleValue : allPossibleValues) {
			if (possibleValue != null
					&& (possibleValue.equalsIgnoreCase(Boolean.toString(true)) || possibleValue
							.equalsIgnoreCase(Boolean.toString(false)))) {
				returnFlag = true;
			} else {
				returnFlag = false;
			}
		}
		return returnFlag;

	}

	public String getActualRawValueText() {
		return actualRawValue.getText();
	}

	public String getNewRawValueText() {
		return newRawValue.getText();
	}

	/**
	 * Removes this composite's raw-row bindings from the shared context before the normal dispose,
	 * which then runs the dispose listeners for bindings and observables.
	 */
	@Override
	public void dispose() {
		for (final Binding binding : bindingsActualValue) {
			dbc.removeBinding(binding);
		}
		for (final Binding binding : bindingsNewValue) {
			dbc.removeBinding(binding);
		}
		super.dispose();
	}

	/**
	 * Reads every editable control by its PARAM_KEY: text fields as typed (raw fields keep the
	 * spaces binaryToHex added), checkboxes as "True" or "False", combos mapped back through
	 * translated2model, which yields null for text matching no translated entry.
	 */
	public Map<String, String> getParameterMap() {
		Map<String, String> map = new HashMap<String, String>();
		for (Control control : newValueControls) {
			if (control instanceof Text) {
				Text text = (Text) control;
				map.put(control.getData(PARAM_KEY).toString(), text.getText());
			}else if(control instanceof Button){
				Button button = (Button)control;
				map.put(control.getData(PARAM_KEY).toString(), button.getSelection()?"True":"False");
			}else if(control instanceof Combo){
				Combo combo = (Combo)control;
				map.put(control.getData(PARAM_KEY).toString(), translated2model.get(combo.getText()));
			}
		}
		return map;
	}

	/**
	 * Binary to hex.
	 * 
	 * @param value
	 *            the value
	 * @return the string
	 */
	protected String binaryToHex(final String value) {
		// Uppercases the value and puts a space after every pair of characters except the last,
		// e.g. "0a1b2c" becomes "0A 1B 2C" and an odd length "abc" becomes "AB C". A null value
		// gives an empty text.
		if (value == null)
			return ""; //$NON-NLS-1$
		return value.toUpperCase().replaceAll("(.{2})(?!$)", "$1 ");
	}

	/**
	 * updateTargets pushes model values into the targets of every binding in the shared context,
	 * not only those created here.
	 */
	public void updateDatabindings() {
		dbc.updateTargets();
	}

	/**
	 * Same push as updateDatabindings, followed by a layout so changed texts are resized.
	 */
	public void refresh() {
		dbc.updateTargets();
		layout(true);
	}
}
