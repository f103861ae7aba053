/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license;

import com.jalsazo.licensemanager.v002.GrantedLicenses;
import com.jalsazo.licensemanager.v002.LicenseManagerPackage;
import com.quaterio.license.licenseservice.LicenseStorageService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * The local licence store: the licence XML the licence server issued in this session, nothing else.
 */
class LicenseStore implements LicenseStorageService {

	private static final Logger LOGGER = Logger.getLogger(LicenseStore.class.getName());

	private final List<String> licenses = new CopyOnWriteArrayList<String>();

	@Override
	public void storeLicense(String license) throws IOException {
		if (read(license) == null) {
			throw new IOException("Not a licence");
		}
		licenses.add(license);
	}

	List<GrantedLicenses> getAll() {
		List<GrantedLicenses> all = new ArrayList<GrantedLicenses>();
		for (String license : licenses) {
			all.add(read(license));
		}
		return all;
	}

	/**
	 * @return the licences an XMI text of the v002 model holds, or null when it holds none
	 */
	static GrantedLicenses read(String license) {
		if (license == null || license.isEmpty()) {
			return null;
		}
		LicenseManagerPackage.eINSTANCE.eClass();
		Resource resource = new XMIResourceImpl(URI.createURI("license.xmi"));
		try {
			resource.load(new ByteArrayInputStream(license.getBytes(StandardCharsets.UTF_8)), null);
		} catch (IOException | RuntimeException e) {
			LOGGER.log(Level.FINE, "Not a licence", e);
			return null;
		}
		if (resource.getContents().isEmpty() || !(resource.getContents().get(0) instanceof GrantedLicenses)) {
			return null;
		}
		return (GrantedLicenses) resource.getContents().get(0);
	}
}
