/*
 * Mutable holder for the pool size and the two timeouts. ServiceClient copies these values once,
 * in its constructor, so changing a config afterwards has no effect on a ServiceClient already
 * built from it.
 */
package com.jalsaza.api.gateway.sdk.http;

/**
 * Client配置类. Timeouts are in milliseconds.
 */
public class ClientConfig {
  /**
   * ServiceClient uses this value as both the total pool limit and the per-route limit.
   */
  public static final int DEFAULT_HTTP_CONNECT_MAX_COUNT = 200;

  private int maxConnections = DEFAULT_HTTP_CONNECT_MAX_COUNT;
  private int connectionTimeout = 60000;
  private int socketTimeout = 60000;

  public int getMaxConnections() {
    return maxConnections;
  }

  public void setMaxConnections(int maxConnections) {
    this.maxConnections = maxConnections;
  }

  public int getConnectionTimeout() {
    return connectionTimeout;
  }

  public void setConnectionTimeout(int connectionTimeout) {
    this.connectionTimeout = connectionTimeout;
  }

  public int getSocketTimeout() {
    return socketTimeout;
  }

  public void setSocketTimeout(int socketTimeout) {
    this.socketTimeout = socketTimeout;
  }
}
