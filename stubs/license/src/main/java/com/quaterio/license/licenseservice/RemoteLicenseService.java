/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license.licenseservice;

import com.quaterio.license.exception.InvalidLoginException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.security.SignatureException;

import org.eclipse.equinox.security.storage.StorageException;

/**
 * The licence server as seen from the program.
 */
public interface RemoteLicenseService {

	/**
	 * Asks the licence server for the logged-in user's current licence and keeps what it issues.
	 *
	 * @throws InvalidLoginException when nobody is logged in
	 * @throws IOException when the server cannot be reached or refuses
	 */
	void syncLicense() throws MalformedURLException, InvalidLoginException, SignatureException, StorageException,
			IOException;
}
