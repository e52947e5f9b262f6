/*
 * Gson model for the version_check CMS response: a list of entries, each with an optional file, a
 * settings list and a title. getEntryByVersion picks the first entry whose title equals
 * app.config2.AppConfig.apiVersion, while getEntry simply takes the first entry.
 */
package com.fenbetec.mtrmobile.MobileConfig;

import android.text.TextUtils;

import com.fenbetec.mtrmobile.MobileConfig.group.Settings;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSResponse;

import java.util.List;

import app.config2.AppConfig;

public class LSMobileConfigResponse extends LSCMSResponse {
    public class LSMobileConfig {
        public File file;
        /**
         * settings and title are package-private and are read directly by LSMobileConfigManager in
         * the same package.
         */
        List<Settings> settings;
        String title;
    }
    public List<LSMobileConfig> entries;

    public LSMobileConfig getEntry() {
        if (hasEntry()) {
            return entries.get(0);
        }
        return  null;
    }

    public LSMobileConfig getEntryByVersion() {
        if (hasEntry()) {
            for (LSMobileConfig mobileConfig : entries) {
                if (mobileConfig != null && !TextUtils.isEmpty(mobileConfig.title) && mobileConfig.title.equals(AppConfig.apiVersion)) {
                    return mobileConfig;
                }
            }
        }
        return  null;
    }

    public boolean hasEntry() {
        if (entries != null && entries.size() > 0) {
            return true;
        }
        return false;
    }

}
