/*
 * Static helpers for views. Two of them attach a Ctrl+C key listener that copies a whole table or
 * tree through CopyDataToClipboard, and one reports whether the current project has an active
 * virtual VCI.
 */
package com.quaterio.diagfw.application.view.utils;

import com.quaterio.appfw.ui.viewerwidget.TreeViewerWidget;
import com.quaterio.diagfw.application.util.CopyDataToClipboard;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.VirtualVCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;

/**
 * This is the utility of all the Views.
 * 
 * 
 */
public class ViewUtils {
	/**
	 * Each call adds another listener, so calling it twice on one viewer copies twice per key
	 * press.
	 */
	public static void createCopyListener(TableViewer viewer) {
		final Table table = viewer.getTable();
		table.addKeyListener(new KeyListener() {

			// Left empty because KeyListener requires both methods.
			@Override
			public void keyReleased(KeyEvent keyEvent) {

			}

			// stateMask must equal SWT.CTRL exactly, so Ctrl+Shift+C does not copy; a new
			// CopyDataToClipboard is made for each press.
			@Override
			public void keyPressed(KeyEvent event) {
				// if pressed keys were CTRL and c, copy the whole table.
				if (event.stateMask == SWT.CTRL && event.keyCode == 'c') {
					new CopyDataToClipboard().copyDataFromTable(table);
				}
			}
		});
	}

	public static void createCopyListener(TreeViewerWidget viewer) {
		final Tree tree = viewer.getTreeViewer().getTree();

		tree.addKeyListener(new KeyListener() {

			@Override
			public void keyReleased(KeyEvent keyEvent) {

			}

			@Override
			public void keyPressed(KeyEvent event) {
				// if pressed keys were CTRL and c, copy the whole tree.
				if (event.stateMask == SWT.CTRL && event.keyCode == 'c') {
					new CopyDataToClipboard().copyDataFromTree(tree);
				}
			}
		});

	}

	/**
	 * Returns true at the first active VirtualVCI found. An empty VCI list, or one with only
	 * inactive or non-virtual VCIs, gives false.
	 */
	public static boolean isFileMode() {
		EList<VCI> vcis = ProjectHandler.INSTANCE.getProject().getVcis();
		for (VCI vci : vcis) {
			if (vci instanceof VirtualVCI && vci.isActive())
				return true;
		}
		return false;
	}
}
