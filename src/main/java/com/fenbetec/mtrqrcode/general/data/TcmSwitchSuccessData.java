/*
 * Holds two time strings describing a payment channel switch: when the target channel takes
 * effect, and how long the current channel stays valid. They can be filled from either of two body
 * shapes of the pay-change response. Both fill paths apply the same fallback: an empty valid time
 * takes the effective time. A null response or body leaves the fields unchanged.
 */
package com.fenbetec.mtrqrcode.general.data;

import android.text.TextUtils;

import com.fenbetec.mtrqrcode.general.data.response.TcmPayChangeResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmChannelIsSwitchedBodyBean;

import java.io.Serializable;

public class TcmSwitchSuccessData implements Serializable {
    public static final String TAG = "TcmSwitchSuccessData";

    private String targetChannelEffectiveTime;
    private String usingChannelValidTime;

    public String getTargetChannelEffectiveTime() {
        return targetChannelEffectiveTime;
    }

    public String getUsingChannelValidTime() {
        return usingChannelValidTime;
    }

    public void setFromPayChange(TcmPayChangeResponseBean aResponseBean) {
        if (aResponseBean != null && aResponseBean.getBody() != null) {
            TcmPayChangeResponseBean.BodyBean temp = aResponseBean.getBody();
            usingChannelValidTime = temp.getUsingChannelValidTime();
            targetChannelEffectiveTime = temp.getTargetChannelEffectiveTime();
            // For example, if the body gives usingChannelValidTime "" and
            // targetChannelEffectiveTime "T", both fields end up as "T".
            if (TextUtils.isEmpty(usingChannelValidTime)) {
                usingChannelValidTime = targetChannelEffectiveTime;
            }
        }
    }

    public void setFromPayChangeSwitched(TcmPayChangeResponseBean aSwitchedResponseBean) {
        // This reads the switched-channel body instead of getBody, but otherwise follows the same
        // steps and fallback as setFromPayChange.
        if (aSwitchedResponseBean != null && aSwitchedResponseBean.getChannelIsSwitchedBodyBean() != null) {
            TcmChannelIsSwitchedBodyBean temp = aSwitchedResponseBean.getChannelIsSwitchedBodyBean();
            usingChannelValidTime = temp.getUsingChannelValidTime();
            targetChannelEffectiveTime = temp.getTargetChannelEffectiveTime();
            if (TextUtils.isEmpty(usingChannelValidTime)) {
                usingChannelValidTime = targetChannelEffectiveTime;
            }
        }
    }

    public void setTargetChannelEffectiveTime(String targetChannelEffectiveTime) {
        this.targetChannelEffectiveTime = targetChannelEffectiveTime;
    }

    public void setUsingChannelValidTime(String usingChannelValidTime) {
        this.usingChannelValidTime = usingChannelValidTime;
    }
}
