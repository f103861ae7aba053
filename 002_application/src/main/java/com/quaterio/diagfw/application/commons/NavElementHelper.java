package com.quaterio.diagfw.application.commons;

import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;

import java.util.ArrayList;
import java.util.List;

/** Helper class to get useful information about the navigation elements */
public class NavElementHelper {
	
	/**
	 * Shared instance used by callers.
	 */
	public static NavElementHelper eINSTANCE = new NavElementHelper();

	/**
	 * Checks whether the navigation element with the given navigation path has
	 * a valid filter.
	 * 
	 * @param navElementId
	 * @return True if the filter is valid or no filter is available.
	 */
	public boolean checkIfNavFilterIsValid(String navElementId) {
		// An unknown ID and an element without a filter both count as valid.
		Filter filter = this.getFilterById(navElementId);
		return filter == null ? true : filter.isValid();
	}

	/**
	 * Gets the filter of the navigation element with the given navigation path.
	 * 
	 * @param navElementId
	 * @return You often want to register to the returned filter to get notified
	 *         when it becomes valid or invalid.
	 */
	public Filter getFilterById(String navElementId) {
		NavElement compatibleFwPartNavElement = NavigationSelectionProvider.INSTANCE
				.findNavElementById(navElementId);
		if (compatibleFwPartNavElement != null) {
			return compatibleFwPartNavElement.getFilter();
		} else {
			return null;
		}
	}

	/**
	 * Gets all children of the given nav element that have <b>valid</b>
	 * filters.
	 * 
	 * @param navElementItems
	 * @return
	 */
	public List<NavElement> getValidChildren(NavElement navElementItems) {
		List<NavElement> returnList = new ArrayList<NavElement>();
		// Unlike checkIfNavFilterIsValid, children without a filter are left out here. The result
		// is a new list that is empty when nothing qualifies.
		for (NavElement navElement : navElementItems.getChildren()) {
			if (navElement.getFilter() != null && 
				navElement.getFilter().isValid()) {
				returnList.add(navElement);
			}
		}
		return returnList;
	}
}
