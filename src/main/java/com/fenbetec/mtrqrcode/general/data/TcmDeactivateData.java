package com.fenbetec.mtrqrcode.general.data;

import com.fenbetec.mtrqrcode.general.data.response.TcmCustomerInfoResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmDeactivateResponseBean;

import java.io.Serializable;

/**
 * Holds the time a deactivation takes effect, taken from a customer-info or a deactivate response;
 * it travels in the deactivation notice's bundle.
 */
public class TcmDeactivateData implements Serializable {
    public static final String TAG = "TcmDeactivateData";

    private String effectiveTime;

    public String getEffectiveTime() {
        return effectiveTime;
    }

    /**
     * A null response or deactivate body leaves the time as it was.
     */
    public void setFromCustomerInfo(TcmCustomerInfoResponseBean aResponseBean) {
        if (aResponseBean != null && aResponseBean.getDeactivateBodyBean() != null) {
            effectiveTime = aResponseBean.getDeactivateBodyBean().getReactiveTime();
        }
    }

    /**
     * A null response leaves the time as it was.
     */
    public void setFromPayChange(TcmDeactivateResponseBean aResponseBean) {
        if (aResponseBean != null) {
            effectiveTime = aResponseBean.getBody().getEffectiveTime();
        }
    }
}
