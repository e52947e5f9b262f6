/*
 * Holder of three text fields about a bound funding channel: its status, name and effective time.
 */
package com.fenbetec.mtrqrcode.general.data.response.bodybean;

public class TcmBindingFundSourceBodyBean {
    /**
     * All three fields start as empty strings, so the getters return an empty string rather than
     * null until set; passing null to a setter makes that getter return null.
     */
    private String bindChannelStatus = "";
    private String bindingChannelEffectiveTime = "";
    private String bindingChannelName = "";

    public String getBindChannelStatus() {
        return this.bindChannelStatus;
    }

    public String getBindingChannelEffectiveTime() {
        return this.bindingChannelEffectiveTime;
    }

    public String getBindingChannelName() {
        return this.bindingChannelName;
    }

    public void setBindChannelStatus(String bindChannelStatus) {
        this.bindChannelStatus = bindChannelStatus;
    }

    public void setBindingChannelEffectiveTime(String bindingChannelEffectiveTime) {
        this.bindingChannelEffectiveTime = bindingChannelEffectiveTime;
    }

    public void setBindingChannelName(String bindingChannelName) {
        this.bindingChannelName = bindingChannelName;
    }
}
