package com.quaterio.diagfw.tests.launch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Starts the built product behind the licence check (run-behind-licence.sh) with a smoke try: the
 * window opens, the start-up scan reaches the simulated vehicle, the topology view shows its ECUs,
 * and closing the program with "yes" ends it with exit code 0. Needs a display (xvfb-run).
 */
class BehindLicenceSmokeTest {

	@Test
	void scanShowsTheSimulatedVehicleInTheTopology() throws Exception {
		Path report = Paths.get("target/smoke-report.txt").toAbsolutePath();
		ProcessBuilder builder = new ProcessBuilder("bash", "run-behind-licence.sh").inheritIO()
				.redirectOutput(Paths.get("target/smoke.log").toFile()).redirectErrorStream(true);
		builder.environment().put("JVM_ARGS", "-Dtry.smoke=" + report);
		Process program = builder.start();
		assertTrue(program.waitFor(8, TimeUnit.MINUTES), "the program did not end");

		List<String> lines = Files.readAllLines(report);
		assertEquals(0, program.exitValue(), lines.toString());
		assertTrue(lines.contains("pressed I agree"), lines.toString());
		assertTrue(lines.stream().anyMatch(l -> l.startsWith("window ") && l.contains("Licence valid")), lines.toString());
		assertTrue(lines.contains("device EngineControlModule"), lines.toString());
		assertTrue(lines.contains("device Cluster"), lines.toString());
		assertTrue(lines.contains("pressed Yes"), lines.toString());
	}
}
