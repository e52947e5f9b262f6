package monitoring;

/**
 * Stand-in for the app-performance monitoring agent (the SDK is not served here): it records
 * that it was started and sends nothing.
 */
public final class AppDynamicAgent {
    private static AgentConfigBuilder config;

    private AppDynamicAgent() {
    }

    public static synchronized void start(AgentConfigBuilder configuration) {
        config = configuration;
    }

    public static synchronized boolean isStarted() {
        return config != null;
    }

    /** Nothing is collected, so there is nothing to send. */
    public static void flush() {
    }
}
