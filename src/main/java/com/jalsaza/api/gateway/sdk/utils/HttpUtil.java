/*
 * Turns string maps into Apache name/value pairs in two forms: an encoded query string in a chosen
 * charset, or a form body entity that is always UTF-8.
 */
package com.jalsaza.api.gateway.sdk.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class HttpUtil {

	/**
	 * The pairs URL-encoded in the charset and joined by '&', or null when there are none.
	 */
	public static String paramToQueryString(Map<String, String> params, String charset) {
		if (params == null || params.isEmpty()) {
			return null;
		}
		// Spaces become '+' and reserved characters are percent-escaped from the charset's bytes;
		// for example, {q: "a=b&c d"} gives q=a%3Db%26c+d.
		return URLEncodedUtils.format(toPairs(params), charset);
	}

	/**
	 * Unlike paramToQueryString, this has no null check, so params must be non-null; an empty map
	 * gives an empty body.
	 */
	public static UrlEncodedFormEntity buildFormEntity(Map<String, String> params) {
		return new UrlEncodedFormEntity(toPairs(params), Consts.UTF_8);
	}

	private static List<NameValuePair> toPairs(Map<String, String> params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// Pairs follow the map's iteration order, so a LinkedHashMap keeps insertion order while a
		// HashMap gives no fixed order.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return pairs;
	}
}
