/*
 * Language-switch response type that adds only a TAG string to what BaseTcmResponseBean holds.
 */
package com.fenbetec.mtrqrcode.general.data.response;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;

public class TcmSwitchLanguageResponseBean extends BaseTcmResponseBean {
    public static final String TAG = "SwitchLanguageResponse";
}
