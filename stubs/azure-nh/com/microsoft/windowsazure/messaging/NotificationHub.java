// Stand-in for Azure Notification Hubs (not served here): registers with no hub.
package com.microsoft.windowsazure.messaging;

import android.content.Context;

public class NotificationHub {
    public NotificationHub(String notificationHubPath, String connectionString, Context context) {}

    /** Nothing is sent anywhere; the call returns as if the hub took the registration. */
    public void register(String pnsHandle, String... tags) throws Exception {}
}
