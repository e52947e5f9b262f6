/*
 * Logging helper whose methods each begin by checking the static logDisabled flag. The flag starts
 * true and nothing in this class assigns it, so as shown every method returns at that check. Past
 * the check, the error methods send text to Log.e with a version prefix, while the others only
 * build a message that is not passed to any output. The short methods at the end forward to these
 * methods, and several names can share one target.
 */
package tcm.logging;

import android.os.Build;
import android.util.Log;

import com.fenbetec.mtrqrcode.general.data.TcmLocalConfigData;

/**
 * Logging helper class. Only the error methods print; the others build their message without printing it.
 */
public class TcmLog {

  /**
   * Static, so one setting covers every instance, including the one each TcmLogger instance holds.
   */
  private static boolean logDisabled = true;

  public void logDebug(String tag, String message) {
    // The catch takes any Throwable, including one from the version lookup, so these methods never
    // pass an error to the caller. Methods without this try can throw.
    try {
      if (logDisabled) {
        return;
      }
      new StringBuilder().append("version:").append(TcmLocalConfigData.getVersion()).append(" ").append(message);
    } catch (Throwable ignored) {
    }
  }

  public void logError(String tag, String message) {
    try {
      if (logDisabled) {
        return;
      }
      Log.e(tag, "version:" + TcmLocalConfigData.getVersion() + " " + message);
    } catch (Throwable ignored) {
    }
  }

  public void logErrorWithThrowable(String tag, String message, Throwable throwable) {
    if (logDisabled) {
      return;
    }
    // Reads the throwable's message first, so the throwable must be non-null. The message argument
    // does not appear in the output.
    Log.e(tag, throwable.getMessage(), throwable);
  }

  public void logThrowable(String tag, Throwable throwable) {
    if (logDisabled) {
      return;
    }
    // A null throwable is skipped here, unlike in logErrorWithThrowable.
    if(throwable != null) {
      Log.e(tag, throwable.getMessage(), throwable);
    }
  }

  public void logVerbose(String tag, String message) {
    try {
      if (logDisabled) {
        return;
      }
      new StringBuilder().append("version:").append(TcmLocalConfigData.getVersion()).append(" ").append(message);
    } catch (Throwable ignored) {
    }
  }

  public void logTagged(String tag, String message) {
    if (logDisabled) {
      return;
    }
    new StringBuilder().append("version:").append(TcmLocalConfigData.getVersion()).append(" ").append(tag).append(" ")
        .append(message);
  }

  public void logSdkInfo(String tag, String message) {
    if (logDisabled) {
      return;
    }
    // Puts the platform SDK level and the caller's message into a fixed banner string; the tag is
    // not included.
    String.format("DIT MTR Embedded Module Android SDK Ver:%s, Sys Ver: %s, %s",
        "2.0.31", Integer.valueOf(Build.VERSION.SDK_INT), message);
  }

  public void logWarn(String tag, String message) {
    try {
      if (logDisabled) {
        return;
      }
      new StringBuilder().append("version:").append(TcmLocalConfigData.getVersion()).append(" ").append(message);
    } catch (Throwable ignored) {
    }
  }

  public void logTrace(String tag, String message) {
    try {
      if (logDisabled) {
        return;
      }
      new StringBuilder().append("version:").append(TcmLocalConfigData.getVersion()).append(" ").append(message);
    } catch (Throwable ignored) {
    }
  }

  // Short names the callers use for the methods above.
  public void debug(String tag, String message) { logDebug(tag, message); }
  public void verbose(String tag, String message) { logVerbose(tag, message); }
  /**
   * info, logInfo and i all route to logSdkInfo, so their text goes through the banner format
   * instead of the version prefix.
   */
  public void info(String tag, String message) { logSdkInfo(tag, message); }
  public void logInfo(String tag, String message) { logSdkInfo(tag, message); }
  public void warn(String tag, String message) { logWarn(tag, message); }
  public void error(String tag, String message) { logError(tag, message); }
  /**
   * With a Throwable, the two-argument error forwards to logThrowable, which tolerates null. The
   * three-argument forms forward to logErrorWithThrowable, which does not.
   */
  public void error(String tag, Throwable throwable) { logThrowable(tag, throwable); }
  public void exception(String tag, Throwable throwable) { logThrowable(tag, throwable); }
  public void exception(String tag, String message, Throwable throwable) { logErrorWithThrowable(tag, message, throwable); }
  public void logException(String tag, Throwable throwable) { logThrowable(tag, throwable); }
  public void printThrowable(String tag, Throwable throwable) { logThrowable(tag, throwable); }
  public void d(String tag, Throwable throwable) { logThrowable(tag, throwable); }
  /**
   * log, action, logEvent and logMessage route to logTagged, which also puts the tag into the
   * message text.
   */
  public void log(String tag, String message) { logTagged(tag, message); }
  public void action(String tag, String message) { logTagged(tag, message); }
  public void logEvent(String tag, String message) { logTagged(tag, message); }
  public void record(String tag, String message) { logTrace(tag, message); }
  public void writeLog(String tag, String message) { logTrace(tag, message); }
  public void e(String tag, String message) { logError(tag, message); }
  public void i(String tag, String message) { logSdkInfo(tag, message); }
  public void warning(String tag, String message) { logWarn(tag, message); }
  public void logWarning(String tag, String message) { logWarn(tag, message); }
  public void errorWithCause(String tag, String message, Throwable throwable) { logErrorWithThrowable(tag, message, throwable); }
  public void logMessage(String tag, String message) { logTagged(tag, message); }

}
