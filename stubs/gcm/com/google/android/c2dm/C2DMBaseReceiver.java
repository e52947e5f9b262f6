// Stand-in for the GCM / C2DM client library (not served here): gets no registration id.
package com.google.android.c2dm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import java.io.IOException;

public abstract class C2DMBaseReceiver extends IntentService {
    public C2DMBaseReceiver(String senderId) { super(senderId); }

    protected abstract void onMessage(Context context, Intent intent);
    public abstract void onError(Context context, String errorId);
    public void onRegistered(Context context, String registrationId) throws IOException {}
    public void onUnregistered(Context context) {}

    /** No C2DM service sends intents here. */
    @Override public final void onHandleIntent(Intent intent) {}
}
