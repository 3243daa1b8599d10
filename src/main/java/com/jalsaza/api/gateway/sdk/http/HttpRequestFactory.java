/*
 * Turns an HttpRequest into an Apache HttpClient HttpGet or HttpPost. Query parameters are encoded
 * by HttpUtil.paramToQueryString and appended to the URL. A POST gets either a string JSON entity
 * or a form entity. Every header in the request map is then added and logged at debug level.
 */
package com.jalsaza.api.gateway.sdk.http;

import com.jalsaza.api.gateway.sdk.common.exceptions.ClientException;
import com.jalsaza.api.gateway.sdk.utils.HttpUtil;

import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * http 请求工厂
 */
class HttpRequestFactory {

	private static final Logger log = LoggerFactory.getLogger(HttpRequestFactory.class);

	/**
	 * 创建http请求对象
	 * 
	 * @param request
	 * @param charset
	 * @return
	 */
	public HttpRequestBase createHttpRequest(HttpRequest request, String charset) {
		String url = request.getUrl();
		String paramString = HttpUtil.paramToQueryString(request.getQueryParameters(), charset);
		// Only a non-null encoded string is appended after "?"; otherwise the URL is used
		// unchanged.
		if (paramString != null) {
			url = url + "?" + paramString;
		}
		HttpMethod method = request.getMethod();
		HttpRequestBase httpRequest = null;

		if (method == HttpMethod.POST) {
			HttpPost postMethod = new HttpPost(url);
			// JSON posts take their body from content, and any other type, null included, takes it
			// from the body parameters. If the chosen source is null, the POST is sent with no
			// entity.
			if (request.getHttpContentType() == FormatType.JSON ? request.getContent() != null
					: request.getBodyParameters() != null) {
				if (request.getHttpContentType() == FormatType.JSON) {
					postMethod.setEntity(new StringEntity(request.getContent(), charset));
					log.debug("(Request)JsonBody:{}", request.getContent());
				} else {
					postMethod.setEntity(HttpUtil.buildFormEntity(request.getBodyParameters()));
					log.debug("(Request)FormBody:{}", request.getBodyParameters());
				}
			}
			httpRequest = postMethod;
		} else if (method == HttpMethod.GET) {
			httpRequest = new HttpGet(url);
		} else {
			// A null method, or any method other than POST and GET, ends here.
			throw new ClientException("Unknown HTTP method name: " + method);
		}

		configureRequestHeaders(request, httpRequest);

		return httpRequest;
	}

	/**
	 * 配置 请求 header
	 * 
	 * @param request
	 * @param httpRequest
	 */
	private void configureRequestHeaders(HttpRequest request, HttpRequestBase httpRequest) {

		// Uses addHeader, which appends rather than replaces, so each map entry becomes one header
		// line.
		for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
			httpRequest.addHeader(entry.getKey(), entry.getValue());

			log.debug("(Request)Headers:Key->{},Value->{}", entry.getKey(), entry.getValue());
		}
	}
}
