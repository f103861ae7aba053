/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license;

import com.jalsazo.licensemanager.v002.KeyPair;
import com.jalsazo.licensemanager.v002.License;
import com.quaterio.license.exception.InvalidLoginException;
import com.quaterio.license.keys.KeysService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The keys of the logged-in user's licences in force on this machine.
 */
class LicenseKeys implements KeysService {

	private final LicenseManager manager;

	LicenseKeys(LicenseManager manager) {
		this.manager = manager;
	}

	@Override
	public List<KeyPair> getKeys() throws InvalidLoginException {
		List<KeyPair> keys = new ArrayList<KeyPair>();
		for (License license : inForce()) {
			keys.addAll(license.getKeys());
		}
		return keys;
	}

	@Override
	public Map<String, List<KeyPair>> getKeysFromAllLicenses() throws InvalidLoginException {
		Map<String, List<KeyPair>> keys = new LinkedHashMap<String, List<KeyPair>>();
		for (License license : inForce()) {
			String name = license.getName() == null ? "" : license.getName();
			keys.computeIfAbsent(name, n -> new ArrayList<KeyPair>()).addAll(license.getKeys());
		}
		return keys;
	}

	private List<License> inForce() throws InvalidLoginException {
		return manager.getLicensesInForce();
	}
}
