/*
 * A ContextWrapper subclass built with a null base, plus a deprecated static lookup that reads
 * string resources through the MTRMobileApplication instance.
 */
package com.fenbetec.mtrmobile;

import android.content.Context;
import android.content.ContextWrapper;

public class BaseContextWrapper extends ContextWrapper {
    // 获取默认字符串
    @Deprecated
    public static String getStringFromApp(
            Context context, int resId) {
        return MTRMobileApplication.getInstance().getString(resId);
    }

    protected BaseContextWrapper() {
        super(null);
    }
}
