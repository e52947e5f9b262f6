/*
 * Describes the stations list request, which has no body and only supplies its request name, its
 * path and the "transaction" parent path to the base request type.
 */
package com.fenbetec.mtrqrcode.general.data.request;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmRequestBean;

public class StationsListRequestBean extends BaseTcmRequestBean {
    public static final String TAG = "StationsListRequestBean";
    public static final String PATH = "stationsList";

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
        return "transaction";
    }
}
