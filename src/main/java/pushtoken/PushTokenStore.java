package pushtoken;

import push.FcmHelper;

/** The saved push token under the name the home screen reads; kept by {@link FcmHelper}. */
public class PushTokenStore {
    public static String getToken() {
        return FcmHelper.getPushToken();
    }
}
