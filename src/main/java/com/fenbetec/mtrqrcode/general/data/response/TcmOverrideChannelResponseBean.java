/*
 * Response bean for overriding a channel. It holds four success code strings, one failure code
 * string and three optional body parts. None of the getters creates a default object, so each one
 * returns null until its setter runs. Callers should read the code first and check each part for
 * null before use.
 */
package com.fenbetec.mtrqrcode.general.data.response;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmBindingFundSourceBodyBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmCustomerInfoBodyBean;

public class TcmOverrideChannelResponseBean extends BaseTcmResponseBean {
    public static final String TAG = "TcmOverrideChannelResponseBean";

    /**
     * The four success codes are plain strings, so match them against a response code with equals.
     */
    public static final String RESPONSE_SUCCESS_CUSTOMER_HAS_NOT_IN_USED_AND_COVERED_IN_USED = "203006";
    public static final String RESPONSE_SUCCESS_CUSTOMER_HAS_NOT_IN_USED_AND_COVERED_NOT_IN_USED = "203007";
    public static final String RESPONSE_SUCCESS_CUSTOMER_IN_USED_AND_COVERED_IN_USED = "203008";
    public static final String RESPONSE_SUCCESS_CUSTOMER_IN_USED_AND_COVERED_NOT_IN_USED = "203009";

    /**
     * Same string as TcmDeactivateResponseBean.RESPONSE_CUSTOMER_IN_JOURNEY, so a single equals
     * check matches the code from either response.
     */
    public static final String RESPONSE_FAILED_CUSTOMER_IN_JOURNEY = "403008";

    private TcmBindingFundSourceBodyBean bindingFundSourceBean;
    private TcmCustomerInfoBodyBean customerInfoBodyBean;
    private BoundBodyBean boundBodyBean;

    public TcmBindingFundSourceBodyBean getBindingFundSourceBean() {
        return bindingFundSourceBean;
    }

    /**
     * Returns null unless setBoundBodyBean stored a value.
     */
    public BoundBodyBean getBoundBodyBean() {
        return boundBodyBean;
    }

    public TcmCustomerInfoBodyBean getCustomerInfoBodyBean() {
        return customerInfoBodyBean;
    }

    public void setBindingFundSourceBean(TcmBindingFundSourceBodyBean bindingFundSourceBean) {
        this.bindingFundSourceBean = bindingFundSourceBean;
    }

    public void setBoundBodyBean(BoundBodyBean boundBodyBean) {
        this.boundBodyBean = boundBodyBean;
    }

    public void setCustomerInfoBodyBean(TcmCustomerInfoBodyBean customerInfoBodyBean) {
        this.customerInfoBodyBean = customerInfoBodyBean;
    }

    /**
     * Name and effective time start as empty strings, so their getters return "" rather than null
     * when never set. bindChannelStatus has no default and stays null. Passing null to a setter
     * replaces the default.
     */
    public static class BoundBodyBean {
        private String bindChannelStatus;
        private String bindingChannelName = "";
        private String bindingChannelEffectiveTime = "";

        public String getBindChannelStatus() {
            return bindChannelStatus;
        }

        public String getBindingChannelEffectiveTime() {
            return bindingChannelEffectiveTime;
        }

        public String getBindingChannelName() {
            return bindingChannelName;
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
}
