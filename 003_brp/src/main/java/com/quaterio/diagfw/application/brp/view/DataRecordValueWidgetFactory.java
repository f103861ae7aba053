/*
 * Creates 12-point SWT widgets, each bound through the shared DataBindingContext to a model
 * observable. Every binding uses POLICY_NEVER from widget to model, so values only flow from the
 * model into the widget and user edits never reach the model. Each creator checks the style
 * argument for SWT.READ_ONLY and disables the widget when it is set. Labels and combos show values
 * translated by I18nHandler.
 */
package com.quaterio.diagfw.application.brp.view;

import com.quaterio.diagfw.application.commons.I18nHandler;
import com.quaterio.diagfw.application.util.Constants;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFUpdateValueStrategy;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class DataRecordValueWidgetFactory {

	/**
	 * The context that owns every binding created here, shared with the caller.
	 */
	private DataBindingContext dbc;

	public DataRecordValueWidgetFactory(DataBindingContext dbc) {
		this.dbc = dbc;
	}

	public Label createLabel(Composite parent, IObservableValue value) {
		// The label starts empty, and the binding fills in the translated model value.
		String text = "";
		Label label = new Label(parent, SWT.CENTER);
		label.setFont(Constants.FONT_12);
		label.setBackground(parent.getBackground());
		label.setText(text);
		label.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));

		ISWTObservableValue observeWidget = SWTObservables.observeText(label);
		dbc.bindValue(observeWidget, value, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), new EMFUpdateValueStrategy() {

			@Override
			public Object convert(Object value) {
				// A null model value shows as an empty label and is not passed to the translator.
				if (value != null) {
					return I18nHandler.INSTANCE.translate(value);
				}
				return "";
			}
		});

		return label;
	}
	
	public Text createText(Composite parent,int style, IObservableValue value) {
		// The style argument is checked only for READ_ONLY; the Text is always created
		// right-aligned with a border.
		Text text = new Text(parent, (SWT.RIGHT | SWT.BORDER));

		text.setFont(Constants.FONT_12);
		if((style & SWT.READ_ONLY) == SWT.READ_ONLY)text.setEnabled(false);
		ISWTObservableValue observeWidget = SWTObservables.observeText(text, SWT.NONE);
		// A null model-to-widget strategy means the binding's default conversion is used.
		dbc.bindValue(observeWidget, value, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		return text;
	}
	
	public Button createCheckbox(Composite compositeTable, int style,IObservableValue value) {
		Button checkButton = new Button(compositeTable, SWT.CHECK);
		checkButton.setFont(Constants.FONT_12);
		if((style & SWT.READ_ONLY) == SWT.READ_ONLY)checkButton.setEnabled(false);
		ISWTObservableValue observeWidget = SWTObservables.observeSelection(checkButton);
		dbc.bindValue(observeWidget, value, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), 
					new UpdateValueStrategy(){
				@Override
				public Object convert(Object value) {
					// Only a value whose text is "true", in any case, checks the box: "TRUE" gives
					// true, while "1", "yes" and null give false.
					return value != null && Boolean.parseBoolean(value.toString().toLowerCase());
				}
			}
		);
		return checkButton;
	}
	
	public Combo createCombo(Composite compositeTable, int style,IObservableValue value, Object...objects) {
		// READ_ONLY is always added, so the user can pick only from the given objects and cannot
		// type a value.
		ComboViewer comboVariantCoding = new ComboViewer(compositeTable, (style | SWT.READ_ONLY) );
		comboVariantCoding.getCombo().setFont(Constants.FONT_12);
		comboVariantCoding.setContentProvider(ArrayContentProvider.getInstance());
		comboVariantCoding.setInput(objects);

		// This tests the caller's style, not the combined one, so the combo is disabled only if
		// the caller passed READ_ONLY.
		if((style & SWT.READ_ONLY) == SWT.READ_ONLY)comboVariantCoding.getControl().setEnabled(false);
		ISWTObservableValue observeWidget = SWTObservables.observeSelection(comboVariantCoding.getControl());
		// The translated model value becomes the combo's selection; null selects the empty string.
		dbc.bindValue(observeWidget, value, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), new EMFUpdateValueStrategy() {

			@Override
			public Object convert(Object value) {
				if (value != null) {
					return I18nHandler.INSTANCE.translate(value);
				}
				return "";
			}
		}
		);
		return comboVariantCoding.getCombo();
	}
}
