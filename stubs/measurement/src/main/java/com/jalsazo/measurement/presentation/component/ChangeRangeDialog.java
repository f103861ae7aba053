/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * a dialog that sets the range of a graph's y axis, or lets it scale itself to its values. */
package com.jalsazo.measurement.presentation.component;

import com.jalsazo.measurement.presentation.Messages;

import org.csstudio.swt.xygraph.figures.Axis;
import org.csstudio.swt.xygraph.figures.XYGraph;
import org.csstudio.swt.xygraph.linearscale.Range;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ChangeRangeDialog extends Dialog {

	private final XYGraph graph;

	private Text minText;

	private Text maxText;

	private Button autoScale;

	public ChangeRangeDialog(Shell parentShell, XYGraph graph) {
		super(parentShell);
		this.graph = graph;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.SettingMenuTitle);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		area.setLayout(new GridLayout(2, false));
		Axis axis = graph.primaryYAxis;
		new Label(area, SWT.NONE).setText(Messages.RangeMinimum);
		minText = new Text(area, SWT.BORDER);
		minText.setText(String.valueOf(axis.getRange().getLower()));
		GridDataFactory.fillDefaults().grab(true, false).hint(120, SWT.DEFAULT).applyTo(minText);
		new Label(area, SWT.NONE).setText(Messages.RangeMaximum);
		maxText = new Text(area, SWT.BORDER);
		maxText.setText(String.valueOf(axis.getRange().getUpper()));
		GridDataFactory.fillDefaults().grab(true, false).applyTo(maxText);
		autoScale = new Button(area, SWT.CHECK);
		autoScale.setText(Messages.RangeAutoScale);
		autoScale.setSelection(axis.isAutoScale());
		GridDataFactory.fillDefaults().span(2, 1).applyTo(autoScale);
		return area;
	}

	/** Closes only on a valid range: two numbers, the minimum below the maximum. */
	@Override
	protected void okPressed() {
		double min, max;
		try {
			min = Double.parseDouble(minText.getText().trim());
			max = Double.parseDouble(maxText.getText().trim());
		} catch (NumberFormatException e) {
			return;
		}
		if (min >= max) {
			return;
		}
		graph.primaryYAxis.setAutoScale(false);
		graph.primaryYAxis.setRange(new Range(min, max));
		graph.primaryYAxis.setAutoScale(autoScale.getSelection());
		super.okPressed();
	}
}
