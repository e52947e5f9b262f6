// Stand-in for the Tencent TXCCM app SDK (not served here): no channel user, local placeholder URLs.
package com.tencent.txccm.appsdk;

import android.content.Context;

public final class TcmSdkProvider {
    private TcmSdkProvider() {}

    /** The running application. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** No channel user is signed in. */
    public static String getChannelUserId() { return ""; }
}
