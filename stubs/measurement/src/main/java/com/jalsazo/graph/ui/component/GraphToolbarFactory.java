/* Stand-in for the graph library (com.jalsazo.graph), which no registry serves:
 * the toolbar items of a line graph: acquisition, zoom and pan, range settings and CSV files. */
package com.jalsazo.graph.ui.component;

import com.jalsazo.graph.XYGraphExt;
import com.jalsazo.graph.XYGraphExt.ZoomType;
import com.jalsazo.measurement.presentation.Messages;
import com.jalsazo.measurement.presentation.component.ChangeRangeDialog;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class GraphToolbarFactory {

	private static final Logger LOGGER = Logger.getLogger(GraphToolbarFactory.class.getName());

	private final GraphComponent graphComponent;

	public GraphToolbarFactory(GraphComponent graphComponent) {
		this.graphComponent = graphComponent;
	}

	public void createDefaultToolbar(ToolBar toolbar) {
		createStart(toolbar);
		createPause(toolbar);
		createStop(toolbar);
		createClearSamples(toolbar);
		createPann(toolbar);
		createRubberZoom(toolbar);
		createCursorZoom(toolbar);
		createReset(toolbar);
		createSetting(toolbar);
		createRestoreCursor(toolbar);
		createExportCSV(toolbar);
		createImportCSV(toolbar);
	}

	private XYGraphExt graph() {
		return graphComponent.getXyGraphExtn();
	}

	private ToolItem createItem(ToolBar toolbar, int style, String text, final Runnable action) {
		ToolItem item = new ToolItem(toolbar, style);
		item.setText(text);
		item.setToolTipText(text);
		item.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if ((((ToolItem) e.widget).getStyle() & SWT.RADIO) == 0 || ((ToolItem) e.widget).getSelection()) {
					action.run();
				}
			}
		});
		return item;
	}

	private ToolItem createZoomItem(ToolBar toolbar, String text, final ZoomType zoomType) {
		return createItem(toolbar, SWT.RADIO, text, new Runnable() {
			@Override
			public void run() {
				graph().setZoomType(zoomType);
			}
		});
	}

	protected ToolItem createStart(ToolBar toolbar) {
		return createItem(toolbar, SWT.PUSH, Messages.GraphStart, new Runnable() {
			@Override
			public void run() {
				graph().getAction().start();
			}
		});
	}

	protected ToolItem createPause(ToolBar toolbar) {
		return createItem(toolbar, SWT.PUSH, Messages.GraphPause, new Runnable() {
			@Override
			public void run() {
				graph().getAction().pause();
			}
		});
	}

	protected ToolItem createStop(ToolBar toolbar) {
		return createItem(toolbar, SWT.PUSH, Messages.GraphStop, new Runnable() {
			@Override
			public void run() {
				graph().getAction().stop();
			}
		});
	}

	protected ToolItem createClearSamples(ToolBar toolbar) {
		return createItem(toolbar, SWT.PUSH, Messages.GraphClearSamples, new Runnable() {
			@Override
			public void run() {
				graph().clearSamples();
			}
		});
	}

	protected ToolItem createPann(ToolBar toolbar) {
		return createZoomItem(toolbar, Messages.GraphPan, ZoomType.PANNING);
	}

	protected ToolItem createRubberZoom(ToolBar toolbar) {
		return createZoomItem(toolbar, Messages.GraphRubberZoom, ZoomType.RUBBERBAND_ZOOM);
	}

	protected ToolItem createCursorZoom(ToolBar toolbar) {
		return createZoomItem(toolbar, Messages.GraphCursorZoom, ZoomType.CURSOR_ZOOM);
	}

	protected ToolItem createRestoreCursor(ToolBar toolbar) {
		return createZoomItem(toolbar, Messages.GraphRestoreCursor, ZoomType.NONE);
	}

	protected ToolItem createReset(ToolBar toolbar) {
		return createItem(toolbar, SWT.PUSH, Messages.GraphReset, new Runnable() {
			@Override
			public void run() {
				graph().resetZoom();
			}
		});
	}

	protected ToolItem createSetting(final ToolBar toolbar) {
		return createItem(toolbar, SWT.PUSH, Messages.SettingMenuTitle, new Runnable() {
			@Override
			public void run() {
				new ChangeRangeDialog(toolbar.getShell(), graph()).open();
			}
		});
	}

	protected ToolItem createExportCSV(final ToolBar toolbar) {
		return createItem(toolbar, SWT.PUSH, Messages.GraphExportCSV, new Runnable() {
			@Override
			public void run() {
				String file = csvDialog(toolbar, SWT.SAVE);
				try {
					if (file != null) {
						graphComponent.exportCSV(Paths.get(file));
					}
				} catch (IOException e) {
					LOGGER.log(Level.WARNING, "Graph not exported to " + file, e);
				}
			}
		});
	}

	protected ToolItem createImportCSV(final ToolBar toolbar) {
		return createItem(toolbar, SWT.PUSH, Messages.GraphImportCSV, new Runnable() {
			@Override
			public void run() {
				String file = csvDialog(toolbar, SWT.OPEN);
				try {
					if (file != null) {
						graphComponent.importCSV(Paths.get(file));
					}
				} catch (IOException e) {
					LOGGER.log(Level.WARNING, "Graph not imported from " + file, e);
				}
			}
		});
	}

	private String csvDialog(ToolBar toolbar, int style) {
		FileDialog dialog = new FileDialog(toolbar.getShell(), style);
		dialog.setFilterExtensions(new String[] { "*.csv" });
		return dialog.open();
	}
}
