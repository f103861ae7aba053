/*
 * Declares its own version get/set pair on MetaData instead of extending VersionInfo.
 */
package com.quaterio.diagfw.model.metadataEcore;

import com.quaterio.appfw.basemodel.MetaData;

public interface WorkspaceInfo  extends MetaData 
{
	public String   getVersion();
	public void     setVersion(String v);
}
