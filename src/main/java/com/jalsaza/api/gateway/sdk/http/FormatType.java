package com.jalsaza.api.gateway.sdk.http;

/**
 * 内容格式
 */
public enum FormatType {
  JSON,
  FORM;

  /**
   * The Content-Type value of the format.
   */
  public static String mapFormatToAccept(FormatType format) {
    if (format == FORM) {
      return "application/x-www-form-urlencoded";
    }
    return "application/json";
  }
}
