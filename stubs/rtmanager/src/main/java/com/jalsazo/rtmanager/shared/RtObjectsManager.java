// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.shared;

import java.util.Collection;

import com.jalsazo.rtmanager.shared.data.elements.RtDbLink;
import com.jalsazo.rtmanager.shared.data.elements.RtLink;
import com.jalsazo.rtmanager.shared.exceptions.MCDRMException;

public interface RtObjectsManager {

	Collection<RtDbLink> getAllLinks() throws MCDRMException;

	RtLink getLogicalLink(String programId, String llShortName, String ecuVariant, String vciName,
			String resourceName) throws MCDRMException;

	/** closes every link opened so far */
	void clearAllLinks();
}
