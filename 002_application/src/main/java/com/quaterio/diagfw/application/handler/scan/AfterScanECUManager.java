/*
 * Prunes scanned devices from a Resource after a scan, one device per call, using navigation
 * filter trees and the user's authorization level. Each check looks up a navigation element by id,
 * walks its filter tree and, if the device matches, removes it from the resource's device list.
 * Filter base variant names have every ".*" stripped and are then matched by substring against the
 * device's base variant name. Devices removed by the racer and RMI checks are added to the shared
 * public lists on the eInstance singleton, which this class never clears.
 */
package com.quaterio.diagfw.application.handler.scan;

import com.quaterio.appfw.basemodel.filter.CompositeFilter;
import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.brp.navigation.BvConnectedFilter;
import com.quaterio.brp.navigation.EvConnectedFilter;
import com.quaterio.brp.navigation.ParameterFilter;
import com.quaterio.diagfw.application.WindowAdvisor;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.license.exception.PlatformSetupException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the logic for navigation filter nodes, that removes ECUs after a scan.
 */

public class AfterScanECUManager {
	public static final AfterScanECUManager eInstance = new AfterScanECUManager();
	private static final Logger LOGGER = Logger
			.getLogger(AfterScanECUManager.class.getName());

	/**
	 * Devices removed by the racer check. One device can appear several times when more than one
	 * filter in an OR group matches it.
	 */
	public ArrayList<Device> deviceListRacer = new ArrayList<Device>();
	/**
	 * Devices removed by the RMI check. A device is added before its removal is tried, so it stays
	 * listed even if the removal fails.
	 */
	public ArrayList<Device> deviceListRMI = new ArrayList<Device>();

	/**
	 * Remove ECUs related to Test&App
	 */
	protected void removeTestAndAppECUs(Resource res, Device device) {
		long startTestApp = System.currentTimeMillis();
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - Remove test and app ECUs START: "
						+ startTestApp);

		NavElement findNavElementById = NavigationSelectionProvider.INSTANCE
				.findNavElementById("com.quaterio.scanning.testandapp");

		// Nothing is removed when the element is absent or its filter is valid. Only an invalid
		// test-and-app filter triggers the parameter search.
		if (findNavElementById != null && !findNavElementById.getFilter().isValid()) {

			// Search for parameter filter variants
			List<ParameterFilter> paramFilterVariants = new ArrayList<ParameterFilter>();

			searchForAllParamFilterVariants(findNavElementById.getFilter(),
					paramFilterVariants);

			// Remove
			for (ParameterFilter filter : paramFilterVariants) {
				// For example, a filter name of "BV_X.*" becomes "BV_X", so any base variant name
				// containing "BV_X" matches.
				String filterBvName = filter.getBvName().replaceAll("\\.\\*",
						"");
				if (device.getBaseVariantName().contains(filterBvName)) {
					removeDeviceFromResource(res, device);
					// Stops after the first matching parameter filter, so each call removes the
					// device at most once.
					break;
				}
			}
		}
		long endTestApp = System.currentTimeMillis();
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - Remove test and app ECUs END: "
						+ endTestApp);

		long sumTestApp = endTestApp - startTestApp;
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - Remove test and app ECUs SUM: "
						+ sumTestApp + "ms");
	}

	/**
	 * Remove other ECUs related to RACERS filter
	 */
	protected void removeOtherECUsForRacers(Resource res, Device device) {
		long startRACERS = System.currentTimeMillis();
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - Remove other ECUs for Racers START: "
						+ startRACERS);
		NavElement findNavElementById = NavigationSelectionProvider.INSTANCE
				.findNavElementById("com.quaterio.scanning.evnamewithauthlevel");

		if (findNavElementById != null) {
			// The element's filter must be a CompositeFilter, otherwise the cast throws. Each
			// child is one EV variant, and only the invalid children are examined.
			for (Filter childrenEvVariant : ((CompositeFilter) findNavElementById
					.getFilter()).getChildren()) {
				if (!childrenEvVariant.isValid()) {

					// Every branch below ends with a break, so only the first child that is
					// composite, EvConnected or BvConnected is used. Children of any other type
					// are skipped.
					for (Filter andFilter : ((CompositeFilter) childrenEvVariant)
							.getChildren()) {
						if (andFilter instanceof CompositeFilter) {
							for (Filter orFilter : ((CompositeFilter) andFilter)
									.getChildren()) {
								if (orFilter instanceof EvConnectedFilter) {
									// Inside an OR group, an EvConnected filter removes the device
									// only if the filter is valid and its EV name equals the
									// device's ECU variant name.
									if (((EvConnectedFilter) orFilter)
											.isValid()) {
										if (((EvConnectedFilter) orFilter)
												.getEvName().equals(
														device.getEcuVariantName())) {
											removeDeviceFromResource(res,
													device);
											deviceListRacer.add(device);

										}
									}
								} else if (orFilter instanceof BvConnectedFilter) {
									String bvName = ((BvConnectedFilter) orFilter)
											.getBvName().replaceAll("\\.\\*",
													"");
									if (device.getBaseVariantName().contains(
											bvName)) {
										removeDeviceFromResource(res, device);
										deviceListRacer.add(device);

									}
								}
							}
							// Leaves the AND children after the first composite group, even if
							// nothing in it matched.
							break;
						} else if (andFilter instanceof EvConnectedFilter) {
							if (((EvConnectedFilter) andFilter).getEvName()
									.equals(device.getEcuVariantName())) {
								deviceListRacer.add(device);
								removeDeviceFromResource(res, device);
							}
							break;
						} else if (andFilter instanceof BvConnectedFilter) {
							String bvName = ((BvConnectedFilter) andFilter)
									.getBvName().replaceAll("\\.\\*", "");
							if (device.getBaseVariantName().contains(bvName)) {
								deviceListRacer.add(device);
								removeDeviceFromResource(res, device);
							}
							break;
						}
					}
				}
			}
		}
		long endRACERS = System.currentTimeMillis();
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - Remove other ECUs for Racers END: "
						+ endRACERS);

		long sumRacers = endRACERS - startRACERS;
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - Remove other ECUs for Racers SUM: "
						+ sumRacers + "ms");
	}

	/**
	 * Collects every EvConnectedFilter leaf depth-first into evVariantFilters, recursing through
	 * composites.
	 */
	private void searchForAllEvVariants(Filter filter,
			List<Filter> evVariantFilters) {
		if (filter instanceof CompositeFilter) {
			for (Filter childrenFilter : ((CompositeFilter) filter)
					.getChildren()) {
				searchForAllEvVariants(childrenFilter, evVariantFilters);
			}
		} else if (filter instanceof EvConnectedFilter) {
			evVariantFilters.add(filter);
		}
	}

	/**
	 * Collects every ParameterFilter leaf depth-first into paramVariants. Leaves of other types
	 * are ignored.
	 */
	private void searchForAllParamFilterVariants(Filter filter,
			List<ParameterFilter> paramVariants) {
		if (filter instanceof CompositeFilter) {
			for (Filter childrenFilter : ((CompositeFilter) filter)
					.getChildren()) {
				searchForAllParamFilterVariants(childrenFilter, paramVariants);
			}
		} else if (filter instanceof ParameterFilter) {
			paramVariants.add((ParameterFilter) filter);
		}
	}

	/**
	 * KeepOnly SSV and Roadster for RMIUser
	 */
	protected void keepOnlySSVAndRoadsterForRMI(Resource res, Device device) {
		try {
			// The PlatformSetupException handler below logs a warning, and the device is then
			// kept.
			String authLevel = WindowAdvisor.instance.authLevel;
			if (authLevel != null && !authLevel.isEmpty()
					&& authLevel.contains("Independent Operator")
					&& !device.getEcuVariantName().contains("C1020000")) {
				// Characters 3–4 of the ECU variant name are the product line key; for
				// "EV_03B00000" the key is "03". Names shorter than five characters make substring
				// throw. Because of the grouping, an unknown key removes the device even if one of
				// the listed exemptions would otherwise keep it.
				if (ReadVCIData.eInstance.brpProductLine.get(device
						.getEcuVariantName().substring(3, 5)) == null
						|| (!"SSV".equals(ReadVCIData.eInstance.brpProductLine
								.get(device.getEcuVariantName().substring(3, 5)))
								&& !("Roadster"
										.equals(ReadVCIData.eInstance.brpProductLine
												.get(device.getEcuVariantName().substring(
														3, 5)))) && !device
							.getEcuVariantName().contains("03680200")
							&& !device.getEcuVariantName().contains("03680100")
							&& !device.getEcuVariantName().matches(
									"EV_03B00000.*"))) {
					long startRMI = System.currentTimeMillis();
					LOGGER.log(Level.FINEST,
							"*****  Performance ***** - Remove ECUs for RMI START: "
									+ startRMI);

					deviceListRMI.add(device);
					try {
						// Removes the device directly rather than through
						// removeDeviceFromResource, and ignores any failure.
						res.getDevices().remove(device);
					} catch (Exception e) {
					}

					long endRMI = System.currentTimeMillis();
					LOGGER.log(Level.FINEST,
							"*****  Performance ***** - Remove ECUs for RMI END: "
									+ endRMI);
					long sumRMI = endRMI - startRMI;
					LOGGER.log(Level.FINEST,
							"*****  Performance ***** - Remove ECUs for RMI SUM: "
									+ sumRMI + "ms");
				}
			}
		} catch (PlatformSetupException ex) {
			LOGGER.log(Level.WARNING, "Exception during post scan filtering",
					ex);
		}
	}

	/**
	 * Removal failures are logged as a warning, without the exception itself.
	 */
	public void removeDeviceFromResource(Resource res, Device device) {
		try {
			res.getDevices().remove(device);
		} catch (Exception ex) {
			LOGGER.log(Level.WARNING,
					"Exception during removing device from resource");
		}
	}

}
