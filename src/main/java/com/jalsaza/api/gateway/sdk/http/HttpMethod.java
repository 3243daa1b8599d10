package com.jalsaza.api.gateway.sdk.http;

/**
 * HTTP 方法; HttpRequestFactory sends only GET and POST.
 */
public enum HttpMethod {
  GET,
  POST,
  PUT,
  DELETE,
  HEAD,
  OPTIONS,
  PATCH
}
