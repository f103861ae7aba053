/*
 * Contract that takes a storage URL and auth token, then a GTR file location to process.
 */
package com.quaterio.diagfw.application.handler;

public interface IFileStoreAfterScan {
	public void setServiceURLandAuthToken(String storageURL,String authToken);
	public void run(String gtrFileLocation);
}
