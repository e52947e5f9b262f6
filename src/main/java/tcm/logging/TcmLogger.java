/*
 * Lazily created singleton that holds one TcmLog helper and turns an element id, an event type and
 * optional string parameters into ReportLog records, which it hands to the action manager. destroy
 * clears both the helper and the singleton, so the next getInstance call builds a fresh instance
 * with a new helper.
 */
package tcm.logging;

import com.fenbetec.mtrqrcode.foundation.log.ReportLog;
import com.fenbetec.mtrqrcode.general.data.TcmActionManager;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;

import java.util.HashMap;
import java.util.Map;

import manager.BaseManager;

/**
 * Singleton manager that reports log events through {@link TcmActionManager}.
 */
public class TcmLogger extends BaseManager {
  private TcmLog logHelper = null;

  private TcmLogger() {
    logHelper = new TcmLog();
  }

  /**
   * volatile lets the double-checked locking in getInstance hand other threads a fully built
   * instance.
   */
  private static volatile TcmLogger instance;

  public static TcmLogger getInstance() {
    if (instance == null)  {
      synchronized (TcmLogger.class) {
        if (instance == null) {
          instance = new TcmLogger();
        }
      }
    }
    return instance;
  }

  public static TcmLog getLogHelper(){
    // This goes through getInstance, so after destroy it yields a new helper, not null.
    return getInstance().logHelper;
  }

  @Override
  public String getManagerName() {
    return "TcmLoggerManager";
  }

  public void logEvent(String elementId, String event) {
    logEventWithParams(elementId, event, null);
  }

  public void logEventWithParams(String elementId, String event,
                                 Map<String, String> logParams) {
    ReportLog reportLog = new ReportLog();
    reportLog.setElementId(elementId);
    reportLog.setEventType(event);
    // A null or empty map leaves the parameters unset. A non-empty map is copied, so later changes
    // to the caller's map do not reach the record.
    if (logParams != null && logParams.size() > 0) {
      Map<String, String> logVar = new HashMap<>(16);
      logVar.putAll(logParams);
      reportLog.setLogParams(logVar);
    }

    TcmActionManager.getInstance().mtrReportLog(reportLog);
  }

  @Override
  public boolean destroy() {
    logHelper = null;
    instance = null;
    return true;
  }

  public void logViewQrPayment(String logPoint){
    // The device and member ids are read again on each call, not cached here.
    HashMap<String, String> eventAttr = new HashMap<String, String>(4);
    eventAttr.put("DeviceID", TcmDataManager.getInstance().getDeviceId());
    eventAttr.put("MemID", TcmDataManager.getInstance().getMtrMemberId());
    eventAttr.put("LogPoint", logPoint);
    logEventWithParams("ViewQRPayment", "AppCenter", eventAttr);
  }
}
