package com.fenbetec.mtrmobile.P2PJourneyPlanner.controls;

import android.os.Build;
import android.webkit.JavascriptInterface;

/**
 * Exposes scale values to page JavaScript. The setters are for the Java side (the system map web
 * views); page JavaScript only reads. Unset values read as 0.
 */
public class JSTool {
    private static final String TAG = "JSTool";

    private float minScale, maxScale, initScale;

    /**
     * True only on API level 19 or higher.
     */
    @JavascriptInterface
    public boolean getIsSetConfigInHtml() {
        //must be called in JavaScript
        return Build.VERSION.SDK_INT >= 19;
    }

    @JavascriptInterface
    public float getMinScale() {
        //must be called in JavaScript
        return minScale;
    }

    public void setMinScale(float value) {
        minScale = value;
    }

    @JavascriptInterface
    public float getMaxScale() {
        //must be called in JavaScript
        return maxScale;
    }

    public void setMaxScale(float value) {
        maxScale = value;
    }

    @JavascriptInterface
    public float getInitScale() {
        //must be called in JavaScript
        return initScale;
    }

    public void setInitScale(float value) {
        initScale = value;
    }
}
