/*
 * Runs Application.main with standard output captured and checks the printed lines. The second
 * line must be the base URL plus path, with an extraData query value that is Base64-encoded JSON
 * naming the user. Header lines must give the key, and a signature equal to Client.getSign over
 * the key, path, printed timestamp, nonce and secret. With only three arguments, nothing reaches
 * standard output.
 */
package com.jalsaza.api.gateway.sdk;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;

public class ApplicationTest {

	/**
	 * Output is restored in finally even if main throws. The captured text is trimmed, then split
	 * on any kind of line break.
	 */
	private static String[] run(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			Application.main(args);
		} finally {
			System.setOut(out);
		}
		return new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim().split("\\R");
	}

	private static String header(String[] lines, String name) {
		for (String line : lines) {
			if (line.startsWith(name + ":")) {
				// Returns exactly the text after "Name:", with no whitespace removed, so the
				// printed lines must have no space after the colon.
				return line.substring(name.length() + 1);
			}
		}
		throw new AssertionError("no " + name);
	}

	@Test
	public void printsSignedRequest() {
		String[] lines = run("key", "secret", "http://127.0.0.1:8080", "/orders/list");
		String prefix = "http://127.0.0.1:8080/orders/list?extraData=";
		assertEquals(prefix, lines[1].substring(0, prefix.length()));
		// Everything after the prefix is decoded as Base64, and the result is parsed as JSON.
		String extra = new String(Base64.decodeBase64(lines[1].substring(prefix.length())), StandardCharsets.UTF_8);
		assertEquals("backend2", JSON.parseObject(extra).getJSONObject("user").getString("userName"));

		assertEquals("key", header(lines, "X-Api-Key"));
		String sign = new Client("key", "secret").getSign("key", "/orders/list",
				header(lines, "X-Api-Timestamp"), header(lines, "X-Api-Nonce"), "secret");
		assertEquals(sign, header(lines, "X-Api-Signature"));
	}

	@Test
	public void fewerArgumentsPrintNothingToStdout() {
		assertEquals("", run("key", "secret", "http://127.0.0.1:8080")[0]);
	}
}
