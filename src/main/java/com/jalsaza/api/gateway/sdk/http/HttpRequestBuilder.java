/*
 * Fluent builder that collects the URL, method, content type, headers, query and body parameters
 * and JSON content, then puts them on a new HttpRequest in build. Instances come only from create.
 * POST_JSON, POST_FORM and GET each set both the method and the content type, and a later
 * setMethod or setHttpContentType call overrides them.
 */
package com.jalsaza.api.gateway.sdk.http;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestBuilder {
  private String url = null;
  private HttpMethod method;

  private FormatType httpContentType;

  private String content;

  private final Map<String, String> headers = new HashMap<String, String>();

  private final Map<String, String> queryParameters = new HashMap<String, String>();

  private final Map<String, String> bodyParameters = new HashMap<String, String>();

  public static HttpRequestBuilder create() {
    return new HttpRequestBuilder();
  }

  private HttpRequestBuilder() {}


  public HttpRequestBuilder setUrl(String url) {
    this.url = url;
    return this;
  }



  /**
   * A null name or value is silently skipped, unlike putQuery and putBody, which store whatever
   * they are given.
   */
  public HttpRequestBuilder putHeader(String name, String value) {
    if (null != name && null != value) {
      headers.put(name, value);
    }
    return this;
  }

  /**
   * Entries are copied one by one, so later changes to the caller's map are not seen here. A null
   * map throws NullPointerException.
   */
  public HttpRequestBuilder headers(Map<String, String> headers) {
    for (Map.Entry<String, String> entry : headers.entrySet()) {
      this.headers.put(entry.getKey(), entry.getValue());
    }
    return this;
  }


  public HttpRequestBuilder POST_JSON() {
    setMethod(HttpMethod.POST);
    setHttpContentType(FormatType.JSON);
    return this;
  }

  public HttpRequestBuilder POST_FORM() {
    setMethod(HttpMethod.POST);
    setHttpContentType(FormatType.FORM);
    return this;
  }

  /**
   * GET also sets JSON, so a Content-Type header is sent on GET requests too.
   */
  public HttpRequestBuilder GET() {
    setMethod(HttpMethod.GET);
    setHttpContentType(FormatType.JSON);
    return this;
  }

  public HttpRequestBuilder setMethod(HttpMethod method) {
    this.method = method;
    return this;
  }

  public HttpRequestBuilder querys(Map<String, String> queryParameters) {
    for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
      this.queryParameters.put(entry.getKey(), entry.getValue());
    }
    return this;
  }

  public HttpRequestBuilder putQuery(String queryName, String queryValue) {
    queryParameters.put(queryName, queryValue);
    return this;
  }

  public HttpRequestBuilder bodys(Map<String, String> bodyParameters) {
    for (Map.Entry<String, String> entry : bodyParameters.entrySet()) {
      this.bodyParameters.put(entry.getKey(), entry.getValue());
    }
    return this;
  }

  public HttpRequestBuilder putBody(String bodyName, String bodyValue) {
    bodyParameters.put(bodyName, bodyValue);
    return this;
  }

  /**
   * Writes the Content-Type entry straight into the builder's header map. Passing null removes
   * that entry, even one added earlier through putHeader.
   */
  public HttpRequestBuilder setHttpContentType(FormatType httpContentType) {
    this.httpContentType = httpContentType;
    if (null != httpContentType)
      headers.put(HttpRequest.CONTENT_TYPE,
        FormatType.mapFormatToAccept(this.httpContentType));
    else {
      headers.remove(HttpRequest.CONTENT_TYPE);
    }
    return this;
  }

  public HttpRequestBuilder setContent(String content) {
    this.content = content;
    return this;
  }

  /**
   * The builder's own query and body maps are handed over, not copies. Builder changes made after
   * build therefore show up in the built request, and two builds share the same maps.
   */
  public HttpRequest build() {
    HttpRequest request = new HttpRequest();
    request.setUrl(url);
    request.setMethod(method);

    request.setBodyParameters(bodyParameters);
    request.setQueryParameters(queryParameters);
    request.setHttpContentType(httpContentType);
    request.setHeaders(headers);
    request.setContent(content);
    return request;
  }
}
