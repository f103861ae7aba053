/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license.licenseservice;

import java.io.IOException;
import java.security.SignatureException;

import org.eclipse.equinox.security.storage.StorageException;

/**
 * Keeps the licences the licence server issued, for an offline login later in the session.
 */
public interface LicenseStorageService {

	/**
	 * @param license the licence XML as the server issued it
	 * @throws IOException when the text is not a licence
	 */
	void storeLicense(String license) throws SignatureException, StorageException, IOException;
}
