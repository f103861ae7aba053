/*
 * Exchanges an OAuth access token for a license through a SOAP web service, records dealer data in
 * the open project's metadata and stores the license locally. getAndStoreLicense builds the
 * service port with getSoapPort from the license manager's configured server URL, then calls the
 * endpoint. A null, error or empty answer makes it return null. Otherwise it updates the shared
 * DiagnosticApplication.dealerInfo and the project metadata list, then saves the license. Storage
 * failures are only logged, and the license is still returned. An unreachable or malformed server
 * address surfaces as MalformedURLException and also ends in a null result.
 */
package com.quaterio.diagfw.application.login.oauth;

import com.jalsazo.licensemanager.oauth.common.interfaces.GetOauthLicenseResponse;
import com.jalsazo.licensemanager.oauth.common.interfaces.IGetOauthLicenseEndpoint;
import com.quaterio.appfw.basemodel.MetaData;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.model.metadataEcore.MetadataFactory;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.LicenseManagerProperties;
import com.quaterio.license.utils.ServiceHelper;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SignatureException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.equinox.security.storage.StorageException;

public class OAuthLicenseService implements IOAuthLicenseService {
	
	private static final Logger LOGGER = Logger.getLogger(OAuthLicenseService.class.getName());

	/**
	 * Returns the license text on success and null on any service failure. The timing it logs
	 * covers the remote call and the checks, but not the metadata update or storage.
	 */
	@Override
	public String getAndStoreLicense(String requestUrl, String accessToken,
			String tokenType, String hardwareId) {
		LOGGER.info(String.format("Getting license from license manager service. Request URL=[%s]", 
				requestUrl));
		long start = System.currentTimeMillis();

		LOGGER.log(Level.FINE,
				"*****  Performance ***** - Getting license from license manager START: "
						+ start + "ms");
		LicenseManagerProperties properties = LicenseManager.INSTANCE.getProperties();
		IGetOauthLicenseEndpoint soapPort;
		try {
			// The in-house flag is read again on every call and passed unchanged to the remote
			// endpoint.
			boolean inHouse = OAuthLoginConstants.isInHouse();
			soapPort = getSoapPort(properties.serverUrl);
			GetOauthLicenseResponse licenseResponse = soapPort.getLicenseFromAccessToken(inHouse,
					requestUrl, accessToken, tokenType, hardwareId);
			
			if (licenseResponse == null || licenseResponse.isErrorResponse()) {
				LOGGER.fine("Cannot get license from license manager server");
				return null;
			}
			String license = licenseResponse.getLicense();
			if (license == null || license.isEmpty()) {
				LOGGER.fine("Empty license returned from license manager server.");
				return null;
			}
			long end = System.currentTimeMillis();
			LOGGER.log(Level.FINE,
					"*****  Performance ***** - Getting license from license manager END: "
							+ end + "ms");
			long totalTime = end - start;
			LOGGER.log(Level.FINE,
					"*****  Performance ***** - Getting license from license manager SUM: "
							+ totalTime + "ms");
			
			String dealerNumber = licenseResponse.getDealerNumber();
			EList<MetaData> metaData = ProjectHandler.INSTANCE.getProject().getMetaData();
			// dealerInfo is a static object shared across the application and is created lazily on
			// first use. A null or empty dealer number leaves any earlier value in place, yet the
			// object is still added to the project metadata.
			if(DiagnosticApplication.dealerInfo == null){
				DiagnosticApplication.dealerInfo = MetadataFactory.eINSTANCE.createDealerInfo();
			}
			if (dealerNumber != null && !dealerNumber.isEmpty()) {
				
				DiagnosticApplication.dealerInfo.setDealerNumber(dealerNumber);
			}
			metaData.add(DiagnosticApplication.dealerInfo);
			
			LOGGER.info("Storring license localy");
			// Each storage exception is logged at fine level and swallowed, so callers receive the
			// license even when it was not persisted.
			try {
				ServiceHelper.getLicenseStorageService().storeLicense(license);
			} catch (SignatureException e) {
				LOGGER.fine("Exception while storing license to local file " + e);
			} catch (StorageException e) {
				LOGGER.fine("Exception while storing license to local file " + e);
			} catch (IOException e) {
				LOGGER.fine("Exception while storing license to local file " + e);
			}
			return license;
		} catch (MalformedURLException e) {
			LOGGER.fine(e.getLocalizedMessage());
			return null;
		}
	}
	
	/**
	 * Appends the service's WSDL path to the base URL, adding a slash only when it is missing. For
	 * example, a base ending in "/svc" becomes "/svc/" followed by the path. Creating the Service
	 * fetches the WSDL, so an unreachable server fails here. Both that failure and a null pointer
	 * are rethrown as MalformedURLException, giving the caller a single failure path.
	 */
	private IGetOauthLicenseEndpoint getSoapPort(URL address) throws MalformedURLException {
		LOGGER.finest("Configuring SOAP connection with URL: " + address.toString());
		String serviceAddress = address.toString();
		if (!serviceAddress.endsWith("/")) {
			serviceAddress += "/";
		}
		serviceAddress += "oauthlicense/v001?wsdl"; 
		
		// The namespace and local name must match the service declared in the WSDL, or the port
		// cannot be resolved.
		QName qname = new QName("http://oauth.licensemanager.jalsazo.com/",
				"GetOauthLicenseEndpointService");
		try {

			Service service = Service.create(new URL(serviceAddress), qname);
			IGetOauthLicenseEndpoint port = service.getPort(IGetOauthLicenseEndpoint.class);
			LOGGER.finest("Configuration for URL " + address.toString() + " successfully finished");
			return port;
		} catch (WebServiceException e) {
			LOGGER.log(Level.WARNING, "URL '" + address + " is not accessible", e);
			throw new MalformedURLException("URL '" + address + " is not accessible");
		} catch (NullPointerException e) {
			LOGGER.log(Level.WARNING, "URL '" + address + " is not accessible", e);
			throw new MalformedURLException("URL '" + address + " is not accessible");
		}

	}
}
