/*
 * Stand-in for the API gateway, which can't be had here: it checks the four X-Api headers the way
 * the gateway does and echoes what it received. JDK classes only, so it checks the SDK on its own.
 * Run: java stubs/ApiGateway.java <port> <appKey> <appSecret>
 */
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class ApiGateway {

	public static void main(String[] args) throws Exception {
		String appKey = args[1];
		String appSecret = args[2];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getRawPath();
			Headers headers = exchange.getRequestHeaders();
			String key = headers.getFirst("X-Api-Key");
			String expected = sha256Hex(key + "-" + path + "-" + headers.getFirst("X-Api-Timestamp")
					+ "-" + headers.getFirst("X-Api-Nonce") + "-" + appSecret);
			if (!appKey.equals(key)) {
				reply(exchange, 401, "unknown key");
			} else if (!expected.equals(headers.getFirst("X-Api-Signature"))) {
				reply(exchange, 401, "signature mismatch");
			} else {
				reply(exchange, 200, "method: " + exchange.getRequestMethod() + "\npath: " + path
						+ "\nquery: " + exchange.getRequestURI().getRawQuery()
						+ "\nContent-Type: " + headers.getFirst("Content-Type")
						+ "\nbody: " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			}
		});
		server.start();
		System.out.println("API gateway stand-in on http://127.0.0.1:" + server.getAddress().getPort());
	}

	private static void reply(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private static String sha256Hex(String text) throws IOException {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}
}
