package com.quaterio.diagfw.application.view;

import com.quaterio.diagfw.application.commons.I18nHandlerForEdb;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * this class provides common filter functionality to both the tables in fault memory view
 * user can type any string in the text field on top of the view and in dtc table and predefined table, rows will be displayed
 * based the searchString
 *
 */
public class DTCDataFilter extends ViewerFilter{

	
	private String searchString;

	public void setSearchText(String s) {
		
		this.searchString = s;
		
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		
		// A null or empty search string keeps every row.
		if (searchString == null || searchString.length() == 0) {
			return true;
		}
		
		// Each element must be a DTCData with a non-null parent and name; all matching is a
		// case-insensitive substring test.
		DTCData dtc = (DTCData)element;
		
		if(dtc.getParent().getDeviceName().toLowerCase().contains(searchString.toLowerCase())){
			return true;
		}
		else if(FaultsView.INACTIVE.toLowerCase().contains(searchString.toLowerCase())){
			return true;
		}
		else if(dtc.getName().toLowerCase().contains(searchString.toLowerCase())){
			return true;
		}
		else if(I18nHandlerForEdb.INSTANCE.translate(element,"DESCRIPTION").toLowerCase().contains(searchString.toLowerCase())){
			return true;
		}
		else
		{
			return false;
		}
	}

}
