/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * check boxes that show or hide the bars of each source; a source's box can be used where the map says true. */
package com.jalsazo.measurement.presentation.bar;

import com.jalsazo.measurement.presentation.Messages;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class BarAxisSetupComponent {

	public BarAxisSetupComponent(final BarXYGraph graph, Composite parent, Map<BarLineState, Boolean> barLineStates) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		for (final BarLineState state : BarLineState.values()) {
			final Button button = new Button(composite, SWT.CHECK);
			button.setText(state == BarLineState.LIVE ? Messages.LiveValues : Messages.ImportedValues);
			button.setSelection(true);
			button.setEnabled(Boolean.TRUE.equals(barLineStates.get(state)));
			button.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					for (BarLine barLine : graph.getBarLineList()) {
						if (barLine.getState() == state) {
							barLine.setVisible(button.getSelection());
						}
					}
					graph.reloadBarLines();
				}
			});
		}
	}
}
