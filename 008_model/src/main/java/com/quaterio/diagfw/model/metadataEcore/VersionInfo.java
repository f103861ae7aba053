package com.quaterio.diagfw.model.metadataEcore;

import com.quaterio.appfw.basemodel.MetaData;

/**
 * <pre>
 * 
 * DatabaseVersion Object that reflects the version info of the 
 * database/odx/any other data that the user is dealing with
 * 
 */
public interface VersionInfo extends MetaData {
	
	/**
	 * AppInfo's ids start at VERSION_INFO_FEATURE_COUNT, so adding a feature here shifts them.
	 */
	public String   getVersion();
	public void     setVersion(String v);
	
}
