/*
 * Single shared entry point that wraps a notice type and its payload in an intent and hands it to
 * the receiver registry. The instance is created lazily under double-checked locking on a volatile
 * field. destroy drops the instance, so the next getInstance builds a new one.
 */
package tcm.notification;

import android.content.Intent;
import android.os.Bundle;

import app.taldera.TcmLogger;
import core.manager.BaseManager;

public class TcmNotificationManager extends BaseManager {

    private volatile static TcmNotificationManager instance;

    public static TcmNotificationManager getInstance() {
        if (instance == null) {
            synchronized (TcmNotificationManager.class) {
                if (instance == null) {
                    instance = new TcmNotificationManager();
                }
            }
        }
        return instance;
    }

    private TcmNotificationManager() {

    }

    public boolean sendEmptyToCustomer(String noticeType) {
        return sendToCustomerWithBundle(noticeType, new Bundle());
    }

    public boolean sendToCustomerWithBundle(String noticeType, Bundle bundle) {
        TcmLogger.getLogger().info("TcmNotificationManager", "send to customer consume : " + noticeType);
        Intent intent = new Intent();
        // The notice type becomes the extra's key with the bundle as its value, so receivers tell
        // notices apart by which key is present. The result reports whether any receiver consumed
        // the intent.
        intent.putExtra(noticeType, bundle);
        return TcmNotificationReceiverManager.getInstance().dispatch(intent);
    }

    @Override
    public boolean destroy() {
        instance = null;
        return true;
    }

    @Override
    public String getManagerName() {
        return "TcmNotificationManager";
    }
}
