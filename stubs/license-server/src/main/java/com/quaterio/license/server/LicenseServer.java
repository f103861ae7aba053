/*
 * Stand-in for the licence server, the OAuth server and the update site the program talks to. The real
 * ones can't be had. This one listens on 127.0.0.1 and always refuses: the OAuth token endpoint answers
 * an OAuth error, every licence request gets an error response. It issues no licence, key or signature.
 * The update site answers from the update files its folder holds (none are shipped) and hands them out.
 */
package com.quaterio.license.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Collectors;

public class LicenseServer {

	private final HttpServer server;

	private final Path updates;

	/**
	 * @param port the port on 127.0.0.1 (0: any free one)
	 * @param updates the folder of the update site: each file &lt;id&gt;_&lt;version&gt;.jar is one update
	 */
	public LicenseServer(int port, Path updates) throws IOException {
		this.updates = updates;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/oauth/", this::oauth);
		server.createContext("/license/", this::license);
		server.createContext("/oauthlicense/", this::oauthLicense);
		server.createContext("/updates", this::updates);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** @return the server's base address, http://127.0.0.1:&lt;port&gt;/ */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Token and account requests: an OAuth error answer (RFC 6749, 5.2). */
	private void oauth(HttpExchange exchange) throws IOException {
		answer(exchange, 400, "application/json",
				"{\"error\":\"access_denied\",\"error_description\":\"The server grants no access token.\"}");
	}

	/** Licence requests of the licence manager (license/sync): refused. */
	private void license(HttpExchange exchange) throws IOException {
		exchange.getRequestBody().readAllBytes();
		answer(exchange, 403, "text/plain", "No licence is issued.");
	}

	/** The OAuth licence endpoint (SOAP, oauthlicense/v001): an error response, no licence. */
	private void oauthLicense(HttpExchange exchange) throws IOException {
		exchange.getRequestBody().readAllBytes();
		answer(exchange, 200, "text/xml",
				"<?xml version=\"1.0\"?><S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
						+ "<ns2:getLicenseFromAccessTokenResponse xmlns:ns2=\"http://oauth.licensemanager.jalsazo.com/\">"
						+ "<return><errorResponse>true</errorResponse><errorMessage>No licence is issued.</errorMessage>"
						+ "</return></ns2:getLicenseFromAccessTokenResponse></S:Body></S:Envelope>");
	}

	/** The update site: one line "&lt;id&gt; &lt;version&gt;" per update file it holds; updates/&lt;file&gt; downloads one. */
	private void updates(HttpExchange exchange) throws IOException {
		Path requested = Paths.get(exchange.getRequestURI().getPath()).getFileName();
		if (!"updates".equals(requested.toString())) {
			Path file = updates.resolve(requested);
			if (Files.isRegularFile(file)) {
				answer(exchange, 200, "application/java-archive", Files.readAllBytes(file));
			} else {
				answer(exchange, 404, "text/plain", "No update " + requested);
			}
			return;
		}
		File[] files = updates.toFile().listFiles((dir, name) -> name.endsWith(".jar") && name.contains("_"));
		String body = files == null ? "" : Arrays.stream(files).map(File::getName).sorted()
				.map(n -> n.substring(0, n.lastIndexOf('_')) + " " + n.substring(n.lastIndexOf('_') + 1, n.length() - 4))
				.collect(Collectors.joining("\n"));
		answer(exchange, 200, "text/plain", body);
	}

	private static void answer(HttpExchange exchange, int status, String type, String body) throws IOException {
		answer(exchange, status, type + "; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void answer(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** java -jar com.quaterio.license.server.jar [port [update folder]] (defaults: 8089, updates) */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		Path folder = Paths.get(args.length > 1 ? args[1] : "updates");
		Files.createDirectories(folder);
		LicenseServer server = new LicenseServer(port, folder);
		server.start();
		System.out.println("Licence, OAuth and update server stand-in on " + server.getUrl());
	}
}
