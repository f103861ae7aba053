/*
 * Gathers host-system details as get/set pairs on the base MetaData type, almost all of them
 * stored as text.
 */
package com.quaterio.diagfw.model.metadataEcore;

import com.quaterio.appfw.basemodel.MetaData;

/* All OOB Diag FW data related to System which is put together in one object */

public interface SystemInfo  extends MetaData 
{

	/**
	 * Name is feature id 1 in the package, and the ids follow declaration order up to hard disk
	 * type at 11, with ID at 0.
	 */
	public String  getName();
	public void    setName(String value);
	
	public String  getLoad();
	public void    setLoad(String value);
	
	public String  getArchitecture();
	public void    setArchitecture(String value);
	
	public String  getVersion();
	public void    setVersion(String value);
	
	/**
	 * Total memory is held as a String, so the caller chooses its units and format.
	 */
	public String  getTotalMemory();
	public void    setTotalMemory(String value);
	
	public String  getProcessorType();
	public void    setProcessorType(String value);
	
	/**
	 * This is the only primitive int here, so unlike the String fields it cannot be null.
	 */
	public int     getNumOfProcessors();
	public void    setNumOfProcessors(int val);
	
	public String  getHardwareId();
	public void    setHardwareId(String val);
	
	public String  getConnectivity();
	public void    setConnectivity(String val);
	
	public String  getJavaVersion();
	public void    setJavaVersion(String val);
	
	public String  getHardDiskType();
	public void    setHardDiskType(String val);
	
	
}
