// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.shared;

import java.util.Collection;

import com.jalsazo.rtmanager.shared.data.VCIData;
import com.jalsazo.rtmanager.shared.data.VCIInterfaceResource;
import com.jalsazo.rtmanager.shared.exceptions.MCDRMException;
import com.jalsazo.rtmanager.shared.state.VciStateListener;

public interface VciManager {

	Collection<VCIInterfaceResource> getVCIResources(String vciName) throws MCDRMException;

	Collection<VCIData> getAvailableVCIs() throws MCDRMException;

	/** looks for plugged and unplugged VCIs and tells the listeners */
	void refreshVCIs() throws MCDRMException;

	Collection<VCIData> getConnectedVCIs() throws MCDRMException;

	void addListener(VciStateListener listener);

	void removeListener(VciStateListener listener);

	void prepareInterface() throws MCDRMException;

	void unprepareInterface() throws MCDRMException;
}
