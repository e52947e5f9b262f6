/*
 * Receivers are keyed by their tag and offered intents by the registry.
 */
package notification;

import android.content.Intent;

/**
 * @see NotificationReceiverRegistry#register(NotificationReceiver)
 */
public interface NotificationReceiver {
    boolean consume(Intent intent);

    String getReceiverTag();
}
