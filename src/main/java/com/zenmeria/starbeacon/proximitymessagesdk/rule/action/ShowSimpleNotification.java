/*
 * Posts an Android notification built from fixed settings when executed, and ignores the facts.
 * The short factory fills the optional parts with defaults, while the full form takes a tag,
 * channel, priority and tap intent. Execute builds the notification with NotificationCompat and
 * posts it through NotificationManagerCompat under the tag and id pair.
 */
package com.zenmeria.starbeacon.proximitymessagesdk.rule.action;

import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zenmeria.starbeacon.proximitymessagesdk.Facts;

public class ShowSimpleNotification implements Action {

    private Context context;
    /**
     * Together with notificationTag, identifies the notification; posting again with the same tag
     * and id replaces the earlier one.
     */
    private int notificationId;
    @Nullable
    private String notificationTag;
    private int iconDrawableId;
    private String title;
    private String text;
    @Nullable
    private String channel;
    private int priority;
    @Nullable
    private PendingIntent pendingIntent;

    public ShowSimpleNotification(Context context, int notificationId, @Nullable String notificationTag, int iconDrawableId, String title, String text, @Nullable String channel, int priority, @Nullable PendingIntent pendingIntent) {
        this.context = context;
        this.notificationId = notificationId;
        this.notificationTag = notificationTag;
        this.iconDrawableId = iconDrawableId;
        this.title = title;
        this.text = text;
        this.channel = channel;
        this.priority = priority;
        this.pendingIntent = pendingIntent;
    }

    public static ShowSimpleNotification create(Context context, int notificationId, int iconDrawableId, String title, String text) {
        // Defaults are no tag, a null channel, priority 0 (the default priority in
        // NotificationCompat) and no tap intent.
        return new ShowSimpleNotification(context, notificationId, null, iconDrawableId, title, text, null, 0, null);
    }

    public static ShowSimpleNotification create(Context context, int notificationId, @Nullable String notificationTag, int iconDrawableId, String title, String text, @Nullable String channel, int priority, @Nullable PendingIntent pendingIntent) {
        return new ShowSimpleNotification(context, notificationId, notificationTag, iconDrawableId, title, text, channel, priority, pendingIntent);
    }

    @Override
    public void execute(Facts facts) throws Exception {
        // Passing a null pendingIntent to setContentIntent leaves the notification without a tap
        // action.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(iconDrawableId)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(priority)
                .setContentIntent(pendingIntent)
                ;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // A null tag is allowed; the notification is then identified by its id alone.
        notificationManager.notify(notificationTag, notificationId, builder.build());
    }
}
