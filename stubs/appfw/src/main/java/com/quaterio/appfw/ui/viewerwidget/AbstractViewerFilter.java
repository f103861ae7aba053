// Stand-in for the application framework's (com.quaterio.appfw) viewer filter base, written from its callers.
package com.quaterio.appfw.ui.viewerwidget;

import org.eclipse.jface.viewers.ViewerFilter;

/** Base of the filters the views hand to a viewer widget. */
public abstract class AbstractViewerFilter extends ViewerFilter {
}
