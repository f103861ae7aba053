/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license;

import com.quaterio.license.hardwareid.HardwareIdService;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The hardware id of this machine: a hash of the lowest hardware address of its physical network
 * interfaces, or of its host name when it has none.
 */
class MachineHardwareId implements HardwareIdService {

	private static final Logger LOGGER = Logger.getLogger(MachineHardwareId.class.getName());

	private Integer hardwareId;

	@Override
	public synchronized int getHardwareId() {
		if (hardwareId == null) {
			hardwareId = Integer.valueOf(basis().hashCode() & Integer.MAX_VALUE);
		}
		return hardwareId.intValue();
	}

	private static String basis() {
		List<String> addresses = new ArrayList<String>();
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.isLoopback() || ni.isVirtual() ? null : ni.getHardwareAddress();
				if (mac != null && mac.length > 0) {
					StringBuilder sb = new StringBuilder();
					for (byte b : mac) {
						sb.append(String.format("%02x", b));
					}
					addresses.add(sb.toString());
				}
			}
			if (!addresses.isEmpty()) {
				Collections.sort(addresses);
				return addresses.get(0);
			}
			return InetAddress.getLocalHost().getHostName();
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Cannot read the machine's network identity", e);
			return System.getProperty("user.name", "") + "@" + System.getProperty("os.name", "");
		}
	}
}
