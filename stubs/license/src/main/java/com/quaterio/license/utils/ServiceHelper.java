/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license.utils;

import com.quaterio.license.LicenseManager;
import com.quaterio.license.licenseservice.LicenseStorageService;

public final class ServiceHelper {

	private ServiceHelper() {
	}

	public static LicenseStorageService getLicenseStorageService() {
		return LicenseManager.INSTANCE.getService(LicenseStorageService.class);
	}
}
