/*
 * Shows a three-column grid of actual value, label and new value for one data record of the
 * devices matching a regex, with a title row first and an optional raw row. The constructor
 * observes the record's composite value on the workbench selection, with a device identification
 * observable as fallback. It builds the parameter rows once from the current value and rebuilds
 * them whenever that value is replaced. Each row picks a text field, a checkbox or a combo from
 * the parameter's possible values. Editable controls are tagged with their short name so
 * getParameterMap can collect the new values. Bindings are kept in lists so they can be disposed
 * or removed when the composite goes away.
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
import java.util.Iterator;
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

public class WriteDataComposite extends Composite {

	protected Text actualRawValue;
	protected Text newRawValue;
	protected final DataBindingContext dbc;

	/**
	 * Bindings of the raw rows, kept so both the dispose listener and dispose() can release them.
	 */
	protected final List<Binding> bindingsActualValue = new ArrayList<Binding>();
	protected final List<Binding> bindingsNewValue = new ArrayList<Binding>();
	protected static final String PARAM_KEY = "ParameterKey"; //$NON-NLS-1$
	/**
	 * Only the editable control of each parameter row; getParameterMap walks this list.
	 */
	protected final List<Control> newValueControls = new ArrayList<Control>();
	private String textualValueShortName;
	private DataRecordValueWidgetFactory factory;
	/**
	 * All three controls of every parameter row, disposed and cleared before each rebuild.
	 */
	private List<Control> embeddedControls = new ArrayList<Control>();
	private String rawValueShortName;
	private String ecuRegex;
	private IObservableValue wbObs;
	IObservableValue textualValueObservable;
	/**
	 * Maps the translated combo text back to its model value; if two model values share a
	 * translation, the later one wins.
	 */
	Map<String, String> translated2model = new HashMap<String, String>();

	WriteDataComposite(Composite parent, int style, String paramShortName, String textualValueShortName, DataBindingContext dbc,
			String rawValueShortName, boolean withRawValue,String regex) {
		super(parent, style);
		
		this.textualValueShortName = textualValueShortName;
		this.rawValueShortName = rawValueShortName;
		this.ecuRegex=regex;
		this.wbObs = SelectionHelper.INSTANCE.getWorkbenchSelectionObservable();
		this.dbc = dbc;

		factory = new DataRecordValueWidgetFactory(this.dbc);

		// Three columns match the actual | label | new layout, so each row must create exactly
		// three controls in that order.
		setLayout(new GridLayout(3, false));
		setBackground(parent.getBackground());
		GridDataFactory.fillDefaults().grab(true, true).applyTo(this);

		createTitle(this);
		// The raw row is created before the parameter rows so it sits directly below the title.
		if (withRawValue)
			createRawValueRepresentation(this);
		textualValueObservable = ObservableFactory.createDataRecordObservable(paramShortName).onDevice(regex)
				.value(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE).observeDetail(wbObs);
		// If the data record observable yields no value, a device identification observable for
		// the same name is used instead.
		if (textualValueObservable.getValue() == null) {
			textualValueObservable = ObservableFactory.createDeviceIdentification2Observable(paramShortName).onDevice(regex)
					.value(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE).observeDetail(wbObs);
		}
		// Rebuilds only when a different object arrives; a reference comparison is used, so an
		// equal but new object still triggers a rebuild.
		textualValueObservable.addValueChangeListener(new IValueChangeListener() {
			private Object oldValue;

			@Override
			public void handleValueChange(ValueChangeEvent event) {
				Object value = event.getObservableValue().getValue();
				if (oldValue != value) {
					if (value instanceof CompositeDataRecordValue)
						createTextualRepresentation(WriteDataComposite.this, (CompositeDataRecordValue) value);
					oldValue = value;
				}
			}
		});
		
		addDisposeListener(new DisposeListener() {

			@Override
			public void widgetDisposed(DisposeEvent disposeEvent) {
					textualValueObservable.dispose();
					// dispose() is not called when the parent is disposed, so the bindings go here.
					for (Binding binding : bindingsActualValue) {
						binding.dispose();
					}
					for (Binding binding : bindingsNewValue) {
						binding.dispose();
					}
			}
		});

		// The listener fires only on later changes, so the initial value is rendered here once.
		Object value = textualValueObservable.getValue();
		if (value instanceof CompositeDataRecordValue)
			createTextualRepresentation(WriteDataComposite.this, (CompositeDataRecordValue) value);
	}

	protected void createTitle(Composite parent) {
		Label label = new Label(parent, SWT.NONE);
		label.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		label.setBackground(getBackground());
		label.setFont(Constants.FONT_BOLD_12);
		label.setText(Messages.get().labelActualValues);

		// An empty middle label keeps the title row at three cells.
		label = new Label(parent, SWT.NONE);
		label.setText("");

		label = new Label(parent, SWT.NONE);
		label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		label.setBackground(getBackground());
		label.setFont(Constants.FONT_BOLD_12);
		label.setText(Messages.get().labelNewValues);
	}

	protected void createRawValueRepresentation(Composite parent) {
		// A single model observable feeds both raw text fields and is disposed together with the
		// composite.
		final IObservableValue rawValueObservable = ObservableFactory.createDataRecordValuesValueObservable(rawValueShortName).onDevice(ecuRegex)
				.observeDetail(wbObs);
		addDisposeListener(new DisposeListener() {

			@Override
			public void widgetDisposed(DisposeEvent disposeEvent) {
				rawValueObservable.dispose();
			}
		});

		// Actual Value
		actualRawValue = new Text(parent, SWT.READ_ONLY | SWT.BORDER | SWT.RIGHT);
		actualRawValue.setFont(Constants.FONT_12);
		actualRawValue.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		ISWTObservableValue observableTarget = SWTObservables.observeText(actualRawValue, SWT.Modify);
		// POLICY_NEVER on target-to-model means typing never writes the model; model-to-target
		// formats the value with binaryToHex.
		bindingsActualValue.add(dbc.bindValue(observableTarget, rawValueObservable, new UpdateValueStrategy(
				UpdateValueStrategy.POLICY_NEVER), new UpdateValueStrategy() {
			@Override
			public Object convert(Object value) {
				return binaryToHex((String) value);
			}
		}));

		Label label = new Label(parent, SWT.NONE);
		label.setFont(Constants.FONT_12);
		label.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		label.setBackground(getBackground());
		label.setText(Messages.get().labelRawValue);

		newRawValue = new Text(parent, SWT.LEFT | SWT.BORDER);
		newRawValue.setFont(Constants.FONT_12);
		newRawValue.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		observableTarget = SWTObservables.observeText(newRawValue, SWT.Modify);
		// The editable field uses the same one-way binding, so dbc.updateTargets overwrites any
		// unsent edit with the model value.
		bindingsNewValue.add(dbc.bindValue(observableTarget, rawValueObservable, new UpdateValueStrategy(
				UpdateValueStrategy.POLICY_NEVER), new UpdateValueStrategy() {
			@Override
			public Object convert(Object value) {
				return binaryToHex((String) value);
			}
		}));
	}

	@SuppressWarnings("rawtypes")
	protected void createTextualRepresentation(Composite parent, CompositeDataRecordValue container) {

		// Controls from a previous build are disposed first, so repeated value changes do not
		// stack rows in the grid.
		if (embeddedControls != null && !embeddedControls.isEmpty()) {
			for (Control control : embeddedControls) {
				if (control != null && !control.isDisposed()) {
					control.dispose();
				}
			}
			embeddedControls.clear();
			newValueControls.clear();
		}

		EList<DataRecordValue> dataRecordValuesToDisplay = null;
		EList<DataRecordValue> dataRecordLevel2 = ((CompositeDataRecordValue) container).getChildren();
		for (Iterator iterator = dataRecordLevel2.iterator(); iterator.hasNext();) {
			DataRecordValue<?> dataRecordValue = (DataRecordValue<?>) iterator.next();

			// Looks for a child container named like textualValueShortName, ignoring case; without
			// one, the top-level children are shown directly.
			if (dataRecordValue instanceof CompositeDataRecordValue
					&& dataRecordValue.getName().equalsIgnoreCase(textualValueShortName)) {
				dataRecordValuesToDisplay = ((CompositeDataRecordValue) dataRecordValue).getChildren();
				break;
			}
		}
		if (dataRecordValuesToDisplay == null) {
			dataRecordValuesToDisplay = dataRecordLevel2;
		}

		if (dataRecordValuesToDisplay != null) {
			for (Iterator iterator = dataRecordValuesToDisplay.iterator(); iterator.hasNext();) {
				DataRecordValue<?> dataRecordValue = (DataRecordValue<?>) iterator.next();

				// Only Value children get a row; other record kinds at this level are skipped.
				if (dataRecordValue instanceof Value) {
					String[] allPossibleValues = getAllPossibleValuesFromDRV(dataRecordValue);
					String parameterShortName = ((Value) dataRecordValue).getParameterShortName();
					// Observes the parameter's long name for the row label; the value observable
					// is bound to both the read-only and the editable control.
					IObservableValue dataRecordNameObs = ObservableFactory.createDataRecordValuesObservable(parameterShortName)
							.onDevice(ecuRegex)
							.value(DataRecordPackage.Literals.VALUE__PARAMETER_LONG_NAME).observeDetail(wbObs);
					IObservableValue dataRecordValueObs = EMFProperties.value(CorePackage.Literals.DATA_RECORD_VALUE__VALUE)
							.observe(dataRecordValue);
					// No possible values gives free text; exactly two values that are both true or
					// false give a checkbox; any other list gives a combo.
					if (allPossibleValues.length == 0) {
						/* Create text field */
						Text roTextField = factory.createText(parent, SWT.READ_ONLY | SWT.BORDER | SWT.RIGHT,
								dataRecordValueObs);
						Label label = factory.createLabel(parent, dataRecordNameObs);
						Text rwTextField = factory.createText(parent, SWT.LEFT | SWT.BORDER, dataRecordValueObs);
						createParameterControl(roTextField, rwTextField, label, parameterShortName);
					} else if (allPossibleValues.length == 2 && checkIfTrueFalseValues(allPossibleValues)) {
						/* Create check box */
						Button roCheckBoxButton = factory.createCheckbox(parent, SWT.READ_ONLY, dataRecordValueObs);
						Label label = factory.createLabel(parent, dataRecordNameObs);
						Button rwCheckBoxButton = factory.createCheckbox(parent, SWT.NONE, dataRecordValueObs);
						createParameterControl(roCheckBoxButton, rwCheckBoxButton, label, parameterShortName);
					} else {
						/* Create combo box */
						ArrayList<String> allPossibleTranslatesValues = new ArrayList<String>();
						// Combos show translated texts, and translated2model records the reverse
						// mapping so the model value can be sent back.
						for (String value : allPossibleValues) {
							String translate = I18nHandler.INSTANCE.translate(value);
							translated2model.put(translate, value);
							allPossibleTranslatesValues.add(translate);
						}
						String allValues[] = new String[allPossibleTranslatesValues.size()];
						allValues = allPossibleTranslatesValues.toArray(allValues);
						Combo roCombo = factory.createCombo(parent, SWT.READ_ONLY, dataRecordValueObs, allValues);
						Label label = factory.createLabel(parent, dataRecordNameObs);
						Combo rwCombo = factory.createCombo(parent, SWT.NONE, dataRecordValueObs, allValues);
						createParameterControl(roCombo, rwCombo, label, parameterShortName);
					}
				}
			}
		}
		// Relayout is needed because rows are added after the composite was first sized.
		parent.layout(true);
	}

	protected void createParameterControl(Control roControl, Control rwControl, Control label, String parameterShortName) {
		// Parameters whose short name contains PA_LogisticProgramming3Raw are aligned to the top;
		// all others are vertically centred.
		if (parameterShortName.contains("PA_LogisticProgramming3Raw")) { //$NON-NLS-1$
			roControl.setLayoutData(new GridData(SWT.RIGHT, SWT.TOP, true, false));
			embeddedControls.add(roControl);

			GridDataFactory.fillDefaults().grab(true, true).applyTo(label);
			embeddedControls.add(label);

			rwControl.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, true, false));
			// The short name tag is the key under which getParameterMap reports this control's
			// value.
			rwControl.setData(PARAM_KEY, parameterShortName);
		} else {
			roControl.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
			embeddedControls.add(roControl);
			GridDataFactory.fillDefaults().grab(true, true).applyTo(label);
			embeddedControls.add(label);
			rwControl.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
			rwControl.setData(PARAM_KEY, parameterShortName);
		}

		newValueControls.add(rwControl);
		embeddedControls.add(rwControl);

	}

	/**
	 * Get the possible values for the text field, checkbox button or combo box.
	 * 
	 * @param dataRecordValue
	 * @return array of possible values
	 */

	@SuppressWarnings("rawtypes")
	private String[] getAllPossibleValuesFromDRV(DataRecordValue<?> dataRecordValue) {
		// StringValue and IntegerValue are tested by type; every other value reaches the
		// DoubleValue cast.
		String[] allPossibleValues ;

		if (dataRecordValue instanceof StringValue) {
			allPossibleValues = ((StringValue) dataRecordValue).getPossibleValuesList().toArray(new String[0]);
		} else if (dataRecordValue instanceof IntegerValue) {
			allPossibleValues = ((IntegerValue) dataRecordValue).getPossibleValuesList().toArray(new String[0]);
		} else {
			allPossibleValues = ((DoubleValue) dataRecordValue).getPossibleValuesList().toArray(new String[0]);
		}

		return allPossibleValues;
	}

	/**
	 * Checks for parameter values to be true or false. If the values are true
	 * or false the check box can be used for them
	 * 
	 * @param allPossibleValues
	 * 
	 * @return parameter values
	 */

	private boolean checkIfTrueFalseValues(String... allPossibleValues) {
		// True only if every entry is non-null and equals true or false ignoring case; an empty
		// array returns false, and any other entry returns false at once.
		boolean returnFlag = false;

		for (String string : allPossibleValues) {
			if (string != null
					&& (string.equalsIgnoreCase("true") || string //$NON-NLS-1$
							.equalsIgnoreCase("false"))) { //$NON-NLS-1$
				returnFlag = true;
			} else {
				returnFlag = false;
				break;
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

	@Override
	public void dispose() {
		// Removes the raw bindings from the shared context, which outlives this composite.
		for (Binding binding : bindingsActualValue) {
			dbc.removeBinding(binding);
		}
		for (Binding binding : bindingsNewValue) {
			dbc.removeBinding(binding);
		}
		super.dispose();
	}

	/**
	 * Text gives its text, Button gives "True" or "False", and Combo gives the model value for its
	 * displayed text; an entry typed into an editable combo that matches no translation is stored
	 * as null.
	 */
	public Map<String, String> getParameterMap() {
		Map<String, String> map = new HashMap<String, String>();
		for (Control control : newValueControls) {
			if (control instanceof Text) {
				Text text = (Text) control;
				map.put(control.getData(PARAM_KEY).toString(), text.getText());
			} else if (control instanceof Button) {
				Button button = (Button) control;
				map.put(control.getData(PARAM_KEY).toString(), button.getSelection() ? "True" : "False");
			} else if (control instanceof Combo) {
				Combo combo = (Combo) control;
				map.put(control.getData(PARAM_KEY).toString(), translated2model.get(combo.getText()));
			}
		}
		return map;
	}

	/**
	 * Uppercases the value and inserts a space after every pair that does not end the string; for
	 * example "a1b2c3" becomes "A1 B2 C3" and "abc" becomes "AB C".
	 */
	protected String binaryToHex(String value) {
		if (value == null)
			return ""; //$NON-NLS-1$
		return value.toUpperCase().replaceAll("(.{2})(?!$)", "$1 ");
	}

	public void updateDatabindings() {
		// Refreshes every target of the shared context, including bindings that do not belong to
		// this composite.
		dbc.updateTargets();
	}

	public void refresh() {
		dbc.updateTargets();
		layout(true);
	}
}
