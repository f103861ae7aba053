package com.quaterio.diagfw.application.commons;

import com.quaterio.diagfw.application.util.Constants;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Static factory for labelled text fields. It cannot be instantiated.
 */
public class TextHelper {

	/**
	 * private constructor
	 */
	private TextHelper() {

	}

	/**
	 * create Label and Text box for passed composite
	 * 
	 * @param composite
	 *            Composite
	 * @param labelText
	 *            String label text
	 * @param editable
	 *            whether the text box is editable
	 * @return Text
	 */
	public static Text createLabelAndText(final Composite composite, final String labelText, final boolean editable) {

		final Label localLabel = new Label(composite, SWT.NONE);
		localLabel.setFont(Constants.FONT_12);
		localLabel.setBackground(composite.getBackground());
		localLabel.setText(labelText);

		// READ_ONLY is only the starting state. setEditable below decides whether the field can
		// actually be edited.
		final Text textField = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		textField.setFont(Constants.FONT_12);
		// The field grabs extra horizontal space, so the composite must use a GridLayout.
		GridDataFactory.fillDefaults().grab(true, false).applyTo(textField);
		textField.setEditable(editable);
		return textField;
	}
}
