/*
 * Holder for a config body of five text values: a version, two query intervals, a log-collection
 * flag and a maximum use time. The class stores them without parsing or range checks.
 */
package com.fenbetec.mtrqrcode.general.data.response.bodybean;

public class TcmConfigBodyBean {
    public static final String TAG = "TcmConfigBodyBean";
    private String configVersion;
    /**
     * Interval and time values are Strings; callers must parse them and deal with null or
     * non-numeric text.
     */
    private String defaultQueryInterval;
    private String isCollectLog;
    private String queryMaxInterval;
    private String safeUseMaxTime;

    public String getConfigVersion() {
        return this.configVersion;
    }

    public String getDefaultQueryInterval() {
        return this.defaultQueryInterval;
    }

    /**
     * Shares its name with the field in TcmCustomerInfoBodyBean.DictBean; the two are separate
     * copies and this class does not keep them in step.
     */
    public String getIsCollectLog() {
        return this.isCollectLog;
    }

    public String getQueryMaxInterval() {
        return this.queryMaxInterval;
    }

    public String getSafeUseMaxTime() {
        return this.safeUseMaxTime;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public void setDefaultQueryInterval(String defaultQueryInterval) {
        this.defaultQueryInterval = defaultQueryInterval;
    }

    public void setIsCollectLog(String isCollectLog) {
        this.isCollectLog = isCollectLog;
    }

    public void setQueryMaxInterval(String queryMaxInterval) {
        this.queryMaxInterval = queryMaxInterval;
    }

    public void setSafeUseMaxTime(String safeUseMaxTime) {
        this.safeUseMaxTime = safeUseMaxTime;
    }
}
