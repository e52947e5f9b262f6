// Stand-in for the Firebase instance ID client (a push service, not rebuilt; see messaging/FirebaseMessaging): no
// push service is available here, so no token is ever issued.
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static synchronized FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
