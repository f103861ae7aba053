// Stand-in for the application framework's (com.quaterio.appfw) viewer filter base, written from its callers.
package com.quaterio.appfw.ui.viewerwidget;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Display;

/**
 * Base of the filters the views hand to a viewer widget. They judge the live state (the navigation
 * elements' filters), so the shown widgets apply them again after each navigation selection, as the
 * navigation toolbars read their filters again (a scan ends by selecting a navigation element).
 */
public abstract class AbstractViewerFilter extends ViewerFilter {

	private static final List<AbstractViewerWidget> WIDGETS = new CopyOnWriteArrayList<>();

	/** The widget applies such a filter (until it is disposed). */
	static void appliedBy(AbstractViewerWidget widget) {
		if (!WIDGETS.contains(widget)) {
			WIDGETS.add(widget);
			widget.addDisposeListener(e -> WIDGETS.remove(widget));
		}
	}

	/**
	 * The shown widgets that apply such filters choose their rows again and size their columns to
	 * them (on the UI thread).
	 */
	public static void applyAgain() {
		if (!WIDGETS.isEmpty())
			Display.getDefault().asyncExec(() -> WIDGETS.stream().filter(widget -> !widget.isDisposed() && widget.isVisible())
					.forEach(widget -> {
						widget.getViewer().refresh();
						widget.sizeColumns();
					}));
	}
}
