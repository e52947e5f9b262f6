/*
 * Holds a push message and turns its flat key-value payload into typed fields. parse checks the
 * module key first, then builds the data object from the biz and mtrUserId keys. When a
 * notification key is present, parse also decodes it from JSON through JsonManager. The getters
 * for data and notification create empty objects on demand, and parse never sets the token.
 */
package tcm.notification;

import com.fenbetec.mtrqrcode.general.data.TcmNotificationBean;

import app.taldera.TcmLogger;
import app.json.JsonManager;

import java.io.Serializable;
import java.util.Map;

/**
 * Push message payload. Only messages whose module is belvoria are accepted.
 */
public class RemoteMessage2 implements Serializable {
    public static final String TAG = "TcmRemoteMessage";

    private String token;

    private RemoteMessageData data;

    private TcmNotificationBean notification;

    public String getToken() {
        return token;
    }

    public RemoteMessageData getData() {
        // A message that was never parsed still returns a usable empty data object. The created
        // object is kept, so later calls return the same one.
        if (data == null) {
            data = new RemoteMessageData();
        }
        return data;
    }

    public void setData(RemoteMessageData data) {
        this.data = data;
    }

    public TcmNotificationBean getNotification() {
        if (notification == null) {
            notification = new TcmNotificationBean();
        }
        return notification;
    }

    /**
     * Reads a flat string map. When the module is missing or not belvoria (any case), returns
     * false and leaves the current data and notification as they were.
     */
    public boolean parse(Map<String, String> m) {
        // A fresh object is built on each call, so fields from an earlier successful parse do not
        // carry into the new data.
        RemoteMessageData data = new RemoteMessageData();
        String module = m.get("module");
        // Putting the literal first means a missing module key is rejected rather than throwing,
        // because equalsIgnoreCase returns false for null.
        if (!"belvoria".equalsIgnoreCase(module)) {
            TcmLogger.getLogger().warning(TAG, "failed: is not qr code business");
            return false;
        }
        data.setModule(module);
        data.setBusinessId(m.get("biz"));
        data.setUserId(m.get("mtrUserId"));

        setData(data);

        // Without this key, the previously held notification stays in place even though the data
        // was just replaced.
        if (m.containsKey("notification")) {
            String strNotification = m.get("notification");
            TcmNotificationBean notificationBean = (TcmNotificationBean) JsonManager.getInstance().parseGson(strNotification, TcmNotificationBean.class);
            setNotification(notificationBean);
        }

        return true;
    }

    public void setNotification(TcmNotificationBean notification) {
        this.notification = notification;
    }

    public static class RemoteMessageData {
        private String module;

        private String businessId;

        private String userId;

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setModule(String module) {
            this.module = module;
        }
    }

    @Override
    public String toString() {
        // Calls the lazy getters, so printing a message may create empty data and notification
        // objects as a side effect.
        return "token: " + token +
                "notification: " + (getNotification().toString()) +
                "data: " + getData().toString();
    }

    public void setToken(String token) {
        this.token = token;
    }
}
