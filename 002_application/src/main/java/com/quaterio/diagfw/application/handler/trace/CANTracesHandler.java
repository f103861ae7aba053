/*
 * Records CAN bus traffic for the VCIs in the current project. startBusMonitorService starts one
 * background thread. For each interface resource of each VCI, that thread opens a bus monitor
 * session, may set the baud rate, and polls frames into the log4j trace logger. api, serviceId and
 * busMonitorThread are shared with stopMonitor, which stops and disposes whichever session was
 * stored last.
 */
package com.quaterio.diagfw.application.handler.trace;

import com.jalsazo.busmonitor.shared.BusMonitorApi;
import com.jalsazo.busmonitor.shared.data.BusMonitorData;
import com.jalsazo.busmonitor.shared.exceptions.BusMonitorException;
import com.jalsazo.rtmanager.client.srv.BusMonitorService;
import com.jalsazo.rtmanager.client.srv.RTConnectionService;
import com.jalsazo.rtmanager.shared.VciManager;
import com.jalsazo.rtmanager.shared.data.VCIInterfaceResource;
import com.jalsazo.rtmanager.shared.exceptions.MCDRMException;
import com.jalsazo.util.HexUtil;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.diagnosticapi.Activator;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

/**
 * Monitors the CAN bus of the project VCIs.<br>
 * This class writes the monitored frames to the CAN trace log.
 */
public class CANTracesHandler {
	/**
	 * Errors go to java.util.logging, while trace lines go to the separate log4j logger.
	 */
	private static final Logger LOGGER_MAIN = Logger
			.getLogger(CANTracesHandler.class.getName());
	private static final org.apache.log4j.Logger LOGGER_CAN_TRACE = org.apache.log4j.Logger
			.getLogger(CANTracesHandler.class.getName());
	Thread busMonitorThread = null;
	int serviceId;
	BusMonitorApi api;
	static String canTraceFilePath;
	private static final String REC = "Receiver";
	private String name;
	/**
	 * The connection service is looked up once, when the class initializes.
	 */
	static RTConnectionService rtConnectionService = (RTConnectionService) Activator
			.getService(RTConnectionService.class);

	/**
	 * Set by the constructor, so the most recently built handler becomes the instance.
	 */
	public static CANTracesHandler INSTANCE;

	public CANTracesHandler() {
		INSTANCE = this;
	}

	public void startBusMonitorService() {

		// When the project has no VCIs, no thread is created and busMonitorThread keeps its old
		// value.
		if (!ProjectHandler.INSTANCE.getProject().getVcis().isEmpty()) {
			busMonitorThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						BundleContext bundleContext = FrameworkUtil.getBundle(
								BusMonitorService.class).getBundleContext();

						BusMonitorService busMonitorService = (BusMonitorService) bundleContext
								.getService(bundleContext
										.getServiceReference(BusMonitorService.class));
						for (VCI vciRes : ProjectHandler.INSTANCE.getProject()
								.getVcis()) {
							for (VCIInterfaceResource vciInterfaceRes : createVCIInterfaceResource(vciRes)) {

								// Each interface gets a new local instance, which overwrites the
								// shared api and serviceId fields.
								api = busMonitorService.createLocalInstance();
								if (api != null) {
									serviceId = api.createMonitorSession(
											vciRes.getName(),
											vciInterfaceRes.getShortName());

									// The first device found in the 250 ECU map, by logical link
									// or variant name, sets CP_Baudrate to 250000 and ends the
									// search. Without a match, the baud rate is left unchanged.
									for (Device device : ProjectHandler.INSTANCE
											.getProject().getAllDevices()) {
										if (Constants.mapOf250ECUs
												.containsValue(device
														.getLogicalLinkName())
												|| Constants.mapOf250ECUs
														.containsKey(device
																.getEcuVariantName())) {
											api.getMonitorLink(serviceId)
													.getComParameter(
															"CP_Baudrate")
													.setValue(250000);
											break;
										}
									}
									// doMonitor loops until an error occurs, so the next interface
									// or VCI is reached only after this session has ended.
									doMonitor(api, serviceId);
								}
							}
						}
					} catch (Exception e) {
						LOGGER_MAIN
								.log(Level.FINE,
										"Exception while trying to create BUSMonitorAPI "
												+ e);
						busMonitorThread.stop();
					}
				}
			});
			busMonitorThread.start();
		}
	}

	/**
	 * This method is used to get VCi interface
	 * 
	 * @param vci
	 * @return VCIInterfaceResource
	 */
	public static Collection<VCIInterfaceResource> createVCIInterfaceResource(
			VCI vci) {
		// Returns null when the VCI manager throws MCDRMException.
		Collection<VCIInterfaceResource> res = null;

		VciManager vciManager = rtConnectionService.getVciManager();
		try {
			res = vciManager.getVCIResources(vci.getName());
		} catch (MCDRMException e) {
			LOGGER_MAIN
					.log(Level.FINE,
							"Exception while trying to create VCIInterfaceresource "
									+ e);
		}
		return res;
	}

	/**
	 * This method starts monitoring the session and logs the bus items until
	 * an error occurs
	 * 
	 * @param monitor
	 * @param sessionID
	 * @throws Exception
	 */
	private void doMonitor(BusMonitorApi monitor, int sessionID)
			throws Exception {

		// Monitoring must start before the loop polls the session.
		monitor.startMonitoring(sessionID, REC);
		try {
			while (true) {
				// The session is polled every 100 ms.
				Thread.currentThread().sleep(100);
				List<BusMonitorData> items = monitor.getBusItems(sessionID, REC);
				for (BusMonitorData item : items) {
					String result = "";
					// Each byte is masked to 0..255, so a negative byte such as -1 reads entry 255
					// of the table.
					for (int i = 0; i < item.getRawData().length; i++)
						result += " "
								+ HexUtil.HEXARRAY[item.getRawData()[i] & 0xFF];
					Date date = new Date();
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss.SSS");
					String formattedDate = sdf.format(date);
					// Only frames with a sender id of at least 1792 are written. For example, id
					// 1792 is printed as 700.
					if (item.getFromId() >= 1792) {
						if (item.isTx()) {
							LOGGER_CAN_TRACE.debug(formattedDate + "  " + "Tx"
									+ "  "
									+ Long.toHexString(item.getFromId()) + "  "
									+ result);
						} else {
							LOGGER_CAN_TRACE.debug(formattedDate + "  " + "Rx"
									+ "  "
									+ Long.toHexString(item.getFromId()) + "  "
									+ result);
						}
					}
				}
			}
		} catch (BusMonitorException bme) {
			LOGGER_MAIN
					.log(Level.FINE,
							"Exception while trying to write CAN Traces " + bme);
			// Any error disposes the session and ends the polling loop.
			monitor.disposeSession(sessionID, REC);
		} catch (Exception e) {
			monitor.disposeSession(sessionID, REC);
			LOGGER_MAIN
					.log(Level.FINE,
							"Exception while trying to write CAN Traces " + e);
		}
	}

	/**
	 * This method is used to stop the service
	 */
	public void stopMonitor() {
		// A serviceId of 0 or a null api is treated as no session started, and nothing happens.
		if (serviceId != 0 && api != null) {
			try {
				// The steps run in order: the thread is stopped, then monitoring is stopped, then
				// the session is disposed, and finally the api instance is disposed.
				busMonitorThread.stop();
				api.stopMonitoring(serviceId, REC);
				api.disposeSession(serviceId, REC);
				api.dispose();
			} catch (BusMonitorException bme) {
				LOGGER_MAIN.log(Level.FINE,
						"Exception while trying to stop CAN Traces " + bme);

			}
		}

	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
