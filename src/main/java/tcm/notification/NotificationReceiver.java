/*
 * Contract for a tagged receiver that reports whether it handled an intent.
 */
package tcm.notification;

import android.content.Intent;

public interface NotificationReceiver {
    String getReceiverTag();

    boolean consume(Intent intent);
}
