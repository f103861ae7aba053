/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license.hardwareid;

/**
 * The id of this machine that licences are bound to.
 */
public interface HardwareIdService {

	int getHardwareId();
}
