/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license.licenseableunit;

import java.util.Set;

import org.osgi.framework.Bundle;

/**
 * Names the licensable units a bundle needs licences for.
 */
public interface LicensableUnitProvider {

	Set<ILicensableUnit> getLicensableUnits(Bundle bundle);
}
