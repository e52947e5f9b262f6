package app.taldera;

import tcm.logging.TcmLog;

/**
 * Logging entry of the QR ticket screens: log lines go to the module's {@link TcmLog} helper,
 * reports go out as log events of {@link tcm.logging.TcmLogger}.
 */
public final class TcmLogger {

  private static final TcmLogger INSTANCE = new TcmLogger();
  private static final Reporter REPORTER = new Reporter();

  private TcmLogger() {
  }

  public static TcmLogger getInstance() {
    return INSTANCE;
  }

  public static TcmLog getLogger() {
    return tcm.logging.TcmLogger.getLogHelper();
  }

  public static Reporter getReporter() {
    return REPORTER;
  }

  public void logError(String tag, String message) {
    getLogger().logError(tag, message);
  }

  public void logException(String tag, Throwable throwable) {
    getLogger().logThrowable(tag, throwable);
  }

  public void logInfo(String tag, String message) {
    getLogger().logSdkInfo(tag, message);
  }

  /** Sends a report: the element id (what was used) and the channel it is counted under. */
  public static final class Reporter {
    public void report(String elementId, String event) {
      tcm.logging.TcmLogger.getInstance().logEvent(elementId, event);
    }
  }
}
