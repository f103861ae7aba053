/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license.keys;

import com.jalsazo.licensemanager.v002.KeyPair;
import com.quaterio.license.exception.InvalidLoginException;

import java.io.IOException;
import java.security.SignatureException;
import java.util.List;
import java.util.Map;

/**
 * The keys the logged-in user's licences carry.
 */
public interface KeysService {

	/**
	 * @return the keys of the licences in force for this machine, in licence order
	 * @throws InvalidLoginException when nobody is logged in
	 */
	List<KeyPair> getKeys() throws SignatureException, IOException, InvalidLoginException;

	/**
	 * @return licence name to that licence's key list (a {@code List<KeyPair>}), for all of the
	 *         user's licences; raw because callers read it as lists or as collections
	 * @throws InvalidLoginException when nobody is logged in
	 */
	@SuppressWarnings("rawtypes")
	Map getKeysFromAllLicenses() throws SignatureException, IOException, InvalidLoginException;
}
