/*
 * Serializable value holding an error code, title and description; toString joins them as
 * "title:description(code)", leaving out a null title or description but always keeping the colon
 * and the parenthesised code.
 */
package com.rennenex.downloader;

import java.io.Serializable;

/**
 * リソースダウンローダーが投げる独自のエラー APIの Error オブジェクトとは別物です
 */
public class ErrorInfo implements Serializable {

  // 通信エラー
  public enum Type {
    SERVER_ERROR, CONNECTION_ERROR, DEVICE_ERROR
  };

  public int errorCode;
  /** エラーのタイトル */
  public String errorTitle;
  /** エラーの内容 */
  public String errorDescription;

  public ErrorInfo() {
  }

  public ErrorInfo(int code, String title, String description) {
    errorCode = code;
    errorTitle = title;
    errorDescription = description;
  }

  @Override
  public String toString() {
    // Example: title "Timeout", description null and code 3 give "Timeout:(3)"; an instance made
    // with the empty constructor gives ":(0)".
    StringBuilder builder = new StringBuilder();
    if (errorTitle != null) {
      builder.append(errorTitle);
    }
    builder.append(":");
    if (errorDescription != null) {
      builder.append(errorDescription);
    }
    builder.append("(");
    builder.append(errorCode);
    builder.append(")");
    return builder.toString();
  }
}
