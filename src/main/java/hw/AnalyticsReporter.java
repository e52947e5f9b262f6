package hw;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands the ticket SDK's report and state events to the app's event bus, where the listeners
 * that log or act on them subscribe.
 */
public class AnalyticsReporter {
    private static volatile AnalyticsReporter instance;

    private AnalyticsReporter() {
    }

    public static AnalyticsReporter getInstance() {
        if (instance == null) {
            synchronized (AnalyticsReporter.class) {
                if (instance == null) {
                    instance = new AnalyticsReporter();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }

    /** The same as post. */
    public void report(Object event) {
        post(event);
    }
}
