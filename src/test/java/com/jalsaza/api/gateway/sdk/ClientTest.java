/*
 * Tests Client end to end against a JDK HttpServer on a free loopback port. The server's handler
 * records the method, raw query, headers and body of the last request, then answers 201 with body
 * "pong" and an Echo header. The tests compare what arrived with what was built: the GET query and
 * signature, the JSON and form bodies, the rejection of PUT, query-string encoding, and the
 * signing rule. JUnit creates a fresh instance per test, so each test gets its own server and
 * Client, and stop shuts both down.
 */
package com.jalsaza.api.gateway.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalsaza.api.gateway.sdk.common.exceptions.ClientException;
import com.jalsaza.api.gateway.sdk.http.HttpMethod;
import com.jalsaza.api.gateway.sdk.http.HttpRequest;
import com.jalsaza.api.gateway.sdk.http.HttpRequestBuilder;
import com.jalsaza.api.gateway.sdk.http.HttpResponse;
import com.jalsaza.api.gateway.sdk.utils.HttpUtil;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ClientTest {

	private HttpServer server;
	private String url;
	private final Client client = new Client("key", "secret");

	// What the server last received.
	private String method;
	private String query;
	private Headers headers;
	private String body;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system choose a free port; url is built from the actual port once the
		// server has started.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			method = exchange.getRequestMethod();
			query = exchange.getRequestURI().getRawQuery();
			headers = exchange.getRequestHeaders();
			body = read(exchange.getRequestBody());
			byte[] reply = "pong".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Echo", "yes");
			// A status other than 200 and the extra Echo header let getIsSignedOverBarePath check
			// that both were copied into HttpResponse.
			exchange.sendResponseHeaders(201, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/orders/list";
	}

	@After
	public void stop() {
		client.shutdown();
		server.stop(0);
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		// read returns -1 at end of stream, which ends the loop.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	@Test
	public void getIsSignedOverBarePath() throws Exception {
		HttpRequest request = HttpRequestBuilder.create().setUrl(url).GET().putQuery("page", "2").build();
		client.execute(request);
		// Sent again, the same request keeps its URL and signature path.
		HttpResponse response = client.execute(request);

		assertEquals("GET", method);
		assertEquals("page=2", query);
		assertEquals("key", headers.getFirst("X-Api-Key"));
		// The signature covers only the path /orders/list, not the ?page=2 query, and uses the
		// timestamp and nonce the server actually received.
		String sign = client.getSign("key", "/orders/list", headers.getFirst("X-Api-Timestamp"),
				headers.getFirst("X-Api-Nonce"), "secret");
		assertEquals(sign, headers.getFirst("X-Api-Signature"));

		assertEquals(201, response.getStatus());
		assertEquals("yes", response.getHeaders().get("Echo"));
		assertEquals("pong", response.getContent());
	}

	@Test
	public void postBodies() throws Exception {
		client.execute(HttpRequestBuilder.create().setUrl(url).POST_JSON().setContent("{\"a\":1}").build());
		assertEquals("POST", method);
		assertEquals("application/json", headers.getFirst("Content-Type"));
		assertEquals("{\"a\":1}", body);

		client.execute(HttpRequestBuilder.create().setUrl(url).POST_FORM().putBody("name", "a b&c").build());
		assertEquals("application/x-www-form-urlencoded", headers.getFirst("Content-Type"));
		// Form encoding turns the space into '+' and the '&' into %26, so the value stays one
		// field.
		assertEquals("name=a+b%26c", body);
	}

	@Test(expected = ClientException.class)
	public void otherMethodIsRejected() throws Exception {
		// PUT is a valid HttpMethod, yet execute must throw ClientException for it.
		client.execute(HttpRequestBuilder.create().setUrl(url).setMethod(HttpMethod.PUT).build());
	}

	@Test
	public void queryStringRules() {
		assertNull(HttpUtil.paramToQueryString(null, "UTF-8"));
		assertNull(HttpUtil.paramToQueryString(new HashMap<String, String>(), "UTF-8"));
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("q", "a=b&c d");
		params.put("名", "é");
		// The non-ASCII key and value are escaped as their UTF-8 bytes, and LinkedHashMap keeps q
		// first in the output.
		assertEquals("q=a%3Db%26c+d&%E5%90%8D=%C3%A9", HttpUtil.paramToQueryString(params, "UTF-8"));
	}

	/**
	 * The five parts are joined with '-' in the order key, path, timestamp, nonce, secret, so
	 * swapping any two changes the hash.
	 */
	@Test
	public void signRule() {
		// SHA-256 hex of "k-/a-1-n-s"
		assertEquals("71f3dcd8727cf95419004d8696ad3585300e9453710715c12d9f2891fdd09e88",
				client.getSign("k", "/a", "1", "n", "s"));
	}
}
