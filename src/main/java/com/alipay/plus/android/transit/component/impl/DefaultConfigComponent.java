/*
 * Reads feature settings from a JSON section config kept by the StorageComponent under
 * "section_config". Each getter passes its key and fallback to getConfigValue. That method loads
 * and parses the whole config on every call. It returns the fallback when storage is missing, the
 * config is empty, the key is absent or its value is empty, or parsing fails. setSectionConfig
 * writes the raw string back without checking it.
 */
package com.alipay.plus.android.transit.component.impl;

import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.transit.component.ConfigComponent;
import com.alipay.plus.android.transit.component.StorageComponent;

import org.json.JSONObject;

public class DefaultConfigComponent extends BaseComponent implements ConfigComponent {
    private static final String TAG = "DefaultConfigComponent";

    /**
     * get config value by key, or the default value
     */
    private String getConfigValue(String key, String defaultValue){
        // The config is loaded again on every call, so the next read sees a value just written by
        // setSectionConfig.
        String config = getSectionConfig();
        if (TextUtils.isEmpty(config)) {
            LoggerWrapper.w(TAG, LoggerWrapper.buildMessage("get %s: config is empty, use default value", key));
            return defaultValue;
        }
        try {
            JSONObject jsonObject = new JSONObject(config);
            // getString throws when the key is missing, so the catch returns the default, exactly
            // as for malformed JSON.
            String value = jsonObject.getString(key);
            if (TextUtils.isEmpty(value)){
                LoggerWrapper.w(TAG, LoggerWrapper.buildMessage("get %s: value is empty, use default value", key));
                return defaultValue;
            }
            return value;
        } catch (Exception e){
            LoggerWrapper.w(TAG, LoggerWrapper.buildMessage(
                    "get %s: config json parse exception, use default value", key));
            return defaultValue;
        }
    }

    @Override
    public String getSilentRetrieveSwitch() {
        // "1" is the mode in which OfflineCodeComponent.requestSilentRetrieve retrieves on any
        // network once the generate count reaches the index.
        String defaultRetrieveSwitch = "1";
        String key = "offlinecode_silent_retrieve_switch";
        return getConfigValue(key, defaultRetrieveSwitch);
    }

    @Override
    public String getSilentRetrieveIndex() {
        // The index is a threshold on the number of generated codes, so the default "1" allows
        // retrieval from the first code onward.
        String defaultRetrieveIndex = "1";
        String key = "offlinecode_silent_retrieve_index";
        return getConfigValue(key, defaultRetrieveIndex);
    }

    @Override
    public String getFunctionSwitch() {
        String defaultSwitch = "open";
        String key = "offlinecode_function_switch";
        return getConfigValue(key, defaultSwitch);
    }

    @Override
    public String getSectionConfig() {
        StorageComponent storageComponent = getComponent(StorageComponent.class);
        // getComponent gives null before initialize or after uninitialize, and the caller then
        // gets null instead of a config.
        if (null == storageComponent) {
            LoggerWrapper.w("BelvoRia", "can not get section config from storage.");
            return null;
        }
        return storageComponent.load("section_config");
    }

    @Override
    public void setSectionConfig(String config){
        StorageComponent storageComponent = getComponent(StorageComponent.class);
        if (null == storageComponent) {
            LoggerWrapper.w("BelvoRia", "can not store section config into storage.");
            return;
        }
        storageComponent.store("section_config", config);
    }
}
