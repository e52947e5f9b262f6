/*
 * Per-user key-value storage for transit data. Keys are prefixed with transit_code and, when
 * known, the current user id. Writes, deletes and clears go only to a SecurityDataManager created
 * in initialize. Reads try that manager first; when it has nothing, they fall back to the Security
 * Guard dynamic data store, which is opened lazily and dropped on uninitialize. An empty key or a
 * missing manager makes each operation return false or an empty string, or do nothing.
 */
package com.alipay.plus.android.transit.component.code;

import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.product.delegate.UserInfoManager;
import com.alipay.iap.android.common.securitydata.SecurityDataManager;
import com.alipay.plus.android.transit.TransitCodeManager;
import com.alipay.plus.android.transit.component.StorageComponent;

public class SecureDataStore extends BaseComponent implements StorageComponent {

    /**
     * Errors with code 508 count as expected in load, which then skips the log line and monitor
     * event.
     */
    private boolean isSecurityGuardError(Throwable error) {
        return (error instanceof SecException) && 508 == ((SecException) error).getErrorCode();
    }

    /**
     * The store is cached once it is obtained; if obtaining it fails, the field stays null and the
     * next call tries again.
     */
    private IDynamicDataStoreComponent getDynamicDataStore() {
        if (null != dynamicDataStore) {
            return dynamicDataStore;
        }

        try {
            SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(getContext());
            dynamicDataStore = securityGuardManager.getDynamicDataStoreComp();
        } catch (Throwable e) {
            LoggerWrapper.e("BelvoRia", "can not initialize security guard", e);
        }
        return this.dynamicDataStore;
    }

    /**
     * For example, user id "u1" and key "k_s_t_p" give "transit_code_u1_k_s_t_p", and with no user
     * id the key is "transit_code_k_s_t_p".
     */
    private String buildStorageKey(String key) {
        String userInfo = UserInfoManager.instance().getUserId();
        if (TextUtils.isEmpty(userInfo)) {
            LoggerWrapper.i("BelvoRia", "user id is empty");
            return String.format("%s_%s", "transit_code", key);
        }

        return String.format("%s_%s_%s", "transit_code", userInfo, key);
    }

    @Override
    public boolean store(String key, String data) {
        LoggerWrapper.d("BelvoRia", "store data from storage with key=" + key);

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(data)) {
            LoggerWrapper.d("BelvoRia", "store data failed with empty key or empty data");
            return false;
        }

        SecurityDataManager security = this.securityDataManager;
        if (null == security) {
            LoggerWrapper.w("BelvoRia",
                    LoggerWrapper.buildMessage("failed to store %s because of security manager is null", key));
            return false;
        }

        // A failed save is reported as a monitor event and returned as false.
        boolean state = security.save(buildStorageKey(key), data);
        if (!state) {
            MonitorWrapper.behaviour("iap_transit_data_store_f", null);
        }
        return state;
    }

    @Override
    public String load(String key) {
        LoggerWrapper.d("BelvoRia", "fetch data from storage with key=" + key);

        if (TextUtils.isEmpty(key)) {
            return "";
        }

        SecurityDataManager security = this.securityDataManager;
        if (null == security) {
            LoggerWrapper.w("BelvoRia", "fetch data failed because security manager is null, return empty String");
            return "";
        }

        // Data in the SecurityDataManager takes precedence over the dynamic store.
        String fileData = security.fetch(buildStorageKey(key));
        if (!TextUtils.isEmpty(fileData)) {
            return fileData;
        }

        //独立存储未取到数据时，用旧存储方式再取一遍
        IDynamicDataStoreComponent dynamicDataStore = getDynamicDataStore();
        if (null == dynamicDataStore) {
            LoggerWrapper.w("BelvoRia", "can not get dynamic store");
            return "";
        }

        try {
            key = buildStorageKey(key);
            // A value found here is returned as is and is not copied into the SecurityDataManager.
            return dynamicDataStore.getStringDDpEx(key, 0);
        } catch (Throwable e) {
            // Both branches return an empty string; only errors without code 508 are logged and
            // monitored.
            if (isSecurityGuardError(e)) {
                // do nothing
            } else {
                LoggerWrapper.e("BelvoRia", "can not fetch data with key=" + key, e);
                MonitorWrapper.behaviour("iap_transit_data_read_f", null);
            }
            return "";
        }
    }

    @Override
    public void initialize(TransitCodeManager manager) {
        super.initialize(manager);
        // store, load and remove all fail softly until this runs, because the manager field is
        // null before then.
        securityDataManager = SecurityDataManager.newDefaultInstance(manager.getContext(), "transit_code");
    }

    @Override
    public void uninitialize() {
        super.uninitialize();
        // Only the dynamic store reference is dropped; the SecurityDataManager stays set.
        dynamicDataStore = null;
    }

    @Override
    public void remove(String key) {
        LoggerWrapper.d("BelvoRia", "delete data from storage with key=" + key);
        if (TextUtils.isEmpty(key)) {
            LoggerWrapper.d("BelvoRia", "delete data failed with empty key");
            return;
        }

        SecurityDataManager security = this.securityDataManager;
        if (null == security) {
            LoggerWrapper.w("BelvoRia", "delete data failed because security manager is null");
            return;
        }

        // Only the SecurityDataManager entry is deleted, so a value under the same key in the
        // dynamic store can still be returned by a later load.
        security.delete(buildStorageKey(key));
    }

    @Override
    public void clear() {
        SecurityDataManager security = this.securityDataManager;
        if (null != security) {
            // clear() acts on the whole SecurityDataManager instance without any key, so the user
            // prefix does not limit it, and the dynamic store is not touched.
            if (!security.clear()) {
                LoggerWrapper.w("BelvoRia", "clear data failed");
            } else {
                LoggerWrapper.i("BelvoRia", "clear data succeeded");
            }

        } else {
            LoggerWrapper.w("BelvoRia", "clear data failed because security manager is null, return empty String");
        }
    }

    /**
     * Filled lazily by getDynamicDataStore and set back to null in uninitialize.
     */
    private IDynamicDataStoreComponent dynamicDataStore;
    private SecurityDataManager securityDataManager;
}
