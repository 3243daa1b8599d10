package com.jalsaza.api.gateway.sdk.common.exceptions;

/**
 * 错误类型
 */
public enum ErrorType {
  /**
   * 调用错误
   */
  Client,
  /**
   * 服务端错误
   */
  Server,
  /**
   * 流量控制错误
   */
  Throttling,
  /**
   * 未知错误
   */
  Unknown
}
