/*
 * Keeps registered notification receivers keyed by their tag and offers each dispatched intent to
 * them in registration order until one consumes it. The map is static and is created by the
 * constructor when absent. destroy clears and drops both the map and the singleton, so the next
 * getInstance starts with an empty registry.
 */
package tcm.notification;

import android.app.Activity;
import android.content.Intent;

import app.taldera.TcmLogger;
import core.manager.BaseManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class TcmNotificationReceiverManager extends BaseManager {

    private static LinkedHashMap<String, NotificationReceiver> receivers;

    private volatile static TcmNotificationReceiverManager instance;

    private TcmNotificationReceiverManager() {
        if (receivers == null) {
            receivers = new LinkedHashMap<>();
        }
    }

    public static TcmNotificationReceiverManager getInstance() {
        if (instance == null) {
            synchronized (TcmNotificationReceiverManager.class) {
                if (instance == null) {
                    instance = new TcmNotificationReceiverManager();
                }
            }
        }
        return instance;
    }

    private boolean hasExtras(Intent intent) {
        // True only for a non-null intent that carries extras; other intents are rejected before
        // any receiver is asked.
        return intent != null && intent.getExtras() != null && intent.getExtras() != null;
    }

    public void register(NotificationReceiver receiver) {
        // A second receiver with an existing tag replaces the first but keeps the original
        // position in dispatch order, because re-putting a key does not reorder a LinkedHashMap.
        receivers.put(receiver.getReceiverTag(), receiver);
    }

    public void unregister(NotificationReceiver receiver) {
        if (receiver == null) {
            return;
        }
        if (receivers != null && receivers.containsKey(receiver.getReceiverTag())) {
            receivers.remove(receiver.getReceiverTag());
        }
    }

    public boolean dispatch(Intent intent) {
        if (!hasExtras(intent)) {
            return false;
        }

        for (Map.Entry<String, NotificationReceiver> entry : receivers.entrySet()) {
            // Receivers that are activities already finishing are skipped and are not asked to
            // handle the notice.
            if (entry != null && entry.getValue() != null
                    && !((entry.getValue() instanceof Activity) && ((Activity) entry.getValue()).isFinishing())) {
                boolean isConsume = entry.getValue().consume(intent);
                TcmLogger.getLogger().info("TcmNotificationReceiverManager", "current customer: " + entry.getValue().getReceiverTag()
                        + ", consumed: " + isConsume
                );
                // The first receiver that returns true ends the loop, so later receivers never see
                // the intent.
                if (isConsume) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean destroy() {
        if (receivers != null) {
            receivers.clear();
            receivers = null;
        }

        instance = null;

        return true;
    }

    @Override
    public String getManagerName() {
        return "TcmNotificationReceiverManager";
    }

}
