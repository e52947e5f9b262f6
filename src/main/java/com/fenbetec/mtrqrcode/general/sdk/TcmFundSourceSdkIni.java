/*
 * Reads the SDK configuration from the asset sdks.ini and parses it into TcmFundSourceBeans
 * through JsonManager's fastjson parser. The Context comes from TcmDataManager, so nothing can
 * load until that context is set. A missing context or empty file gives null, and callers treat
 * null as "not loaded yet" and retry later.
 */
package com.fenbetec.mtrqrcode.general.sdk;

import android.content.Context;
import android.text.TextUtils;

import app.json.JsonManager;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;

import tcm.logging.TcmLogger;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class TcmFundSourceSdkIni {
    public static final String TAG = "TcmFundSourceSdkIni";

    public static TcmFundSourceBeans init3rdSdksConfig() {
        Context context = TcmDataManager.getInstance().getContext();
        if (context == null) {
            TcmLogger.getLogHelper().error(TAG, "context is null");
            return null;
        }

        String sdksIni = loadSdkIni(context);
        if (TextUtils.isEmpty(sdksIni)) {
            TcmLogger.getLogHelper().error(TAG, "sdksIni is null");
            return null;
        }

        return parseSdkIni(sdksIni);
    }

    /**
     * Lines are joined with no separator. A read failure is logged, and whatever text was read
     * before it is returned, which may be empty.
     */
    private static String loadSdkIni(Context context) {
        StringBuilder sb = new StringBuilder();
        InputStreamReader inputStreamReader = null;
        BufferedReader bufReader = null;
        try {
            inputStreamReader = new InputStreamReader(context.getResources().getAssets().open("sdks.ini"));
            bufReader = new BufferedReader(inputStreamReader);
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Throwable t) {
            TcmLogger.getLogHelper().printThrowable(TAG, t);
        } finally {
            // Both readers are closed independently, so a failure closing one still lets the other
            // be closed.
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (Throwable t) {
                    TcmLogger.getLogHelper().printThrowable(TAG, t);
                }
            }
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Throwable t) {
                    TcmLogger.getLogHelper().printThrowable(TAG, t);
                }
            }
        }
        return sb.toString();
    }

    /**
     * The text must be JSON whose sdk array fills TcmFundSourceBeans through setSdk, each element
     * mapping onto an SdkBean.
     */
    private static TcmFundSourceBeans parseSdkIni(String iniInfo) {
        TcmFundSourceBeans beans = (TcmFundSourceBeans) JsonManager.getInstance().parseFastjson(iniInfo, TcmFundSourceBeans.class);
        return beans;
    }
}
