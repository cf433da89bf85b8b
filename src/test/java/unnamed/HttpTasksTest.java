/*
 * Runs HttpGetTask and HttpPostTask under Robolectric against an in-process HttpServer and checks
 * both the requests they send and the results they report. startServer records each request's
 * method, query, UID and UPASS headers, content type and body in seen. It answers queries with
 * /broken with status 500, those with /list with a JSON array, and all others with a success
 * object. get and post execute a task and poll with await, running the main looper, until a result
 * arrives. Closed server sockets and unansweredPort give connections that are refused or time out,
 * and stop closes the server and every socket held.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HttpGetTask and HttpPostTask against a server on 127.0.0.1 that the test starts. */
@RunWith(RobolectricTestRunner.class)
public class HttpTasksTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private HttpServer server;
	private String base;
	/**
	 * Holds one entry per request, in arrival order. Server handler threads add to it under its
	 * lock, and tests read entries by index once a task has finished.
	 */
	private final List<String> seen = new ArrayList<String>();
	/**
	 * Holds the sockets opened by unansweredPort, kept open until stop so the full listen queue
	 * lasts for the whole test.
	 */
	private final List<java.io.Closeable> held = new ArrayList<java.io.Closeable>();

	/**
	 * Keeps the String that HttpGetTask hands to onResult; it stays null until then, which is what
	 * get and await poll for.
	 */
	static class Get extends HttpGetTask {
		String result;

		Get(String uid, String password) {
			super(uid, password);
		}

		@Override
		public void onResult(String result) {
			this.result = result;
		}
	}

	/**
	 * Records the HttpResult and the looper the callback ran on, so post can check that delivery
	 * happened on the main thread.
	 */
	static class Post implements HttpCallback {
		HttpResult result;
		Looper looper;

		@Override
		public void onHttpResult(HttpResult result) {
			this.result = result;
			looper = Looper.myLooper();
		}
	}

	/** Answers each path with the status and body it names; records what arrived. */
	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/", exchange -> {
			// The API path travels in the query, because base ends in ?s=/Api/V1, so the checks
			// below look at the raw query rather than the request path.
			String query = exchange.getRequestURI().getRawQuery();
			byte[] in = exchange.getRequestBody().readAllBytes();
			synchronized (seen) {
				seen.add(exchange.getRequestMethod() + " " + query + " UID=" + exchange.getRequestHeaders().getFirst("UID")
						+ " UPASS=" + exchange.getRequestHeaders().getFirst("UPASS") + " "
						+ exchange.getRequestHeaders().getFirst("Content-Type") + "\n" + new String(in, StandardCharsets.UTF_8));
			}
			// Returns status 500 for /broken, and for /list a JSON array where the tasks expect a
			// JSON object.
			int status = query.contains("/broken") ? 500 : 200;
			String body = query.contains("/list") ? "[1,2]" : "{\"flag\":\"success\",\"message\":\"成功\"}";
			byte[] out = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
			// The length is the count of UTF-8 bytes, not characters, which matters for the
			// Chinese text in the body.
			exchange.sendResponseHeaders(status, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		// Port 0 let the system choose a free port; it is read back here to build the base URL.
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php?s=/Api/V1";
	}

	@After
	public void stop() throws Exception {
		server.stop(0);
		for (java.io.Closeable c : held) {
			c.close();
		}
	}

	/**
	 * Polls every 10 ms and runs queued main-looper messages each time, so results posted to the
	 * main thread get delivered. It fails if done is still false after 20 seconds.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("the task finished", done.getAsBoolean());
	}

	private String get(String url) throws InterruptedException {
		Get task = new Get(null, null);
		task.execute(url);
		await(() -> task.result != null);
		return task.result;
	}

	private HttpResult post(HttpRequestData data) throws InterruptedException {
		Post callback = new Post();
		new HttpPostTask("7", "secret", callback).execute(data);
		await(() -> callback.result != null);
		assertSame("callback on the main thread", Looper.getMainLooper(), callback.looper);
		return callback.result;
	}

	/** A port on this machine whose listen queue is full, so connecting to it times out. */
	private int unansweredPort() throws Exception {
		// The listener has a backlog of 1 and never accepts, so within a few connects the queue
		// fills and the next connect times out after 300 ms; that port is returned.
		ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		held.add(listener);
		for (int i = 0; i < 10; i++) {
			Socket s = new Socket();
			held.add(s);
			try {
				s.connect(listener.getLocalSocketAddress(), 300);
			} catch (java.net.SocketTimeoutException full) {
				return listener.getLocalPort();
			}
		}
		throw new AssertionError("listen queue never filled");
	}

	/**
	 * Builds request data from a base URL, a module, an interface name and an API name. The test
	 * expects the task to turn these into a path such as .../User/addAlbum.
	 */
	private static HttpRequestData request(String module, String ctrl, String action, Map<String, Object> params) {
		HttpRequestData data = new HttpRequestData();
		data.setModule(module);
		data.setInterfaceName(ctrl);
		data.setApiName(action);
		data.setParams(params);
		return data;
	}

	@Test
	public void getWithOneStringUrlSendsCredentialsAndReturnsTheUtf8Body() throws Exception {
		Get task = new Get("13800000000", "pw");
		task.execute(base + "/User/login/uid/13800000000");
		await(() -> task.result != null);

		assertEquals("{\"flag\":\"success\",\"message\":\"成功\"}", task.result);
		// The recorded line shows the path in the query, and the constructor's credentials as the
		// UID and UPASS headers.
		assertTrue(seen.get(0), seen.get(0).startsWith("GET s=/Api/V1/User/login/uid/13800000000 UID=13800000000 UPASS=pw "));
	}

	@Test
	public void getErrorsBecomeTheTextsTheListsLookFor() throws Exception {
		// A 500 status yields an empty string, and a body that is not a JSON object yields
		// 网络交互未知错误.
		assertEquals("non-200", "", get(base + "/Found/broken"));
		assertEquals("not a JSON object", "网络交互未知错误", get(base + "/Found/list"));
		int closed;
		// The socket is closed when the try block ends, so a connect to its port is refused.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			closed = s.getLocalPort();
		}
		assertEquals("refused", "网络连接异常", get("http://127.0.0.1:" + closed + "/index.php?s=/Api/V1/User/login"));
		assertEquals("timeout", "网络连接超时", get("http://127.0.0.1:" + unansweredPort() + "/index.php?s=/Api/V1/User/login"));
	}

	@Test
	public void postBuildsTheAddressEitherWayAndSendsFilesAsMultipart() throws Exception {
		File photo = tmp.newFile("photo.jpg");
		Files.write(photo.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3});
		Map<String, Object> params = new HashMap<String, Object>();
		// A File value makes the request multipart. The test expects it sent as part pic1, with
		// its file name and the image/jpeg type.
		params.put("pic1", photo);
		params.put("uid", "7");
		params.put("content", "你好");
		HttpResult result = post(request(base, "User", "addAlbum", params));

		assertEquals(200, result.getCode());
		assertEquals("{\"flag\":\"success\",\"message\":\"成功\"}", result.getBody());
		String album = seen.get(0);
		assertTrue(album, album.startsWith("POST s=/Api/V1/User/addAlbum UID=7 UPASS=secret multipart/form-data"));
		assertTrue(album, album.contains("name=\"pic1\"; filename=\"photo.jpg\""));
		assertTrue(album, album.contains("Content-Type: image/jpeg"));
		assertTrue(album, album.contains("name=\"content\""));
		assertTrue(album, album.contains("你好"));

		// This is the second way to give the address: url, module and action are set separately
		// instead of through request().
		HttpRequestData edit = new HttpRequestData();
		edit.setUrl(base);
		edit.setModule("User");
		edit.setAction("editInfo");
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("nickname", "小明");
		fields.put("age", 30);
		edit.setParams(fields);
		assertEquals(200, post(edit).getCode());
		String form = seen.get(1);
		assertTrue(form, form.startsWith("POST s=/Api/V1/User/editInfo UID=7 UPASS=secret application/x-www-form-urlencoded"));
		// Form fields are URL-encoded as UTF-8, and the Integer 30 is sent as its text.
		assertTrue(form, form.contains("nickname=%E5%B0%8F%E6%98%8E"));
		assertTrue(form, form.contains("age=30"));
	}

	@Test
	public void postFailuresGiveTimeoutOrOtherErrorCodes() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", "7");
		// A 500 from the server and a refused connection both come back as code 204, while a
		// timeout comes back as 202.
		assertEquals("non-200", 204, post(request(base, "Weibo", "broken", params)).getCode());
		int closed;
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			closed = s.getLocalPort();
		}
		assertEquals("refused", 204, post(request("http://127.0.0.1:" + closed + "/index.php?s=/Api/V1", "Rong", "getToken", params)).getCode());
		assertEquals("timeout", 202, post(request("http://127.0.0.1:" + unansweredPort() + "/index.php?s=/Api/V1", "Rong", "getToken", params)).getCode());
	}
}
