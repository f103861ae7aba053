// Stand-in for the application framework's (com.quaterio.appfw) viewer widget search listener, written from its callers.
package com.quaterio.appfw.ui.viewerwidget;

/** Told the search box's text each time it changes. */
public interface FilterListener {

	void filterChanged(String searchText);
}
