/*
 * Sends gateway requests with four authentication headers added on each call. Every constructor
 * stores the key and secret and builds one ServiceClient from a ClientConfig. execute writes
 * X-Api-Key, X-Api-Nonce, X-Api-Timestamp and X-Api-Signature into the request's header map, then
 * passes the request to ServiceClient.sendRequestCore with UTF-8. The signature hashes the URL
 * path, so the request URL must be set before execute. Call shutdown when finished to release the
 * ServiceClient.
 */
package com.jalsaza.api.gateway.sdk;

import com.jalsaza.api.gateway.sdk.http.ClientConfig;
import com.jalsaza.api.gateway.sdk.http.HttpRequest;
import com.jalsaza.api.gateway.sdk.http.HttpResponse;
import com.jalsaza.api.gateway.sdk.http.ServiceClient;
import com.jalsaza.api.gateway.sdk.utils.ParameterHelper;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class Client {

	private String appKey;

	private String	appSecret;

	/* http client */
	private ServiceClient serviceClient;

	/**
	 * Notice:This constructor has default http connection max concurrent count and timeout.
	 * 
	 * @param appKey
	 * @param appSecret
	 */
	public Client(String appKey, String appSecret){
		// Uses 60000 ms for both the connection and the socket timeout.
		this(appKey, appSecret, ClientConfig.DEFAULT_HTTP_CONNECT_MAX_COUNT,
				60000, 60000);
	}

	/**
	 * 构造函数
	 * 
	 * @param appKey 服务商提供的APPKEY
	 * @param appSecret 服务商提供的APPSECRET
	 * @param connectTimeout 连接超时时间(毫秒)
	 * @param sendTimeout 数据发送超时时间(毫秒)
	 */
	public Client(String appKey, String appSecret, int connectTimeout, int sendTimeout){
		this.appKey = appKey;
		this.appSecret = appSecret;

		// The maximum connection count is never set here, so whatever ClientConfig starts with is
		// used.
		ClientConfig clientConfig = new ClientConfig();
		clientConfig.setConnectionTimeout(connectTimeout);
		clientConfig.setSocketTimeout(sendTimeout);

		serviceClient = new ServiceClient(clientConfig);
	}

	/**
	 * 构造函数
	 * 
	 * @param appKey 服务商提供的APPKEY
	 * @param appSecret 服务商提供的APPSECRET
	 * @param connectMaxCount 最大连接数量
	 * @param connectTimeout 连接超时时间(毫秒)
	 * @param sendTimeout 数据发送超时时间(毫秒)
	 */
	public Client(String appKey, String appSecret, int connectMaxCount, int connectTimeout, int sendTimeout){
		this.appKey = appKey;
		this.appSecret = appSecret;
		ClientConfig clientConfig = new ClientConfig();
		clientConfig.setMaxConnections(connectMaxCount);
		clientConfig.setConnectionTimeout(connectTimeout);
		clientConfig.setSocketTimeout(sendTimeout);
		serviceClient = new ServiceClient(clientConfig);
	}

	/**
	 * 构造函数
	 * 
	 * @param appKey 服务商提供的APPKEY
	 * @param appSecret 服务商提供的APPSECRET
	 * @param clientConfig Client配置类
	 */
	public Client(String appKey, String appSecret, ClientConfig clientConfig){
		this.appKey = appKey;
		this.appSecret = appSecret;
		serviceClient = new ServiceClient(clientConfig);
	}

	/**
	 * Each call makes a fresh nonce and timestamp. Headers go into the request's own map with put,
	 * so executing the same request again replaces the earlier auth values instead of adding to
	 * them.
	 */
	public HttpResponse execute(HttpRequest request) throws Exception {
		initialBasicHeader(request);
		return serviceClient.sendRequestCore(request, "UTF-8");
	}

	private void initialBasicHeader(HttpRequest request) {
		Map<String, String> map = request.getHeaders();
		map.put("X-Api-Key", appKey);

		String nonce = ParameterHelper.getUniqueNonce();
		map.put("X-Api-Nonce", nonce);

		String timestamp = System.currentTimeMillis() + "";
		map.put("X-Api-Timestamp", timestamp);

		// The path is taken only from the URL string. Query parameters that HttpRequestFactory
		// appends later are not covered by the signature.
		String path = getUrlPath(request.getUrl());
		String sign = getSign(appKey, path, timestamp, nonce, appSecret);
		map.put("X-Api-Signature", sign);
	}

	/**
	 * Joins the five values with "-" in a fixed order that the gateway must rebuild the same way.
	 * For example, "k", "/a", "1000", "n" and "s" give "k-/a-1000-n-s" before hashing.
	 */
	public String getSign(String appKey, String path, String timestamp, String nonce, String appSecret) {
		StringBuilder sb = new StringBuilder();
		sb.append(appKey).append("-").append(path).append("-").append(timestamp) //
				.append("-").append(nonce).append("-")//
				.append(appSecret);
		return ParameterHelper.sha256Hex(sb.toString());
	}

	private String getUrlPath(String url) {
		String urlSuffix = StringUtils.substringAfter(url, "//");
		String path = StringUtils.substringAfter(urlSuffix, "/");
		return "/" + path;
	}

	public void shutdown() {
		serviceClient.shutdown();
	}

}
