/*
 * Keeps receivers in a static LinkedHashMap keyed by their tag and offers each dispatched intent
 * to them in insertion order until one reports it consumed. A receiver registered with a tag
 * already present replaces the old one but keeps the old position, because LinkedHashMap keeps
 * insertion order when a key is put again. The private constructor creates the map, and destroy
 * drops both map and instance, so getInstance afterwards builds both again.
 */
package notification;

import android.app.Activity;
import android.content.Intent;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import manager.BaseManager;
import tcm.logging.TcmLogger;

/**
 * 通知管理类，所有静态变量在本Manager中处理
 **/
public class NotificationReceiverRegistry extends BaseManager {

    // 静态变量统一在下方声明和归档
    private volatile static NotificationReceiverRegistry instance; // 保证多线程可以看到同一个instance
    private static LinkedHashMap receivers; // 使用有序map，按照注册顺序分发

    @Override
    public String getManagerName() {
        return "TcmNotificationReceiverManager";
    }

    @Override
    public boolean destroy() {
        if (receivers != null) {
            receivers.clear();
            receivers = null;
        }
        instance = null;
        return true;
    }

    /**
     * The map is created only when absent, so a new instance made after destroy starts with an
     * empty map.
     */
    private NotificationReceiverRegistry() {
        if (receivers == null) {
            receivers = new LinkedHashMap();
        }
    }

    /**
     * 单例对象实例
     *
     * @return instance
     */
    public static NotificationReceiverRegistry getInstance() {
        if (instance == null) {
            synchronized (NotificationReceiverRegistry.class) {
                if (instance == null) {
                    instance = new NotificationReceiverRegistry();
                }
            }
        }
        return instance;
    }

    private boolean hasExtras(Intent intent) {
        return intent != null && intent.getExtras() != null && intent.getExtras() != null;
    }

    /**
     * 按注册顺序保存，先注册的先处理
     */
    public void register(NotificationReceiver receiver) {
        receivers.put(receiver.getReceiverTag(), receiver);
    }

    public void unregister(NotificationReceiver receiver) {
        if(receiver != null && receivers != null) {
            if (receivers.containsKey(receiver.getReceiverTag())) {
                receivers.remove(receiver.getReceiverTag());
            }
        }

    }

    /**
     * 按注册顺序分发，消息被consume后停止
     *
     * @return true if message 被consume
     */
    public boolean dispatch(Intent intent) {
        // Intents without extras are refused before any receiver is asked.
        if (!hasExtras(intent)) {
            return false;
        }
        Set<Map.Entry<String, Object>> entrySet = receivers.entrySet();
        Iterator<Map.Entry<String, Object>> it = entrySet.iterator();
        boolean consumed = false;
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            if (entry != null && entry.getValue() != null) {
                // 跳过正在finish的activity
                if(entry.getValue() instanceof Activity && ((Activity) entry.getValue()).isFinishing()) {
                    // just pass
                } else {
                    // consumed holds only the latest receiver's answer, and the loop stops at the
                    // first true, so the result is true exactly when some receiver consumed the
                    // intent.
                    consumed = ((NotificationReceiver)entry.getValue()).consume(intent);
                    TcmLogger.getLogHelper().debug(getManagerName(), "current customer: " + ((NotificationReceiver)entry.getValue()).getReceiverTag() + ", consumed: " + consumed);
                    if (consumed) {
                        break;
                    }
                }
            }
        }
        return consumed;
    }
}
