/*
 * Stand-in for the licence manager's OAuth helper, written from OAuthLoginModule's calls:
 * splits a redirect URL's query and reads the flat JSON object an OAuth token endpoint answers.
 */
package com.jalsazo.licensemanager.oauth.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OAuthLoginUtil {

	private OAuthLoginUtil() {
	}

	/**
	 * @return the URL-decoded query parameters of the URL, each with its values in order
	 */
	public static Map<String, List<String>> splitQuery(URL url) throws UnsupportedEncodingException {
		Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
		String query = url.getQuery();
		if (query == null || query.isEmpty()) {
			return params;
		}
		for (String pair : query.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int idx = pair.indexOf('=');
			String key = URLDecoder.decode(idx > 0 ? pair.substring(0, idx) : pair, "UTF-8");
			String value = idx > 0 && pair.length() > idx + 1 ? URLDecoder.decode(pair.substring(idx + 1), "UTF-8") : null;
			params.computeIfAbsent(key, k -> new ArrayList<String>()).add(value);
		}
		return params;
	}

	/**
	 * Reads a flat JSON object (string, number, boolean and null members) into a map of its members
	 * as text. Nested objects and arrays are kept as their JSON text.
	 *
	 * @throws IOException when the stream cannot be read or does not hold a JSON object
	 */
	public static Map<String, String> getValuesFromJsonResponse(InputStream in) throws IOException {
		Map<String, String> values = new LinkedHashMap<String, String>();
		if (in == null) {
			return values;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		String json = out.toString(StandardCharsets.UTF_8).trim();
		int[] pos = { 0 };
		if (!json.startsWith("{")) {
			throw new IOException("Not a JSON object: " + json);
		}
		pos[0] = 1;
		skipBlanks(json, pos);
		if (peek(json, pos) == '}') {
			return values;
		}
		while (true) {
			skipBlanks(json, pos);
			String key = readString(json, pos);
			skipBlanks(json, pos);
			expect(json, pos, ':');
			skipBlanks(json, pos);
			values.put(key, readValue(json, pos));
			skipBlanks(json, pos);
			char c = peek(json, pos);
			pos[0]++;
			if (c == '}') {
				return values;
			}
			if (c != ',') {
				throw new IOException("Malformed JSON at " + (pos[0] - 1) + ": " + json);
			}
		}
	}

	private static String readValue(String json, int[] pos) throws IOException {
		char c = peek(json, pos);
		if (c == '"') {
			return readString(json, pos);
		}
		int start = pos[0];
		if (c == '{' || c == '[') {
			int depth = 0;
			boolean inString = false;
			for (; pos[0] < json.length(); pos[0]++) {
				char d = json.charAt(pos[0]);
				if (inString) {
					if (d == '\\') {
						pos[0]++;
					} else if (d == '"') {
						inString = false;
					}
				} else if (d == '"') {
					inString = true;
				} else if (d == '{' || d == '[') {
					depth++;
				} else if ((d == '}' || d == ']') && --depth == 0) {
					pos[0]++;
					return json.substring(start, pos[0]);
				}
			}
			throw new IOException("Unterminated JSON value: " + json);
		}
		while (pos[0] < json.length() && ",}".indexOf(json.charAt(pos[0])) < 0) {
			pos[0]++;
		}
		String literal = json.substring(start, pos[0]).trim();
		return "null".equals(literal) ? null : literal;
	}

	private static String readString(String json, int[] pos) throws IOException {
		expect(json, pos, '"');
		StringBuilder sb = new StringBuilder();
		while (pos[0] < json.length()) {
			char c = json.charAt(pos[0]++);
			if (c == '"') {
				return sb.toString();
			}
			if (c != '\\') {
				sb.append(c);
				continue;
			}
			char e = json.charAt(pos[0]++);
			switch (e) {
			case 'n': sb.append('\n'); break;
			case 't': sb.append('\t'); break;
			case 'r': sb.append('\r'); break;
			case 'b': sb.append('\b'); break;
			case 'f': sb.append('\f'); break;
			case 'u':
				sb.append((char) Integer.parseInt(json.substring(pos[0], pos[0] + 4), 16));
				pos[0] += 4;
				break;
			default: sb.append(e);
			}
		}
		throw new IOException("Unterminated JSON string: " + json);
	}

	private static void skipBlanks(String json, int[] pos) {
		while (pos[0] < json.length() && Character.isWhitespace(json.charAt(pos[0]))) {
			pos[0]++;
		}
	}

	private static char peek(String json, int[] pos) throws IOException {
		if (pos[0] >= json.length()) {
			throw new IOException("Unexpected end of JSON: " + json);
		}
		return json.charAt(pos[0]);
	}

	private static void expect(String json, int[] pos, char c) throws IOException {
		if (peek(json, pos) != c) {
			throw new IOException("Expected '" + c + "' at " + pos[0] + ": " + json);
		}
		pos[0]++;
	}
}
