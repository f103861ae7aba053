package com.quaterio.diagfw.application.view;

import com.quaterio.diagfw.application.commons.I18nHandlerForEdb;
import com.quaterio.diagfw.model.dtc.DTC;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * this class provides common filter functionality to both the tables in fault memory view
 * user can type any string in the text field on top of the view and in dtc table and predefined table, rows will be displayed
 * based the searchString
 *
 */
public class DTCFilter extends ViewerFilter{

	
	private String searchString;

	public void setSearchText(String s) {
		
		this.searchString = s;
		
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		
		// A null or empty search string keeps every row, so the status text below is only compared
		// with non-empty searches.
		if (searchString == null || searchString.length() == 0) {
			return true;
		}
		
		// Each element must be a DTC; the parent may be null, but the name may not.
		DTC dtc = (DTC)element;
		if(dtc.getParent()!=null
				&& dtc.getParent().getDeviceName().toLowerCase().contains(searchString.toLowerCase())){
			return true;
		}
		else if(getDTCStatus(dtc).toLowerCase().contains(searchString.toLowerCase())){
			return true;
		}
		else if((dtc.getName().toLowerCase().contains(searchString.toLowerCase()))){
			return true;
		}
		else if(I18nHandlerForEdb.INSTANCE.translate(element,"DESCRIPTION").toLowerCase().contains(searchString.toLowerCase())){
			return true;
		}
		else if(I18nHandlerForEdb.INSTANCE.translateDetailedDescription(dtc,"DETAILEDDESCRIPTION").toLowerCase().contains(searchString.toLowerCase())){
			return true;
		}
		else
		{
			return false;
		}
		
	}
	
	/**
	 * Maps status 2, 0, 7, 1 and 9 to the FaultsView labels. Any other code gives "", which no
	 * non-empty search contains, so those DTCs never match by status.
	 */
	private String getDTCStatus(DTC dtc)
	{
		
		if(dtc.getStatus()==2)
		{
			return FaultsView.ACTIVE;
		}
		else if(dtc.getStatus()==0)
		{
			return FaultsView.INACTIVE;
		}
		else if(dtc.getStatus()==7)
		{
			return FaultsView.CONFIRMED;
		}
		else if(dtc.getStatus()==1)
		{
			return FaultsView.OCCURED;
		}
		else if(dtc.getStatus()==9)
		{
			return FaultsView.PENDING;
		}
		else
		{
			return"";
		}
		
		
	}

}
