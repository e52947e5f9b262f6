/*
 * Configuration filled in by TicketConfigBuilder.build, which copies each builder field into a new
 * TicketConfig. The builder has no setters, so every built instance carries the same values: log
 * off, retry count 6, test environment off, cache off, retry interval 0, version 0. getDefault
 * returns one shared instance, which CcmSdk.setup reads to configure EnvUtil and AppLogger.
 */
package com.tencent.rentemex.appsdk;

public class TicketConfig {

    /**
     * Built during class initialization, so all callers of getDefault share this one object.
     */
    private static final TicketConfig DEFAULT = new TicketConfigBuilder().build();
    private String appName;
    private String channel;
    private boolean offline;

    private boolean logEnabled;

    private int maxRetry;

    private boolean testEnv;

    private boolean cacheEnabled;

    private int retryInterval;

    private int version;

    private String packageName;

    /**
     * 获取默认配置
     *
     */
    public static TicketConfig getDefault() {
        return DEFAULT;
    }

    public int getVersion() {
        return version;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public int getRetryInterval() {
        return retryInterval;
    }

    public boolean getLogEnabled() {
        return logEnabled;
    }

    public boolean getCacheEnabled() {
        return cacheEnabled;
    }

    public boolean getTestEnv() {
        return testEnv;
    }

    public static class TicketConfigBuilder {
        private String appName = "示例应用";
        private String channel;

        private boolean offline;

        private boolean logEnabled = false;

        private int maxRetry = 6;

        private boolean testEnv = false;

        private boolean cacheEnabled = false;

        private int retryInterval = 0;

        private int version;

        private String packageName;

        /**
         * Creates a fresh object on each call; channel and packageName stay null and offline false
         * since the builder never sets them.
         */
        public TicketConfig build() {
            TicketConfig ticketConfig = new TicketConfig();
            ticketConfig.appName = this.appName;
            ticketConfig.offline = this.offline;
            ticketConfig.channel = this.channel;
            ticketConfig.logEnabled = this.logEnabled;
            ticketConfig.maxRetry = this.maxRetry;
            ticketConfig.testEnv = this.testEnv;
            ticketConfig.retryInterval = this.retryInterval;
            ticketConfig.cacheEnabled = this.cacheEnabled;
            ticketConfig.version = this.version;
            ticketConfig.packageName = this.packageName;
            return ticketConfig;
        }
    }
}
