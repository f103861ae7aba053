/*
 * Uploads each entry of the encrypted archive to the web service and deletes the entry from the
 * archive once the server answers 200. runUpload reads all entries with the current project key,
 * copies each to a temporary file, and hands it to executeUpload, which sends a multipart POST
 * through the configured proxy if there is one. Failures are counted in fileUploadStatus, and that
 * count is returned; RemoteFileStoreClient stores it and calls runUpload again only while it is
 * below 2. A missing archive ends the process.
 */
package com.quaterio.diagfw.remotefilestore.client;

import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.handler.IUploader;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.diagfw.remotefilestore.client.messages.Messages;
import com.quaterio.network.proxy.ProxyStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class Uploader implements IUploader {

	/**
	 * Kept between calls on the same Uploader. A 200 response resets it to 0 and any other result
	 * adds one. For example, one failure in a call returns 1, and a first failure in the next call
	 * makes it 2 and stops that loop.
	 */
	private int fileUploadStatus = 0;
	private static final Logger LOGGER = Logger.getLogger(Uploader.class.getName());

	public int runUpload(String serviceURL, String authToken) {
		Map<ZipEntry, byte[]> zipEntries = null;
		try {
			LOGGER.log(Level.FINE, "Checking fileStore.zip file");
			zipEntries = ZipUtil.readZipEntries(RemoteFileStoreClient.archiveName, ProjectHandler.getCurrentkey());
		}
		
		catch (FileNotFoundException fnfe) {
			handleArchiveNotFound(fnfe);
		}
		// An archive that could not be read whole is left as it is, and nothing is uploaded.
		if (zipEntries == null) {
			return fileUploadStatus;
		}
			// HashMap gives no fixed order, so entries are uploaded in no set sequence.
			for (ZipEntry zipEntry : zipEntries.keySet()) {
				String fileName = zipEntry.getName();
				byte[] fileContent = zipEntries.get(zipEntry);
				File tempFile = null;
				FileOutputStream fos = null;
				try {
					// The temporary name is the entry name followed by generated digits with no
					// suffix, and executeUpload sends that temporary name as the fileName part.
					tempFile = File.createTempFile(fileName, "", null);
					fos = new FileOutputStream(tempFile);
					fos.write(fileContent);
					fos.close();
				} catch (IOException ioe) {
					LOGGER.log(Level.FINE, "", ioe);
				} finally {
					try {
						if (fos != null) {
							// Closing a second time after the close in the try block does nothing;
							// this close matters when write threw first.
							fos.close();
						}
					} catch (IOException ioe) {
						LOGGER.log(Level.FINE, "", ioe);
					}
				}
				Integer response = null;
				try {
					response = executeUpload(tempFile, serviceURL, authToken);
				} catch (MalformedURLException mURLe) {
					LOGGER.log(Level.FINE, "", mURLe);
					// A malformed URL ends the whole run without counting a failure; the finally
					// block below still deletes the temporary file.
					return fileUploadStatus;
				} finally {
					// Runs on every path, including the early return above, so no temporary copy
					// outlives its upload attempt.
					if (tempFile != null) {
						tempFile.delete();
					}
				}
				// Only exactly 200 counts as success; executeUpload can return other 2xx codes
				// such as 201, and those take the failure branch and leave the entry in the
				// archive.
				if (response==200) {
					fileUploadStatus=0;
					try {
						// Each successful entry makes ZipUtil read, decrypt and rewrite the whole
						// archive once.
						ZipUtil.removeZipEntry(RemoteFileStoreClient.archiveName, ProjectHandler.getCurrentkey(), fileName);
					} catch (FileNotFoundException fnfe) {
						handleArchiveNotFound(fnfe);
					}
				} else {
					LOGGER.log(Level.FINE, "if file sending operation fail then InternetConnectivity= "+ DiagnosticApplication.checkinternetConnectivity());
					fileUploadStatus++;
					// Two failures with no success between them stop the loop. Fail, success, fail
					// ends with a count of 1 and goes on.
					if (fileUploadStatus >= 2){
						LOGGER.log(Level.FINE, "2 fail attempts for sending file in web");
						break;
					}
				}
			}
		return fileUploadStatus;
	}
	
	/**
	 * Logs the same shutdown message as RemoteFileStoreClient and ends the JVM with status 1.
	 */
	private void handleArchiveNotFound(FileNotFoundException fnfe) {
		String errorMessage = Messages.get().ErrorArchiveFileMissing
				+ RemoteFileStoreClient.archiveName;
		errorMessage += "\n" + Messages.get().ApplicationShuttingDown;
		LOGGER.log(Level.FINE, errorMessage, fnfe);
		System.exit(1);
	}

	/**
	 * Executes HTTP Post request to chosen service. File is send using
	 * multipart encoding.
	 * @param fileToUpload file that will be sent.
	 * @param serviceURL Web-service URL.
	 * @param authToken Authentication token or null.
	 * @return server response code, or -100 if the upload failed.
	 * @throws MalformedURLException
	 */
	private Integer executeUpload(File fileToUpload, String serviceURL, String authToken) throws MalformedURLException {
		// A null URL sends nothing and gives -100.
		if (serviceURL != null) {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpPost postRequest = new HttpPost(serviceURL);
			ProxyStorage proxyStore = new ProxyStorage();
			// The proxy is set only when ProxyStorage has a configuration; otherwise the client
			// connects directly.
			if(proxyStore.getProxyConfiguration() != null)
			{
			HttpHost proxy = new HttpHost(proxyStore.getProxyConfiguration().host,proxyStore.getProxyConfiguration().port);
			httpclient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			}

			try {
				MultipartEntity multipartEntity = new MultipartEntity();
				multipartEntity.addPart("fileName", new StringBody(fileToUpload.getName()));
				FileBody fileBody = new FileBody(fileToUpload,"application/octect-stream");
				multipartEntity.addPart("attachment", fileBody);
				
				postRequest.setEntity(multipartEntity);
				
				postRequest.setHeader("authToken", authToken);
				
				// 2xx codes become their number as text and all other codes become null. For
				// example, 404 gives null and then -100, while 200 gives "200" and then 200.
				ResponseHandler<String> responseHandler = new ResponseHandler<String>() { 
			         public String handleResponse(final HttpResponse response) throws ClientProtocolException, IOException { 
			             int status = response.getStatusLine().getStatusCode(); 
			             LOGGER.log(Level.SEVERE, "response code="+status);
			             if (status >= 200 && status < 300) { 
			                  return new String(status+""); 
			              } else { 
			                  return null; 
			              } 
			          } 
		         };
				// The handler form of execute reads the response and releases the connection
				// before returning.
				String strResponse = httpclient.execute(postRequest, responseHandler);
				LOGGER.log(Level.FINE, "Response: "+strResponse);
				
				if(strResponse !=null) {
					return Integer.parseInt(strResponse);
				}
			} catch (Exception ex) {
				// Any exception here, including I/O or a parse failure, is only logged and falls
				// through to -100.
				LOGGER.log(Level.SEVERE, "Error during sending BUDS2 file to web!", ex);
			}
		}
		return -100;
	}
	
}
