/*
 * Runs the packaged program as two external processes and checks the lines it writes to a report
 * file. A jar holding one notes entry is placed in a directory served by a LicenseServer, and the
 * served URL and the report path reach the program through JVM_ARGS. The test polls the report for
 * a "saved " line and starts a second run with that project path. It then waits for both processes
 * to end, stops the server, and only afterwards reads the report for the expected events.
 */
package com.quaterio.diagfw.tests.launch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quaterio.license.server.LicenseServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

/**
 * Starts the built product behind the licence check (run-behind-licence.sh) with a smoke try: the update
 * site holds an update of the program, which is installed at start, and the program restarts with it; the
 * window opens, the start-up scan reaches the simulated vehicle and the topology view shows its ECUs;
 * a second start with the saved project hands it over and exits, and the running program opens it;
 * closing the program with "yes" ends it with exit code 0. Needs a display (xvfb-run).
 */
class BehindLicenceSmokeTest {

	@Test
	void scanShowsTheVehicleInTheTopologyAndASecondStartHandsItsProjectOver() throws Exception {
		// Deleting the report first stops lines from an earlier run from satisfying the polling or
		// the final assertions.
		Path report = Paths.get("target/smoke-report.txt").toAbsolutePath();
		Files.deleteIfExists(report);
		// the update site (the server stand-in) holds an update of the program
		Path site = Files.createDirectories(Paths.get("target/update-site"));
		try (ZipOutputStream jar = new ZipOutputStream(Files.newOutputStream(site.resolve("com.quaterio.diagfw.brp.product_1.0.1.jar")))) {
			jar.putNextEntry(new ZipEntry("notes/1.0.1.txt"));
			jar.write("What 1.0.1 brings".getBytes(StandardCharsets.UTF_8));
		}
		LicenseServer updateSite = new LicenseServer(0, site);
		updateSite.start();
		ProcessBuilder builder = new ProcessBuilder("bash", "run-behind-licence.sh")
				.redirectOutput(Paths.get("target/smoke.log").toFile()).redirectErrorStream(true);
		// Both system properties travel in one JVM_ARGS string; the report path is made absolute
		// so it resolves the same whatever directory the script runs in.
		builder.environment().put("JVM_ARGS", "-Dtry.smoke=" + report + " -Dcom.quaterio.update.site.url=" + updateSite.getUrl() + "updates");
		Process program = builder.start();
		try {
			String saved = null;
			// The loop polls every 500 ms for at most 600 rounds, about five minutes, and stops
			// early once a "saved " line appears or the program dies; substring(6) strips the
			// six-character prefix "saved " and leaves the project path.
			for (int i = 0; i < 600 && saved == null && program.isAlive(); i++) {
				Thread.sleep(500);
				saved = Files.exists(report) ? Files.readAllLines(report).stream().filter(l -> l.startsWith("saved "))
						.map(l -> l.substring(6)).findFirst().orElse(null) : null;
			}
			assertTrue(saved != null, "no project saved");
			Process second = new ProcessBuilder("bash", "target/try-product/run.sh", saved)
					.redirectOutput(Paths.get("target/smoke-second.log").toFile()).redirectErrorStream(true).start();
			// The timed waitFor returns false while the process is still running, so exitValue is
			// only read once the second process has ended.
			assertTrue(second.waitFor(2, TimeUnit.MINUTES), "the second start did not hand over and exit");
			assertEquals(0, second.exitValue());
			assertTrue(program.waitFor(4, TimeUnit.MINUTES), "the program did not end");
		} finally {
			// The forced destroy runs on every path; after a normal exit it leaves the exit value
			// checked below unchanged.
			program.destroyForcibly();
			updateSite.stop();
		}

		List<String> lines = Files.readAllLines(report);
		assertEquals(0, program.exitValue(), lines.toString());
		assertTrue(lines.contains("pressed I agree"), lines.toString());
		assertTrue(lines.stream().anyMatch(l -> l.startsWith("window ") && l.contains(" 1.0.1 ") && l.contains("Licence valid")), lines.toString());
		// The notes entry written into the served jar must appear unpacked under
		// target/try-product, which shows the update was installed there.
		assertEquals("What 1.0.1 brings", Files.readString(Paths.get("target/try-product/notes/1.0.1.txt")));
		assertTrue(lines.containsAll(List.of("device Cluster", "device ECM")), lines.toString());
		assertTrue(lines.contains("report true"), lines.toString());
		assertTrue(lines.containsAll(List.of("opened device Cluster", "opened device ECM")), lines.toString());
		assertTrue(lines.contains("pressed Yes"), lines.toString());
	}
}
