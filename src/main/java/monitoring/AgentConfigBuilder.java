package monitoring;

import android.content.Context;

/**
 * Stand-in for the app-performance monitoring agent's configuration builder (the monitoring SDK
 * is not served here): keeps the settings; AppDynamicAgent runs no agent with them.
 */
public class AgentConfigBuilder {
    String appKey;
    Context context;
    boolean optionEnabled;
    String collectorUrl;
    String screenshotUrl;

    private AgentConfigBuilder() {
    }

    public static AgentConfigBuilder create() {
        return new AgentConfigBuilder();
    }

    public AgentConfigBuilder setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public AgentConfigBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public AgentConfigBuilder setOptionEnabled(boolean optionEnabled) {
        this.optionEnabled = optionEnabled;
        return this;
    }

    public AgentConfigBuilder setCollectorUrl(String collectorUrl) {
        this.collectorUrl = collectorUrl;
        return this;
    }

    public AgentConfigBuilder setScreenshotUrl(String screenshotUrl) {
        this.screenshotUrl = screenshotUrl;
        return this;
    }

    /** The settings as given; the builder is its own configuration. */
    public AgentConfigBuilder build() {
        return this;
    }
}
