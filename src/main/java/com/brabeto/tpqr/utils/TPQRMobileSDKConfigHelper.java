/*
 * Loads a properties file named after the environment from the app assets and serves its values by
 * key. The constructor reads the file once, and later lookups read the loaded Properties. If
 * loading fails, every lookup comes back with no value.
 */
package com.brabeto.tpqr.utils;

import android.content.Context;
import android.util.Log;

import com.brabeto.tpqr.R;
import com.brabeto.tpqr.TPQRMobileSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class TPQRMobileSDKConfigHelper {
    private Properties props;
    private TPQRMoblieSDKConfigListener tpqrMoblieSDKConfigListener;

    public TPQRMobileSDKConfigHelper(String env, Context context) {
        props = new Properties();
        try (InputStream in = context.getAssets().open(env + ".properties")) {
            props.load(in);
        } catch (IOException e) {
            if (tpqrMoblieSDKConfigListener != null) {
                tpqrMoblieSDKConfigListener.fail(context.getString(R.string.config_io_fail));
            }
        }
    }

    /**
     * Returns -1 when the key is missing (parseInt of null throws) or when its value is not a
     * decimal integer.
     */
    public int getConfigCode(String key) {
        try {
            return Integer.parseInt(props.getProperty(key));
        } catch (Exception e) {
            if (TPQRMobileSDK.IS_DEBUG) {
                Log.e(TPQRMobileSDK.TAG, "Sorry,Get config value fail,Error message:" + e.getMessage());
            }
        }
        return -1;
    }

    /**
     * A missing key yields null from getProperty, not the empty string in the fallback.
     */
    public String getConfigValue(String key) {
        try {
            return props.getProperty(key);
        } catch (Exception e) {
            if (TPQRMobileSDK.IS_DEBUG) {
                Log.e(TPQRMobileSDK.TAG, "Sorry,Get config value fail,Error message:" + e.getMessage());
            }
        }
        return "";
    }

    public void setTPQRMoblieSDKConfigListener(TPQRMoblieSDKConfigListener tpqrMoblieSDKConfigListener) {
        this.tpqrMoblieSDKConfigListener = tpqrMoblieSDKConfigListener;
    }

    protected interface TPQRMoblieSDKConfigListener {
        void fail(String errorMesage);
    }
}
