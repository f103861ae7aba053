/* Stand-in for the graph library (com.jalsazo.graph), which no registry serves:
 * the pop-up menu items of a line graph: acquisition, clearing, zoom reset and range settings. */
package com.jalsazo.graph.ui.component;

import com.jalsazo.graph.XYGraphExt;
import com.jalsazo.measurement.presentation.Messages;
import com.jalsazo.measurement.presentation.component.ChangeRangeDialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class GraphMenuFactory {

	private final GraphComponent graphComponent;

	public GraphMenuFactory(GraphComponent graphComponent) {
		this.graphComponent = graphComponent;
	}

	public void createDefaultMenuItem(final Menu menu) {
		final XYGraphExt graph = graphComponent.getXyGraphExtn();
		createItem(menu, Messages.GraphStart, new Runnable() {
			@Override
			public void run() {
				graph.getAction().start();
			}
		});
		createItem(menu, Messages.GraphPause, new Runnable() {
			@Override
			public void run() {
				graph.getAction().pause();
			}
		});
		createItem(menu, Messages.GraphStop, new Runnable() {
			@Override
			public void run() {
				graph.getAction().stop();
			}
		});
		createItem(menu, Messages.GraphClearSamples, new Runnable() {
			@Override
			public void run() {
				graph.clearSamples();
			}
		});
		createItem(menu, Messages.GraphReset, new Runnable() {
			@Override
			public void run() {
				graph.resetZoom();
			}
		});
		createItem(menu, Messages.SettingMenuTitle, new Runnable() {
			@Override
			public void run() {
				new ChangeRangeDialog(menu.getShell(), graph).open();
			}
		});
	}

	private void createItem(Menu menu, String text, final Runnable action) {
		MenuItem item = new MenuItem(menu, SWT.PUSH);
		item.setText(text);
		item.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				action.run();
			}
		});
	}
}
