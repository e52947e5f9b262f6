package pushservice;

import app.push.PushManager;

/** Push registration under the name the home screen calls; the work is done by {@link PushManager}. */
public class PushServiceApi {

    public interface Callback<T> extends PushManager.PushCallback<T> {
    }

    private static PushServiceApi instance;

    public static synchronized PushServiceApi getInstance() {
        if (instance == null) {
            instance = new PushServiceApi();
        }
        return instance;
    }

    /** Registers the device for push; loadMemberSettingFirst copies the member's opt-ins in first (logged in only). */
    public <T> void registerPushToken(String memberId, boolean directMarketPush, Callback<T> callback, boolean loadMemberSettingFirst) {
        PushManager.getInstance().subscribeAndSync(memberId, directMarketPush, callback, loadMemberSettingFirst);
    }
}
