/*
 * Checks that a bus monitor session opened on one interface resource of the simulated VCI sees the
 * frames of links running on another. CANTracesHandler builds the VCI's resources. The session is
 * opened on the last resource and monitoring is started before the scan, whose links run on the
 * first resource. After the scan, the session's frames must include both requests to the ECM and
 * its answers.
 */
package com.quaterio.diagfw.application.handler.trace;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalsazo.busmonitor.shared.BusMonitorApi;
import com.jalsazo.busmonitor.shared.data.BusMonitorData;
import com.jalsazo.rtmanager.client.srv.BusMonitorService;
import com.jalsazo.rtmanager.shared.data.VCIInterfaceResource;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.brp.SimulatedStart;
import com.quaterio.diagfw.model.core.VCI;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;

/**
 * The bus monitor session {@link CANTracesHandler} opens on an interface resource of a VCI, after the start-up the
 * program runs: the VCI's resources share its CAN bus, so the session sees the frames of links on another of them.
 * The working directory is the product's data folder (surefire execution "product-data").
 */
class CANTracesHandlerTest {

	@Test
	void aSessionOnOneResourceOfTheVciSeesTheFramesOfTheLinksOnAnother() throws Exception {
		BundleContext context = SimulatedStart.start(null, new String[] { "DiagApi ptx", "otx", "DiagApi" });
		VCI vci = IDiagnosticAPI_BRP.INSTANCE.getSimulatedVCI();
		// Copied into a list so it can be indexed; if the VCI had only one resource, first and
		// last would be the same and the test would no longer cross resources.
		List<VCIInterfaceResource> resources = new ArrayList<VCIInterfaceResource>(CANTracesHandler.createVCIInterfaceResource(vci));
		// The service comes from the bundle context that the start-up returned.
		BusMonitorApi monitor = ((BusMonitorService) context.getService(context.getServiceReference(BusMonitorService.class)))
				.createLocalInstance();
		// the scan's links run on the VCI's first resource
		int session = monitor.createMonitorSession(vci.getName(), resources.get(resources.size() - 1).getShortName());
		// The same receiver name is needed again to read the frames back.
		monitor.startMonitoring(session, "Receiver");

		SimulatedStart.scan(IDiagnosticAPI_BRP.INSTANCE);

		// Frames are read after the scan returns.
		List<BusMonitorData> frames = monitor.getBusItems(session, "Receiver");
		// the ECM's request and response identifiers (logged by the handler: from 0x700 up)
		assertTrue(frames.stream().anyMatch(f -> f.isTx() && f.getFromId() == 0x710), "requests to the ECM");
		assertTrue(frames.stream().anyMatch(f -> !f.isTx() && f.getFromId() == 0x718), "answers of the ECM");
	}
}
