/*
 * Base for JSON request beans: subclasses supply the parent path, path and request name, and this
 * class supplies the version, the base path and a head of device and user metadata. Getters marked
 * @JSONField(serialize = false) are left out of the fastjson output, so these routing values never
 * reach the body. TcmNetworkCall.getApiPath joins version, parent path and path with the file
 * separator, for example "v1/user/…".
 */
package com.fenbetec.mtrqrcode.foundation.network;

import com.alibaba.fastjson.annotation.JSONField;

public abstract class BaseTcmRequestBean {
    public static final String TAG = "BaseTcmRequestBean";

    /**
     * The field may be null until getHead is first called, because getHead creates an empty head
     * on demand. setHead can store null again, and the next getHead call will then make a fresh
     * head.
     */
    public HeadBean head;

    /**
     * Every field defaults to an empty string, so a value never set still goes out as "" instead
     * of null. By default fastjson drops null fields from its output.
     */
    public static class HeadBean {
        private String embededModuleVersion = "";
        private String mtrMemberId = "";
        private String deviceId = "";
        private String deviceToken = "";
        private String reqTime = "";
        private String language = "";
        private String deviceBrand = "";
        private String appType = "";

        public String getAppType() {
            return appType;
        }

        public String getDeviceBrand() {
            return deviceBrand;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceToken() {
            return deviceToken;
        }

        public String getEmbededModuleVersion() {
            return embededModuleVersion;
        }

        public String getLanguage() {
            return language;
        }

        public String getMtrMemberId() {
            return mtrMemberId;
        }

        public String getReqTime() {
            return reqTime;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public void setDeviceBrand(String deviceBrand) {
            this.deviceBrand = deviceBrand;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }

        /**
         * This setter is spelled differently from the field and getter. Serialization follows the
         * getter, so the JSON key is embededModuleVersion.
         */
        public void setEmbeddedModuleVersion(String embeddedModuleVersion) {
            this.embededModuleVersion = embeddedModuleVersion;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setMtrMemberId(String mtrMemberId) {
            this.mtrMemberId = mtrMemberId;
        }

        public void setReqTime(String reqTime) {
            this.reqTime = reqTime;
        }

        @Override
        public String toString() {
            // The leading newline makes the field list start on its own line when this text is
            // appended after a label.
            String sb = "\n" +
                    "embededModuleVersion: " + embededModuleVersion + '\n' +
                    "mtrMemberId: " + mtrMemberId + '\n' +
                    "deviceId: " + deviceId + '\n' +
                    "deviceToken: " + deviceToken + '\n' +
                    "reqTime: " + reqTime + '\n' +
                    "language: " + language + '\n' +
                    "deviceBrand: " + deviceBrand + '\n' +
                    "appType: " + appType;
            return sb;
        }
    }

    /**
     * Get base path
     *
     * @return base path so far "sscp/"
     */
    @JSONField(serialize = false)
    public String getBasePath() {
        // Always returns the fixed "sscp/" constant, not the debug-dependent prefixes from the
        // TcmNetworkConfig path getters.
        return TcmNetworkConfig.PATH;
    }

    public HeadBean getHead() {
        if (head == null) {
            head = new HeadBean();
        }
        return head;
    }

    /**
     * Get parent request path
     * "user"             : user service
     * "device"           : device service
     * "transaction"      : transaction service
     * "antipass"         : antipass service
     *
     * @return parent path
     */
    @JSONField(serialize = false)
    public abstract String getParentPath();

    /**
     * Get path
     *
     * @return path
     */
    @JSONField(serialize = false)
    public abstract String getPath();

    /**
     * The annotation comes before the Javadoc but still applies to getReadTimeOut. The method
     * returns 0 unless a subclass overrides it, and getConnectTimeOut below works the same way.
     */
    @JSONField(serialize = false)
    /**
     * Get read timeout
     *
     * @return read timeout
     */
    public int getReadTimeOut() {
        return 0;
    }

    @JSONField(serialize = false)
    public abstract String getRequestName();

    @JSONField(serialize = false)
    public int getConnectTimeOut() {
        return 0;
    }

    /**
     * Version so far "v1"
     *
     * @return version
     */
    @JSONField(serialize = false)
    public String getVersion() {
        // Supplies the leading segment of the path that TcmNetworkCall.getApiPath builds.
        return TcmNetworkConfig.VERSION_V1;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }
}
