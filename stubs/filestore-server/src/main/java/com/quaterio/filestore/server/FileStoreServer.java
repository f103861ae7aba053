/*
 * Stand-in for the remote file store (report manager) that the program uploads its scan results to.
 * The real server can't be had; this one listens on 127.0.0.1, takes the multipart POST that
 * 009_client's Uploader sends (header "authToken", parts "fileName" and "attachment"), checks it and
 * keeps the attachment under its storage folder.
 */
package com.quaterio.filestore.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class FileStoreServer {

	private final HttpServer server;
	private final Path storage;
	private final String authToken;

	/**
	 * @param port the port on 127.0.0.1 (0: any free one)
	 * @param storage the folder that keeps what was uploaded
	 * @param authToken the token an upload must carry
	 */
	public FileStoreServer(int port, Path storage, String authToken) throws IOException {
		this.storage = Files.createDirectories(storage);
		this.authToken = authToken;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** @return the address the client is to upload to */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/filestore";
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 400;
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (!"POST".equals(exchange.getRequestMethod())) {
			status = 405;
		} else if (authToken != null && !authToken.equals(exchange.getRequestHeaders().getFirst("authToken"))) {
			status = 401;
		} else if (contentType != null && contentType.contains("boundary=")) {
			Map<String, byte[]> parts = parts(exchange.getRequestBody().readAllBytes(),
					contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim());
			byte[] name = parts.get("fileName");
			byte[] content = parts.get("attachment");
			if (name != null && content != null) {
				Path target = storage.resolve(Paths.get(new String(name, StandardCharsets.UTF_8).trim()).getFileName());
				Files.write(target, content);
				status = 200;
			}
		}
		exchange.sendResponseHeaders(status, -1);
		exchange.close();
	}

	/** The parts of a multipart/form-data body, by their form name. */
	private static Map<String, byte[]> parts(byte[] body, String boundary) {
		Map<String, byte[]> parts = new HashMap<>();
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int headerStart = start + delimiter.length + 2;
			int next = indexOf(body, delimiter, headerStart);
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
			if (next < 0 || headerEnd < 0 || headerEnd > next) {
				break;
			}
			String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.ISO_8859_1);
			int nameAt = headers.indexOf("name=\"");
			if (nameAt >= 0) {
				String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
				byte[] value = new byte[next - 2 - (headerEnd + 4)];
				System.arraycopy(body, headerEnd + 4, value, 0, value.length);
				parts.put(name, value);
			}
			start = next;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** Usage: FileStoreServer port storage-folder auth-token */
	public static void main(String[] args) throws IOException {
		FileStoreServer server = new FileStoreServer(Integer.parseInt(args[0]), Paths.get(args[1]),
				args.length > 2 ? args[2] : null);
		server.start();
		System.out.println("File store stand-in at " + server.getUrl());
	}
}
