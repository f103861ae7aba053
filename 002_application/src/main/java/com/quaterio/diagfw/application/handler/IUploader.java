package com.quaterio.diagfw.application.handler;

/**
 * Sends a GTR file to a URL and returns the server response as an int.
 */
public interface IUploader {

	/**
	 * Uploads the GTR file to the remote server.
	 * 
	 * @param gtrFilePath
	 *            path of the GTR file
	 * @param url
	 *            target URL
	 * @return response from server once file uploaded
	 */
	public int runUpload (String gtrFilePath, String url);
}
