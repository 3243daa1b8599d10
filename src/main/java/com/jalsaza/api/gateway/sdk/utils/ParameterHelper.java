package com.jalsaza.api.gateway.sdk.utils;

import java.util.UUID;

import org.apache.commons.codec.binary.StringUtils;
import org.apache.commons.codec.digest.DigestUtils;

public class ParameterHelper {

	public static byte[] getBytesUtf8(String value) {
		return StringUtils.getBytesUtf8(value);
	}

	/**
	 * Lowercase hex of the SHA-256 of the value's UTF-8 bytes.
	 */
	public static String sha256Hex(String value) {
		return DigestUtils.sha256Hex(value);
	}

	/**
	 * A random UUID's 32 hex digits, without dashes.
	 */
	public static String getUniqueNonce() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
