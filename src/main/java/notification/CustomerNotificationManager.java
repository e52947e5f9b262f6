/*
 * Sends a notification as an Intent whose only extra is a Bundle stored under the tag, and passes
 * it to NotificationReceiverRegistry, which reports whether a receiver consumed it. The manager is
 * a lazily created singleton; destroy only drops the cached instance, so the next getInstance
 * builds a new one.
 */
package notification;

import android.content.Intent;
import android.os.Bundle;

import manager.BaseManager;
import tcm.logging.TcmLogger;

/**
 * 通知管理类，所有静态变量在本Manager中处理
 **/
public class CustomerNotificationManager extends BaseManager {

    // 静态变量统一在下方声明和归档
    private volatile static CustomerNotificationManager instance; // 保证多线程可以看到同一个instance

    private CustomerNotificationManager() {
    }

    /**
     * 单例对象实例
     *
     * @return instance
     */
    public static CustomerNotificationManager getInstance() {
        // Double-checked locking: the volatile field lets this unsynchronized check skip the lock
        // once an instance exists.
        if (instance == null) {
            synchronized (CustomerNotificationManager.class) {
                if (instance == null) {
                    instance = new CustomerNotificationManager();
                }
            }
        }
        return instance;
    }

    @Override
    public String getManagerName() {
        return "TcmNotificationManager";
    }

    public boolean send(String tag) {
        // An empty Bundle still gives the intent an extra, so it passes the registry's extras
        // check.
        return sendWithExtras(tag, new Bundle());
    }

    public boolean sendWithExtras(String tag, Bundle bundle) {
        TcmLogger.getLogHelper().debug(getManagerName(), "send to customer consume : " + tag);
        Intent intent = new Intent();
        intent.putExtra(tag, bundle);
        return NotificationReceiverRegistry.getInstance().dispatch(intent);
    }

    @Override
    public boolean destroy() {
        // 清空静态资源和对象
        instance = null;
        return true;
    }
}
