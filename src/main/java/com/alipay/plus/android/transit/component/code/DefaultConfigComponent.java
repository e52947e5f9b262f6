/*
 * Keeps the whole section config as one JSON string under the storage key "section_config" in the
 * StorageComponent found through the manager. It answers three settings by looking up string keys
 * in that JSON, with a fixed fallback for each. Each getter reloads and reparses the stored string
 * on every call, so a setSectionConfig takes effect on the next read.
 */
package com.alipay.plus.android.transit.component.code;

import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.transit.component.ConfigComponent;
import com.alipay.plus.android.transit.component.StorageComponent;

import org.json.JSONObject;

public class DefaultConfigComponent extends BaseComponent implements ConfigComponent {

    /**
     * Falls back to defaultValue when the config is null or empty, when it is not valid JSON, when
     * the key is absent (getString throws and the catch handles it) or when the value is empty.
     * For example, with stored config {"offlinecode_silent_retrieve_index":""},
     * getSilentRetrieveIndex returns "1".
     */
    private String getConfigValue(String key, String defaultValue) {
        final String sectionConfig = getSectionConfig();
        if(TextUtils.isEmpty(sectionConfig)) {
            LoggerWrapper.w("DefaultConfigComponent", LoggerWrapper.buildMessage("get %s: config is empty, use default value", key));
            return defaultValue;
        }

        try {
            JSONObject jsonObject = new JSONObject(sectionConfig);
            final String value = jsonObject.getString(key);
            if(TextUtils.isEmpty(value)) {
                LoggerWrapper.w("DefaultConfigComponent", LoggerWrapper.buildMessage("get %s: value is empty, use default value", key));
                return defaultValue;
            }

            return value;
        } catch (Exception e) {
            LoggerWrapper.w("DefaultConfigComponent", LoggerWrapper.buildMessage("get %s: config json parse exception, use default value", key));
            return defaultValue;
        }
    }

    @Override
    public String getSilentRetrieveSwitch() {
        return getConfigValue("offlinecode_silent_retrieve_switch", "1");
    }

    @Override
    public String getSilentRetrieveIndex() {
        return getConfigValue("offlinecode_silent_retrieve_index", "1");
    }

    @Override
    public String getFunctionSwitch() {
        return getConfigValue("offlinecode_function_switch", "open");
    }

    @Override
    public String getSectionConfig() {
        // Without a StorageComponent this returns null, which getConfigValue treats as an empty
        // config and answers with defaults.
        final StorageComponent storageComponent = (StorageComponent) getComponent(StorageComponent.class);
        if(storageComponent != null) {
            return storageComponent.load("section_config");
        }

        LoggerWrapper.w("BelvoRia", "can not get section config from storage.");
        return null;
    }

    @Override
    public void setSectionConfig(String config){
        final StorageComponent storageComponent = (StorageComponent) getComponent(StorageComponent.class);
        if(storageComponent != null) {
            storageComponent.store("section_config", config);
            return;
        }

        LoggerWrapper.w("BelvoRia", "can not store section config into storage.");
    }
}
