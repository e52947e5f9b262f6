// Stand-in for the Alipay IAP common SDK (not served here): the monitor the app can plug in to receive SDK events.
package com.alipay.iap.android.common.log;

import java.util.Map;

public interface IMonitor {
    void behaviour(String seedID, Map<String, String> extras);
    void behaviour(String seedID, String bizType, Map<String, String> extras);
    void exception(String seedID, Map<String, String> extras);
    void exception(String seedID, String bizType, Map<String, String> extras);
    void performance(String seedID, String bizType, Map<String, String> extras);
    void performance(String seedID, String bizType, String value, Map<String, String> extras);
    void aliveReport();
    void flush();
    void pageOnStart(Object page, String spmId);
    void pageOnEnd(Object page, String spmId, String bizType, Map<String, String> extras);
    void pageOnDestroy(Object page);
    void spmClick(Object page, String spmId, String bizType, Map<String, String> extras);
    void spmExpose(Object page, String spmId, String bizType, Map<String, String> extras);
}
