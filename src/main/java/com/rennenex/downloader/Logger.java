/*
 * Wraps android.util.Log with the same level methods, writes only while OUTPUT_LOG is set and logs
 * a null message as "(null)".
 */
package com.rennenex.downloader;

import android.util.Log;

public class Logger {

  /**
   * Both literals are equal, so this is true and every method forwards to Log.
   */
  private static boolean OUTPUT_LOG = "develop".equals("develop");

  public static void v(String tag, String msg) {
    if (OUTPUT_LOG)
      Log.v(tag, opt(msg));
  }

  public static void d(String tag, String msg) {
    if (OUTPUT_LOG)
      Log.d(tag, opt(msg));
  }

  public static void i(String tag, String msg) {
    if (OUTPUT_LOG)
      Log.i(tag, opt(msg));
  }

  public static void w(String tag, String msg) {
    if (OUTPUT_LOG)
      Log.w(tag, opt(msg));
  }

  public static void e(String tag, String msg) {
    if (OUTPUT_LOG)
      Log.e(tag, opt(msg));
  }

  public static void e(String tag, String msg, Throwable tr) {
    if (OUTPUT_LOG)
      Log.e(tag, opt(msg), tr);
  }

  /**
   * Replaces a null message with "(null)" before it reaches Log.
   */
  private static String opt(String msg) {
    return msg == null ? "(null)" : msg;
  }
}
