/*
 * Loads the asset file configName plus .properties once, at construction, and serves its entries
 * either as raw strings or as parsed integers. An IOException while loading is caught and not
 * rethrown, so the object still constructs and lookups find only what was read before the failure.
 */
package com.brabeto.sjqr.utils;

import android.content.Context;
import android.util.Log;

import com.brabeto.sjqr.R;
import com.brabeto.sjqr.SJQRMobileSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SJQRMobileSDKConfigHelper {

    private Properties props;

    private SJQRMoblieSDKConfigListener SJQRMoblieSDKConfigListener;

    public SJQRMobileSDKConfigHelper(String configName, Context context) {

        try {
            props = new Properties();
            try (InputStream in = context.getAssets().open(configName + ".properties")) {
                props.load(in);
            }
        } catch (IOException e) {
            if (SJQRMoblieSDKConfigListener != null) {
                SJQRMoblieSDKConfigListener.fail(context.getString(R.string.config_io_fail));
            }
        }
    }

    public int getConfigCode(String key) {
        try {
            // A missing key makes parseInt receive null and throw, so absent and non-numeric
            // values both return -1; "12" gives 12 and "abc" gives -1.
            return Integer.parseInt(props.getProperty(key));
        } catch (Exception e) {
            if (SJQRMobileSDK.IS_DEBUG) {
                Log.e(SJQRMobileSDK.TAG, "Sorry,Get config value fail,Error message:" + e.getMessage());
            }
        }
        return -1;
    }

    public String  getConfigValue(String key) {
        try {
            // Returns null, not the empty string, for a key that is absent.
            return props.getProperty(key);
        } catch (Exception e) {
            if (SJQRMobileSDK.IS_DEBUG) {
                Log.e(SJQRMobileSDK.TAG, "Sorry,Get config value fail,Error message:" + e.getMessage());
            }
        }
        return "";
    }

    public void setSJQRMoblieSDKConfigListener(SJQRMoblieSDKConfigListener SJQRMoblieSDKConfigListener) {
        this.SJQRMoblieSDKConfigListener = SJQRMoblieSDKConfigListener;
    }

    protected interface SJQRMoblieSDKConfigListener {
        void fail(String message);
    }
}
