/*
 * Describes the deactivate request, which has no body and only supplies its request name, its path
 * and the "user" parent path to the base request type.
 */
package com.fenbetec.mtrqrcode.general.data.request;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmRequestBean;

public class DeactivateRequestBean extends BaseTcmRequestBean {
    public static final String TAG = "DeactivateRequestBean";
    public static final String PATH = "deactive";

    @Override
    public String getRequestName() {
        return TAG;
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getParentPath() {
        return "user";
    }
}
