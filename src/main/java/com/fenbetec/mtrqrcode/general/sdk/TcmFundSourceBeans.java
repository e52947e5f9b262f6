/*
 * Holds the third-party SDK list read from configuration, one SdkBean per channel. The manager
 * matches a bean by channel id, passes its entry class to the factory to build a provider, and
 * returns its package name on lookup.
 */
package com.fenbetec.mtrqrcode.general.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方sdk配置javabean
 */

public class TcmFundSourceBeans {
    /**
     * Starts as an empty list, so a fresh object reports zero SDKs. setSdk can replace it with
     * null, and the manager checks for that before reading it.
     */
    private List<SdkBean> sdk = new ArrayList<>();

    public List<SdkBean> getSdk() {
        return sdk;
    }

    public void setSdk(List<SdkBean> sdk) {
        this.sdk = sdk;
    }

    @Override
    public String toString() {
        return sdk.toString();
    }

    /**
     * The manager compares channelId case-insensitively. entryClass must equal one of the
     * factory's class-name constants to produce a provider.
     */
    public static class SdkBean {
        private String channelId;
        private String channelName;
        private String packageName;
        private String version;
        private String jumpScheme;
        private String entryClass;

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getEntryClass() {
            return entryClass;
        }

        public String getJumpScheme() {
            return jumpScheme;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersion() {
            return version;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setEntryClass(String entryClass) {
            this.entryClass = entryClass;
        }

        public void setJumpScheme(String jumpScheme) {
            this.jumpScheme = jumpScheme;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Only channelId and packageName appear in the text. The manager writes it to the verbose
         * log after loading the configuration.
         */
        @Override
        public String toString() {
            return "channelId: " + channelId + "\npackageName" + packageName;
        }

    }
}
