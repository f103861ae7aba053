/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license.licenseableunit;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.osgi.framework.Bundle;

/**
 * Licensable units of the installed profile. The program has no p2 profile installed, so the units
 * are the ones the application adds; a bundle needs all of them.
 */
public class P2ProfileDecompositor implements LicensableUnitProvider {

	private final Set<ILicensableUnit> additionalUnits = new LinkedHashSet<ILicensableUnit>();

	public synchronized void addAdditionalLicensableUnits(ILicensableUnit[] units) {
		Collections.addAll(additionalUnits, units);
	}

	@Override
	public synchronized Set<ILicensableUnit> getLicensableUnits(Bundle bundle) {
		return new LinkedHashSet<ILicensableUnit>(additionalUnits);
	}
}
