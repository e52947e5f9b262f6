/*
 * Holds one text in several languages, keyed by language code, and returns the variant for the
 * language the shared DataBundle currently reports. If that language is missing, it falls back to
 * any stored variant. Gson fills it through LocalizationStringJsonDeserializer, which calls the
 * package-private setter.
 */
package com.zenmeria.starbeacon.databundle.localization;

import android.content.Context;

import com.zenmeria.starbeacon.databundle.DataBundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LocalizationString implements Serializable {

    private Map<String, String> languageMap = new HashMap<>();

    public LocalizationString() {}

    /**
     * Keeps the passed map itself, so later changes to that map show up here.
     */
    public LocalizationString(Map<String, String> map) {
        languageMap = map;
    }

    public String getCurrentLocalizedString(Context context) {
        DataBundle dataBundle = DataBundle.getSharedDataBundle(context);
        if (dataBundle == null) {
            return null;
        }
        String checkingLanguageCode = dataBundle.getCurrentLanguageCode();
        if (this.languageMap.containsKey(checkingLanguageCode)) {
            return languageMap.get(checkingLanguageCode);
        }

        // language not found. Fallback to retrieve first content we have
        if (languageMap.size() > 0) {
            // HashMap iteration order is not insertion order, so the fallback text need not be the
            // first language in the JSON.
            String firstLanguageCode = languageMap.keySet().iterator().next();
            return languageMap.get(firstLanguageCode);
        }
        return null;
    }

    void setLanguageContent(String languageCode, String content) {
        languageMap.put(languageCode, content);
    }

    @Override
    public String toString() {
        return "LocalizationString{" +
                "languageMap=" + languageMap +
                '}';
    }
}
