/*
 * Adds four timing values to the inherited version field, each kept twice: once as text and once
 * as a Long.
 */
package com.quaterio.diagfw.model.metadataEcore;

public interface AppInfo  extends VersionInfo 
{
	
	public String getAppLoadingTime();
	public void setAppLoadingTime(String value);
	
	public String getScanningTime();
	public void setScanningTime(String value);
	
	/**
	 * This is a boxed Long, so an unset time can be null rather than zero.
	 */
	public Long getAppLoadTime();
	public void setAppLoadTime(Long value);
	
	public Long getScanTime();
	public void setScanTime(Long value);
	
}
