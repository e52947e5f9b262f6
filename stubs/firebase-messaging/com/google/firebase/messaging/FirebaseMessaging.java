// Stand-in for Firebase Cloud Messaging (a push service, not rebuilt): no push server can be reached from this
// machine and the app ships no Firebase project settings, so a token request fails as the real client's does when
// no push service is available. The served library needs a configured Firebase app at start-up.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static synchronized FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
