/*
 * Sends the SDK's HttpRequest objects through one pooled Apache HttpClient and copies each reply
 * into an SDK HttpResponse. The constructor builds the pool and the default timeouts from a
 * ClientConfig. sendRequestCore converts each request with HttpRequestFactory, executes it, and
 * reads the status, headers and body before the Apache response is closed. shutdown closes the
 * client together with its pool.
 */
package com.jalsaza.api.gateway.sdk.http;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * Sends requests through one pooled Apache HttpClient built from the ClientConfig.
 */
public class ServiceClient {

	private final HttpRequestFactory httpRequestFactory = new HttpRequestFactory();

	private final CloseableHttpClient httpClient;

	public ServiceClient(ClientConfig config) {
		PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager();
		connectionManager.setMaxTotal(config.getMaxConnections());
		// The per-route limit equals the total, so requests to a single host can use the whole
		// pool instead of Apache's small per-route default.
		connectionManager.setDefaultMaxPerRoute(config.getMaxConnections());
		RequestConfig requestConfig = RequestConfig.custom()
				.setConnectTimeout(config.getConnectionTimeout())
				.setSocketTimeout(config.getSocketTimeout())
				.build();
		httpClient = HttpClients.custom().setConnectionManager(connectionManager)
				.setDefaultRequestConfig(requestConfig).build();
	}

	public HttpResponse sendRequestCore(HttpRequest request, String charset) throws IOException {
		// try-with-resources releases the connection back to the pool, so everything the caller
		// needs must be read inside this block.
		try (CloseableHttpResponse httpResponse = httpClient.execute(httpRequestFactory.createHttpRequest(request, charset))) {
			HttpResponse response = new HttpResponse();
			response.setStatus(httpResponse.getStatusLine().getStatusCode());
			for (Header header : httpResponse.getAllHeaders()) {
				// Header names that repeat keep only their last value, because put replaces the
				// earlier one.
				response.getHeaders().put(header.getName(), header.getValue());
			}
			HttpEntity entity = httpResponse.getEntity();
			if (entity != null) {
				// A reply with no entity leaves content null. The charset is only a fallback, used
				// when the reply's Content-Type names no charset.
				response.setContent(EntityUtils.toString(entity, charset));
			}
			return response;
		}
	}

	public void shutdown() {
		try {
			httpClient.close();
		} catch (IOException e) {
			// Nothing is left to release.
		}
	}
}
