/*
 * Command-line helper that prints the URL and headers of a signed gateway call without sending it.
 * It needs four arguments: appKey, appSecret, gatewayHost and path. A fixed JSON user object is
 * URL-safe Base64 encoded into the extraData query parameter. The signature uses the same
 * dash-joined layout and ParameterHelper.sha256Hex hash as Client.getSign.
 */
package com.jalsaza.api.gateway.sdk;

import com.alibaba.fastjson.JSONObject;
import com.jalsaza.api.gateway.sdk.utils.ParameterHelper;

import org.apache.commons.codec.binary.Base64;

public class Application {

	public static void main(String[] args) {
		if (args == null || args.length < 4) {
			System.err.println("请输入appKey appSecret gatewayHost path");
			System.err.println("java -jar xxx.jar appKey appSecret gatewayHost path");
			return;
		}
		String appKey = args[0];
		String appSecret = args[1];
		String gatewayHost = args[2];
		String path = args[3];
		byte[] extraByte = ParameterHelper.getBytesUtf8(getExtraDataJS().toJSONString());
		String extraBase64 = Base64.encodeBase64URLSafeString(extraByte);

		long timestamp = System.currentTimeMillis();
		String nonce = ParameterHelper.getUniqueNonce();
		StringBuilder sb = new StringBuilder();
		// For appKey "k", path "/a", timestamp 1000 and nonce "n" with secret "s", the hashed text
		// is "k-/a-1000-n-s".
		sb.append(appKey).append("-").append(path).append("-").append(timestamp) //
				.append("-").append(nonce).append("-")//
				.append(appSecret);
		String sign = ParameterHelper.sha256Hex(sb.toString());

		// Only the bare path is signed; the extraData query added here is not part of the signed
		// text.
		String url = gatewayHost + path + "?extraData=" + extraBase64;
		System.out.println();

		System.out.println("(Request)request:Path->");
		System.out.println(url);
		System.out.println();

		System.out.println("Request)Headers:Key->{},Value->{}");
		System.out.println("Content-Type:application/json");
		System.out.println("X-Api-Key:" + appKey);
		System.out.println("X-Api-Timestamp:" + timestamp);
		System.out.println("X-Api-Nonce:" + nonce);
		System.out.println("X-Api-Signature:" + sign);

	}

	public static JSONObject getExtraDataJS() {
		JSONObject dataJS = new JSONObject();

		JSONObject userJs = new JSONObject();
		userJs.put("roleCode", "jiaoshi");
		userJs.put("userId", "b2cee2c090ba4a299025289dfa896510");
		userJs.put("userName", "backend2");
		dataJS.put("user", userJs);
		return dataJS;
	}
}
