/*
 * Mutable holder for one outgoing request: URL, method, content type, and query and body parameter
 * maps, with headers and content held by HttpMessage. The setters store the given references as
 * they are, and HttpRequestFactory reads them to build the Apache HttpClient request.
 */
package com.jalsaza.api.gateway.sdk.http;

import java.util.Map;

public class HttpRequest extends HttpMessage {
  protected static final String CONTENT_TYPE = "Content-Type";

  protected String url = null;
  protected HttpMethod method = null;

  protected FormatType httpContentType = null;

  protected Map<String, String> queryParameters = null;
  protected Map<String, String> bodyParameters = null;

  public HttpRequest() {}

  public void setQueryParameters(Map<String, String> queryParameters) {
    this.queryParameters = queryParameters;
  }

  public Map<String, String> getQueryParameters() {
    return queryParameters;
  }

  public void setBodyParameters(Map<String, String> bodyParameters) {
    this.bodyParameters = bodyParameters;
  }

  public Map<String, String> getBodyParameters() {
    return bodyParameters;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public FormatType getHttpContentType() {
    return httpContentType;
  }

  /**
   * Keeps the Content-Type header matched to the format. A non-null format writes its
   * FormatType.mapFormatToAccept value, and null removes the header.
   */
  public void setHttpContentType(FormatType httpContentType) {
    this.httpContentType = httpContentType;
    if (null != this.httpContentType)
      headers.put(CONTENT_TYPE, FormatType.mapFormatToAccept(this.httpContentType));
    else {
      headers.remove(CONTENT_TYPE);
    }
  }

  public HttpMethod getMethod() {
    return method;
  }

  public void setMethod(HttpMethod method) {
    this.method = method;
  }
}
