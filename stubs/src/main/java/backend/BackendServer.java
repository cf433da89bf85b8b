// Stand-in for the app's backend server: JDK HttpServer on 127.0.0.1 answering the API (routed on the raw `s` query parameter), the update check and the placeholder pictures, from the in-memory Store.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONObject;

public class BackendServer {

	/** Appended to the base URL that start() returns, it gives the app's AppConfig.apiBaseUrl. */
	public static final String API = "/index.php?s=/Api/V1";

	private static HttpServer server;
	private static String baseUrl;
	private static Store store;

	/** Starts the server once (port from -Dbackend.port, else a free one) and returns its base URL, e.g. http://127.0.0.1:41234. */
	public static synchronized String start() {
		return start(Integer.getInteger("backend.port", 0));
	}

	public static synchronized String start(int port) {
		if (server != null) {
			return baseUrl;
		}
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			throw new IllegalStateException("backend: cannot listen on port " + port, e);
		}
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
		store = new Store(baseUrl);
		server.createContext("/", BackendServer::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		return baseUrl;
	}

	/** The store behind the running server, for a test to read or change. */
	public static synchronized Store store() {
		return store;
	}

	/** Puts the store back to the data file's seed. */
	public static synchronized void reset() {
		if (server != null) {
			store = new Store(baseUrl);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		String base = args.length > 0 ? start(Integer.parseInt(args[0])) : start();
		System.out.println("backend listening on " + base + " (api " + base + API + ")");
		Thread.currentThread().join();
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			byte[] body = ex.getRequestBody().readAllBytes();
			String path = ex.getRequestURI().getRawPath();
			Store s = store();
			if (path.startsWith("/pic/")) {
				String name = path.substring(5);
				byte[] upload;
				synchronized (s) {
					upload = s.upload(name);
				}
				if (upload != null) {
					send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", upload);
				} else {
					send(ex, 200, "image/png", png(name));
				}
			} else if (path.equals("/try_downloadFile_progress_server/index.php")) {
				String reply;
				synchronized (s) {
					reply = s.version().toString();
				}
				send(ex, 200, "application/json; charset=utf-8", ascii(reply));
			} else if (path.equals("/index.php")) {
				api(ex, s, body);
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** `s=/Api/V1/<Controller>/<action>/<k1>/<v1>/…`: raw segments, each percent-decoded on its own; POST fields join them. */
	private static void api(HttpExchange ex, Store s, byte[] body) throws IOException {
		String route = null;
		String query = ex.getRequestURI().getRawQuery();
		for (String part : query == null ? new String[0] : query.split("&")) {
			if (part.startsWith("s=")) {
				route = part.substring(2);
			}
		}
		List<String> seg = new ArrayList<String>();
		for (String raw : (route == null ? "" : route).split("/", -1)) {
			seg.add(percentDecode(raw));
		}
		if (!seg.isEmpty() && seg.get(0).isEmpty()) {
			seg.remove(0);
		}
		if (seg.size() > 1 && seg.get(seg.size() - 1).isEmpty()) {
			seg.remove(seg.size() - 1);
		}
		if (seg.size() < 4 || !seg.get(0).equals("Api")) {
			send(ex, 404, "text/plain", "no route".getBytes(StandardCharsets.UTF_8));
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		for (int i = 4; i < seg.size(); i += 2) {
			params.put(seg.get(i), i + 1 < seg.size() ? seg.get(i + 1) : "");
		}
		Map<String, Upload> files = new HashMap<String, Upload>();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("multipart/form-data")) {
			multipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim(), params, files);
		} else if (body.length > 0) {
			for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		JSONObject reply;
		synchronized (s) {
			reply = s.call(seg.get(2), seg.get(3), params, files);
		}
		send(ex, 200, "application/json; charset=utf-8", ascii(reply.toString()));
	}

	/** One uploaded file of a multipart body. */
	public static class Upload {
		public final String filename;
		public final byte[] data;

		Upload(String filename, byte[] data) {
			this.filename = filename;
			this.data = data;
		}
	}

	private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, Upload> files) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length + 2; // past the boundary and its CRLF
			int next = indexOf(body, delim, start);
			if (next < 0 || start > body.length) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd > 0 && headEnd < next) {
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
				String name = attribute(head, "name");
				String filename = attribute(head, "filename");
				if (name != null && filename != null) {
					files.put(name, new Upload(filename, content));
				} else if (name != null) {
					params.put(name, new String(content, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static String attribute(String head, String key) {
		int i = head.indexOf("; " + key + "=\"");
		if (i < 0) {
			return null;
		}
		int from = i + key.length() + 4;
		return head.substring(from, head.indexOf('"', from));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** %XX to UTF-8 bytes; '+' stays a plus. */
	static String percentDecode(String raw) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < raw.length(); i++) {
			char c = raw.charAt(i);
			if (c == '%' && i + 2 < raw.length() && isHex(raw.charAt(i + 1)) && isHex(raw.charAt(i + 2))) {
				out.write(Integer.parseInt(raw.substring(i + 1, i + 3), 16));
				i += 2;
			} else {
				byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
				out.write(b, 0, b.length);
			}
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static boolean isHex(char c) {
		return Character.digit(c, 16) >= 0;
	}

	/** JSON text with every non-ASCII character as a \\uXXXX escape (it only occurs inside strings). */
	static byte[] ascii(String json) {
		StringBuilder b = new StringBuilder(json.length());
		for (int i = 0; i < json.length(); i++) {
			char c = json.charAt(i);
			if (c < 0x80) {
				b.append(c);
			} else {
				b.append(String.format("\\u%04x", (int) c));
			}
		}
		return b.toString().getBytes(StandardCharsets.US_ASCII);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	private static final int[] COLOURS = {0x4a90d9, 0xe8734a, 0x5cb85c, 0x9b59b6, 0xf0c419, 0x34495e, 0xe74c8b, 0x1abc9c};

	/** A 32x32 PNG of one solid colour picked by the file name. */
	static byte[] png(String name) throws IOException {
		int rgb = COLOURS[Math.floorMod(name.hashCode(), COLOURS.length)];
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
			for (int y = 0; y < 32; y++) {
				z.write(0);
				for (int x = 0; x < 32; x++) {
					z.write(rgb >> 16);
					z.write(rgb >> 8);
					z.write(rgb);
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(out, "IHDR", new byte[] {0, 0, 0, 32, 0, 0, 0, 32, 8, 2, 0, 0, 0});
		chunk(out, "IDAT", pixels.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		int n = data.length;
		out.write(new byte[] {(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
		out.write(t);
		out.write(data);
		long c = crc.getValue();
		out.write(new byte[] {(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
	}
}
