/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license.licenseableunit;

import java.util.Objects;

public class LicensableUnit implements ILicensableUnit {

	private final String id;

	private final String version;

	public LicensableUnit(String id, String version) {
		this.id = id;
		this.version = version;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ILicensableUnit && Objects.equals(id, ((ILicensableUnit) obj).getId())
				&& Objects.equals(version, ((ILicensableUnit) obj).getVersion());
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, version);
	}

	@Override
	public String toString() {
		return id + " " + version;
	}
}
