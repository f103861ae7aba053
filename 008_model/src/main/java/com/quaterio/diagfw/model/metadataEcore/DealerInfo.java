/*
 * Holds dealer metadata as four String get/set pairs on the base MetaData type. The package
 * numbers these features 1 to 4, after ID at 0.
 */
package com.quaterio.diagfw.model.metadataEcore;

import com.quaterio.appfw.basemodel.MetaData;

public interface DealerInfo extends MetaData 
{
	public String getDealerNumber();
	public void  setDealerNumber(String value);
	
	public String getFirstName();
	public void  setFirstName(String value);
	
	public String getLastName();
	public void  setLastName(String value);
	
	public String getAuthLevel();
	public void  setAuthLevel(String value);
}
