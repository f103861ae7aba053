/*
 * Filters a viewer by free search text, where a null or empty text shows every element. Otherwise
 * only Firmware elements pass, and only when at least one of these matches the text
 * case-insensitively: the diag code long name, the translated update state name, the translated
 * display name, display comment or detailed description, one of the part numbers, or the comment.
 * A new text set through setSearchText applies on the viewer's next filtering pass.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.brp.edb.Firmware;
import com.quaterio.diagfw.application.commons.I18nHandlerForEdb;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class FlashFilter extends ViewerFilter {

	private String searchString;

	public void setSearchText(String s) {
		this.searchString = s;
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// A null or empty search string disables filtering entirely.
		if (searchString == null || searchString.length() == 0) {
			return true;
		}
		if (element instanceof Firmware) {
			Firmware f = (Firmware) element;
			
			// Only the diag code is checked for null; its long name is used directly.
			if (f.getDiagCode()!=null && f.getDiagCode().getLongNameTi().toLowerCase().contains(searchString.toLowerCase())) {
				return true;
			}
			
			// The "NAME" translation comes from the update state, while the next three
			// translations come from the firmware element itself. None of the translated strings
			// is checked for null.
			if (I18nHandlerForEdb.INSTANCE.translateFirmware(f.getUpdateState(), "NAME").toLowerCase().contains(searchString.toLowerCase())) {
				return true;
			}
			if (I18nHandlerForEdb.INSTANCE.translateFirmware(element, "DISPLAYNAME").toLowerCase().contains(searchString.toLowerCase())) {
				return true;
			}
			if (I18nHandlerForEdb.INSTANCE.translateFirmware(element, "DISPLAYCOMMENT").toLowerCase().contains(searchString.toLowerCase())) {
				return true;
			}
			if (I18nHandlerForEdb.INSTANCE.translateFirmware(element, "DETAILEDDESCRIPTION").toLowerCase().contains(searchString.toLowerCase())) {
				return true;
			}
			
			// Both sides are lowercased, so the text "AB12" matches the number "x-ab12-y". Each
			// number field is skipped when it is null.
			if (f.getBrpSwNumber()!=null && f.getBrpSwNumber().toLowerCase().contains(searchString.toLowerCase())) {
				return true;
			}
			
			if (f.getBrpCalibrationNumber()!=null && f.getBrpCalibrationNumber().toLowerCase().contains(searchString.toLowerCase())) {
				return true;
			}
			
			if (f.getBrpAssemblyNumber()!=null && f.getBrpAssemblyNumber().toLowerCase().contains(searchString.toLowerCase())) {
				return true;
			}
			
			if (f.getManufacturerSwNumber()!=null && f.getManufacturerSwNumber().toLowerCase().contains(searchString.toLowerCase())) {
				return true;
			}
			
			if (f.getManufacturerCalibrationNumber()!=null && f.getManufacturerCalibrationNumber().toLowerCase().contains(searchString.toLowerCase())) {
				return true;
			}
			
			if (f.getComment()!=null && f.getComment().toLowerCase().contains(searchString.toLowerCase())) {
				return true;
			}
			return false;
		}
		// Any element that is not a Firmware is hidden whenever search text is set.
		return false;
	}
}
