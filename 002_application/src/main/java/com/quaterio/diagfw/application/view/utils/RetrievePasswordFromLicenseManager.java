package com.quaterio.diagfw.application.view.utils;

import com.jalsazo.licensemanager.v002.KeyPair;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.exception.InvalidLoginException;
import com.quaterio.license.keys.KeysService;

import java.io.IOException;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility class to retrieve password from the license file.
 * 
 * 
 */
public class RetrievePasswordFromLicenseManager {

	private static final Logger LOGGER = Logger.getLogger(RetrievePasswordFromLicenseManager.class.getName());

	// Instance of RetrievePasswordFromLicenseManager class
	private static RetrievePasswordFromLicenseManager instanceOfRetrievePasswordFromLicenseManager;

	/**
	 * Empty constructor.
	 */
	private RetrievePasswordFromLicenseManager() {
		// Constructor is private for singleton special class
		// Implements singleton pattern
	}

	/**
	 * Get Instance of class.
	 * 
	 * @return Instance of class
	 */
	public static RetrievePasswordFromLicenseManager getInstance() {
		if (instanceOfRetrievePasswordFromLicenseManager == null) {
			synchronized (RetrievePasswordFromLicenseManager.class) {
				if (instanceOfRetrievePasswordFromLicenseManager == null) {
					instanceOfRetrievePasswordFromLicenseManager = new RetrievePasswordFromLicenseManager();
				}
			}
		}
		return instanceOfRetrievePasswordFromLicenseManager;
	}

	/**
	 * Returns the Key for given key ID if present.
	 * 
	 * @param keyId Key Id for which Key needs to be retrieved.
	 * @return Arraylist with Key if available Empty Arraylist if not
	 */
	public ArrayList<KeyPair> getPassword(String keyId) {
		// At most one key is returned: the first whose id matches ignoring case. The list is empty
		// for a null or empty id, a missing KeysService, or any of the caught exceptions, which
		// are only logged at WARNING.
		ArrayList<KeyPair> returnKey = new ArrayList<KeyPair>();

		if (null != keyId && !keyId.isEmpty()) {
			List<KeyPair> keys;
			KeysService service = (KeysService) LicenseManager.INSTANCE.getService(KeysService.class);
			if (null != service) {
				try {
					keys = service.getKeys();
					// Null entries in the key list are skipped.
					for (KeyPair keyPair : keys) {
						if (keyPair != null && keyPair.getId().equalsIgnoreCase(keyId)) {
							returnKey.add(keyPair);
							break;
						}
					}
				} catch (SignatureException e) {
					LOGGER.log(Level.WARNING, "Exception during license retrieval", e);
				} catch (IOException e) {
					LOGGER.log(Level.WARNING, "Exception during license retrieval", e);
				} catch (InvalidLoginException e) {
					LOGGER.log(Level.WARNING, "Exception during license retrieval", e);
				}
			}
		}
		return returnKey;
	}
}
