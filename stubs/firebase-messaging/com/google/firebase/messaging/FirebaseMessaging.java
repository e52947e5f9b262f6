// Stand-in for Firebase Cloud Messaging (a push service, not rebuilt): no push server can be reached from this
// machine and the app ships no Firebase project settings, so the stand-in registers the app itself: a token request
// gets this installation's registration token (made once per run, as the push service issues one per install);
// messages reach the app's messaging service through the start command's push= step. The served library needs a
// configured Firebase app at start-up.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static synchronized FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
