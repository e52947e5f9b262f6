/*
 * Routes error, warning and verbose messages through one level filter to Android's Log.println,
 * appending the throwable's stack trace when one is given.
 */
package com.parse;

import android.util.Log;

public abstract class PLog {
  /**
   * Threshold compared against each message's level; at its initial Integer.MAX_VALUE even
   * Log.ERROR (6) falls below it, so nothing prints.
   */
  private static int logLevel = Integer.MAX_VALUE;

  public static void e(String tag, String message) {
    e(tag, message, null);
  }

  public static void e(String tag, String message, Throwable t) {
    log(Log.ERROR, tag, message, t);
  }

  static void w(String tag, String message) {
    w(tag, message, null);
  }

  static void w(String tag, String message, Throwable t) {
    log(Log.WARN, tag, message, t);
  }

  static void v(String tag, String message) {
    v(tag, message, null);
  }

  static void v(String tag, String message, Throwable t) {
    log(Log.VERBOSE, tag, message, t);
  }

  private static void log(int messageLogLevel, String tag, String message, Throwable t) {
    // Only messages whose level is at or above the threshold are written.
    if (messageLogLevel >= logLevel) {
      if (t == null) {
        Log.println(logLevel, tag, message);
      } else {
        // The stack trace follows the message after a newline, in a single println call.
        Log.println(logLevel, tag, message + '\n' + Log.getStackTraceString(t));
      }
    }
  }
}
