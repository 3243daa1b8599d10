package com.jalsaza.api.gateway.sdk.http;

/**
 * The response headers and body, with the HTTP status code.
 */
public class HttpResponse extends HttpMessage {
  private int status;

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }
}
