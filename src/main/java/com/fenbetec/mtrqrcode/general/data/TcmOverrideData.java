/*
 * Holds the name and effective time of the channel currently being bound, copied from either the
 * customer-info or the override-channel response. Both setters overwrite the two fields together
 * and leave them unchanged when their null check fails. The effective time has no setter of its
 * own, so it changes only through these two methods.
 */
package com.fenbetec.mtrqrcode.general.data;

import com.fenbetec.mtrqrcode.general.data.response.TcmCustomerInfoResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmOverrideChannelResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmBindingFundSourceBodyBean;

import java.io.Serializable;

public class TcmOverrideData implements Serializable {
    public static final String TAG = "TcmOverrideData";

    /**
     * 当前处于绑定的支付渠道名称
     */
    private String bindingChannelName;

    /**
     * 渠道生效时间
     */
    private String bindingChannelEffectiveTime;

    public String getBindingChannelEffectiveTime() {
        return bindingChannelEffectiveTime;
    }

    public String getBindingChannelName() {
        return bindingChannelName;
    }

    public void setBindingChannelName(String bindingChannelName) {
        this.bindingChannelName = bindingChannelName;
    }

    /**
     * Returns early when the bean or its customer-info body is null; otherwise both values are
     * read from the bean's binding fund source part.
     */
    public void setFromCustomerInfo(TcmCustomerInfoResponseBean bean) {
        if(bean == null || bean.getCustomerInfoBody() == null) {
            return ;
        }

        TcmBindingFundSourceBodyBean item = bean.getBindingFundSourceBean();
        bindingChannelName = item.getBindingChannelName();
        bindingChannelEffectiveTime = item.getBindingChannelEffectiveTime();
    }

    /**
     * Same copy from an override-channel response; returns early when its binding fund source part
     * is null.
     */
    public void setFromOverrideChannel(TcmOverrideChannelResponseBean bean) {
        if(bean == null || bean.getBindingFundSourceBean() == null) {
            return ;
        }

        TcmBindingFundSourceBodyBean item = bean.getBindingFundSourceBean();
        bindingChannelName = item.getBindingChannelName();
        bindingChannelEffectiveTime = item.getBindingChannelEffectiveTime();
    }
}
