/*
 * Builds the line graph's toolbar in a fixed order, split into three separator-divided groups: run
 * controls and sample clearing, then pan, zoom, reset and settings, then cursor restore and CSV
 * export and import. All items come from the base factory except reset, which is overridden here.
 */
package com.quaterio.diagfw.application.view.graph;

import com.jalsazo.graph.ui.component.GraphComponent;
import com.jalsazo.graph.ui.component.GraphToolbarFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class ExtendedGraphToolbarFactory extends GraphToolbarFactory {
    public ExtendedGraphToolbarFactory(GraphComponent graphComponent) {
        super(graphComponent);
    }

    @Override
    public void createDefaultToolbar(ToolBar toolbar) {
        createStart(toolbar);
        createPause(toolbar);
        createStop(toolbar);
        createClearSamples(toolbar);
        new ToolItem(toolbar, SWT.SEPARATOR);
        createPann(toolbar);
        createRubberZoom(toolbar);
        createCursorZoom(toolbar);
        createReset(toolbar);
        createSetting(toolbar);
        new ToolItem(toolbar, SWT.SEPARATOR);
        createRestoreCursor(toolbar);
        createExportCSV(toolbar);
        createImportCSV(toolbar);
    }

    @Override
    public ToolItem createReset(ToolBar toolbar) {
        // Keeps the base reset item and its behavior and only swaps its image for the resetZoom
        // icon.
        ToolItem ti = super.createReset(toolbar);
        ti.setImage(ImageUtil.getImageFromPath("icons/toolbar/resetZoom.png"));
        return ti;
    }
}
