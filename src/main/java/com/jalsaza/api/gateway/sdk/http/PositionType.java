package com.jalsaza.api.gateway.sdk.http;

/**
 * 参数类型
 */
public enum PositionType {
  /**
   * host
   */
  Host,
  /**
   * Path
   */
  Path,
  /**
   * Query
   */
  Query,
  /**
   * Header
   */
  Header,
  /**
   * Body 参数
   */
  Body
}
