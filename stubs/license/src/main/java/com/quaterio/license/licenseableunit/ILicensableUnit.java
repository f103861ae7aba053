/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license.licenseableunit;

/**
 * Something a licence must cover for the program to run: an id and a version.
 */
public interface ILicensableUnit {

	String getId();

	String getVersion();
}
