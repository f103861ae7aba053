/*
 * Starts the handler's VCI manager on a simulated vehicle, then unplugs and replugs the VCI by
 * editing the vehicle file. The handler's removeVci and addVci hooks complete futures, and the
 * test waits up to ten seconds on each. The edits must come after startupVciManager and in the
 * order unplug, then replug, because each wait expects its own event.
 */
package com.quaterio.diagfw.application.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalsazo.rtmanager.shared.data.VCIData;
import com.jalsazo.rtmanager.sim.SimulatedVehicle;
import com.quaterio.diagfw.diagnosticapi.brp.SimulatedStart;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The VCI manager tells the program's VCI state listener, registered by {@link AbstractVciConnectionHandler}, of a
 * VCI unplugged and plugged in again while the program runs, after the start-up the program runs. The working
 * directory is the product's data folder (surefire execution "product-data").
 */
class AbstractVciConnectionHandlerTest {

	@Test
	void theVciManagerTellsOfAVciUnpluggedAndPluggedInAgain(@TempDir Path dir) throws Exception {
		SimulatedStart.start(null);
		// the runtime reads its simulated vehicle when the handler first asks for it
		Path vehicle = Files.copy(SimulatedStart.SIMULATION.toPath(), dir.resolve("vehicle.xml"));
		System.setProperty(SimulatedVehicle.SIMULATION_FILE, vehicle.toString());
		CompletableFuture<VCIData> removed = new CompletableFuture<VCIData>();
		CompletableFuture<VCIData> added = new CompletableFuture<VCIData>();
		AbstractVciConnectionHandler handler = new AbstractVciConnectionHandler() {
			@Override
			protected void removeVci(VCIData vciData) {
				removed.complete(vciData);
			}

			@Override
			protected void addVci(VCIData vciData) {
				added.complete(vciData);
			}

			@Override
			public Object execute(ExecutionEvent event) {
				return null;
			}
		};
		assertTrue(handler.startupVciManager(new NullProgressMonitor()));
		// The original text is kept to restore the plugged state. The unplug edit adds
		// plugged="false" to the element carrying that serial.
		String plugged = Files.readString(vehicle);

		Files.writeString(vehicle, plugged.replace("serial=\"SIM0001\"", "serial=\"SIM0001\" plugged=\"false\""));
		// get throws a TimeoutException if the manager reports no removal within ten seconds.
		assertEquals("Vci", removed.get(10, TimeUnit.SECONDS).getName());

		Files.writeString(vehicle, plugged);
		assertEquals("Vci", added.get(10, TimeUnit.SECONDS).getName());
	}
}
