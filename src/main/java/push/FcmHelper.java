/*
 * Keeps the Firebase Cloud Messaging registration token in the app's private SharedPreferences.
 * getPushToken returns whatever is stored and, when nothing is, starts an asynchronous Firebase
 * request whose completion handler saves the token through savePushToken. The first call may
 * therefore return an empty string while a later call returns the saved token. Every member is
 * static and the class is abstract, so it is never instantiated.
 */
package push;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fenbetec.mtrmobile.MTRMobileApplication;

import utilV2.AppLogger;

public abstract class FcmHelper {
    public interface TokenCallback {
    }

    private static void requestToken() {
        // The token arrives later on Firebase's callback; this method returns at once.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> handleTokenTask(task));
    }

    public static String getPushToken() {
        SharedPreferences sharedPreferences = MTRMobileApplication.getInstance().getSharedPreferences("mtr_mobile_fcm", Activity.MODE_PRIVATE);
        // The empty-string default makes a missing entry look the same as an empty stored token.
        String pushToken = sharedPreferences.getString("push_token", "");
        if (TextUtils.isEmpty(pushToken)) {
            requestToken();
        }

        // Logs only whether a token exists, never its value.
        AppLogger.logError("FCM_TEST", "push token present: " + !TextUtils.isEmpty(pushToken));

        return pushToken;
    }

    private static void handleTokenTask(Task task) {
        // On failure the exception is logged and the stored token stays unchanged.
        if (!task.isSuccessful()) {
            AppLogger.logException("FCMHelper", "Fetching FCM registration token failed", task.getException());
            return;
        }

        // Get new FCM registration token
        String pushToken = (String) task.getResult();
        savePushToken(pushToken);
    }

    public static void savePushToken(String pushToken) {
        // A null or empty token is ignored, so a stored token is never cleared here.
        if (!TextUtils.isEmpty(pushToken)) {
            SharedPreferences sharedPreferences = MTRMobileApplication.getInstance().getSharedPreferences("mtr_mobile_fcm", Activity.MODE_PRIVATE);
            // apply writes asynchronously, so the new value can be read at once from this
            // SharedPreferences even before it reaches disk.
            sharedPreferences.edit().putString("push_token", pushToken).apply();
        }
    }
}
