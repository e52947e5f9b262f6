package compat;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Creates notification channels (API 26+; callers check the version first).
 */
public class NotificationChannelFactory {
    @RequiresApi(Build.VERSION_CODES.O)
    public static NotificationChannel create(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }
}
