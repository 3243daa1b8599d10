/*
 * Unchecked exception; ClientTest expects Client.execute to throw it when given a PUT request.
 */
package com.jalsaza.api.gateway.sdk.common.exceptions;

/**
 * 调用错误
 */
public class ClientException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public ClientException(String message) {
    super(message);
  }
}
