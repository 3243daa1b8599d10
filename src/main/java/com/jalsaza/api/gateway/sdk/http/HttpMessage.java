package com.jalsaza.api.gateway.sdk.http;

import java.util.HashMap;
import java.util.Map;

public class HttpMessage {
  protected Map<String, String> headers = new HashMap<String, String>();

  protected String content = null;

  public Map<String, String> getHeaders() {
    return headers;
  }

  /**
   * Replaces the header map with the one given; it is not copied.
   */
  public void setHeaders(Map<String, String> headers) {
    this.headers = headers;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
