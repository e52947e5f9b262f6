/*
 * Holds a push message made of a token, business data and an optional notification, and fills the
 * last two from the string map delivered with the message. parse checks the module, copies the
 * module, biz and mtrUserId entries into a new RemoteMessageData, and parses the notification
 * entry as JSON when that key is present. The getters for data and notification create empty
 * objects on demand, so callers, toString included, never get null from them, while getToken can
 * return null.
 */
package notification;

import com.fenbetec.mtrqrcode.general.data.TcmNotificationBean;

import java.io.Serializable;
import java.util.Map;

import app.json.JsonManager;
import tcm.logging.TcmLogger;

public class TcmRemoteMessage implements Serializable {

    // 静态变量统一在下方声明和归档
    public static final String TAG = "TcmRemoteMessage";

    // 实例变量统一在下方声明和归档
    private String token;
    private RemoteMessageData data;
    private TcmNotificationBean notification;

    public TcmNotificationBean getNotification() {
        if (notification == null) {
            notification = new TcmNotificationBean();  // 对外避免null，方便统一处理
        }
        return notification;
    }

    public RemoteMessageData getData() {
        if (data == null) {
            data = new RemoteMessageData();  // 对外避免null，方便统一处理
        }
        return data;
    }

    public String getToken() {
        return this.token;
    }

    public boolean parse(Map<String, String> dataMap) {
        RemoteMessageData remoteMessageData = new RemoteMessageData();
        // dataMap must not be null. Only a "module" equal to "belvoria", ignoring case, is
        // accepted. Anything else returns false and leaves data and notification unchanged.
        String module = dataMap.get("module");
        if (!"belvoria".equalsIgnoreCase(module)) {
            TcmLogger.getLogHelper().warn(TAG, "failed: is not qr code business");
            return false;
        }
        remoteMessageData.setModule(module);
        // Missing biz or mtrUserId keys just leave those fields null; only the module is checked.
        remoteMessageData.setBiz(dataMap.get("biz"));
        remoteMessageData.setMtrUserId(dataMap.get("mtrUserId"));
        // Data is replaced as soon as the module check passes, whether or not a notification entry
        // follows.
        setData(remoteMessageData);

        // Without a notification key the earlier notification is kept; with one, the parsed bean
        // replaces it, and if the parse yields null, getNotification later falls back to a fresh
        // empty bean.
        if (dataMap.containsKey("notification")) {
            String notificationString = dataMap.get("notification");
            TcmNotificationBean noticeBean = (TcmNotificationBean) JsonManager.getInstance().parseGson(notificationString, TcmNotificationBean.class);
            setNotification(noticeBean);
        }
        return true;
    }

    public void setData(RemoteMessageData data) {
        this.data = data;
    }

    public void setNotification(TcmNotificationBean notification) {
        this.notification = notification;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Goes through the null-avoiding getters, so calling it creates empty data and
        // notification objects when they are missing.
        return "token: " + token + "notification: " + getNotification().toString() + "data: " + getData().toString();
    }

    /**
     * Plain holder for the three string entries; getType and getBiz return the same field.
     */
    public static class RemoteMessageData {

        private String module;
        private String biz;
        private String mtrUserId;

        public String getModule() {
            return module;
        }

        public String getBiz() {
            return biz;
        }

        /** The business type of the message (its "biz" key), e.g. "belvoRiaExitFailure". */
        public String getType() {
            return biz;
        }

        public String getMtrUserId() {
            return mtrUserId;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public void setBiz(String biz) {
            this.biz = biz;
        }

        public void setMtrUserId(String mtrUserId) {
            this.mtrUserId = mtrUserId;
        }
    }

}
