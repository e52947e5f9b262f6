/*
 * Response bean for customer info that groups six optional body parts and a set of status code
 * strings. Only the customer info and fund source list getters build an empty object when the
 * field is unset. The other four getters return the stored field, which is null until its setter
 * runs, so callers must check those four before use. getResponseTag returns TAG.
 */
package com.fenbetec.mtrqrcode.general.data.response;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmBindingFundSourceBodyBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmConfigBodyBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmCustomerInfoBodyBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmFundSourceListBodyBean;

public class TcmCustomerInfoResponseBean extends BaseTcmResponseBean {
    public static final String TAG = "TcmCustomerInfoResponseBean";
    /**
     * Status codes are kept as strings, so compare them with equals rather than ==.
     */
    public static final String RESPONSE_SUCCESS_NO_SIGN_MTR_AGREEMENT = "203001";
    public static final String RESPONSE_SUCCESS_IN_USED_BUT_CHANNEL_ID_INCONSISTENT_WITH_LOCAL = "203002";
    public static final String RESPONSE_SUCCESS_IN_USED_CHANNEL_ID_CONSISTENT_WITH_LOCAL = "203003";
    public static final String RESPONSE_SUCCESS_HAS_NOT_IN_USED_AND_NOT_BOUND = "203010";
    public static final String RESPONSE_SUCCESS_HAS_NOT_IN_USED_BUT_HAS_BOUND = "203011";
    public static final String RESPONSE_SUCCESS_DEACTIVATED = "403004";

    private TcmFundSourceListBodyBean fundSourceListBodyBean;
    private TcmBindingFundSourceBodyBean bindingFundSourceBean;
    /**
     * The field name differs from its accessors, getCustomerInfoBody and setCustomerInfoBody;
     * callers reach it only through those two methods.
     */
    private TcmCustomerInfoBodyBean customerInfoResponseBean;
    private MtrSignBodyBean mtrSignBodyBean;
    private TcmConfigBodyBean configBodyBean;
    private DeactivateBodyBean deactivateBodyBean;

    /**
     * Returns null unless setBindingFundSourceBean stored a value; unlike getCustomerInfoBody
     * there is no lazy default.
     */
    public TcmBindingFundSourceBodyBean getBindingFundSourceBean() {
        return bindingFundSourceBean;
    }

    public TcmConfigBodyBean getConfigBodyBean() {
        return configBodyBean;
    }

    /**
     * Lazily builds an empty body, so reads do not fail when the response carried none; afterwards
     * an empty object and a missing one look the same.
     */
    public TcmCustomerInfoBodyBean getCustomerInfoBody() {
        if (customerInfoResponseBean == null)
            customerInfoResponseBean = new TcmCustomerInfoBodyBean();
        return customerInfoResponseBean;
    }

    public DeactivateBodyBean getDeactivateBodyBean() {
        return deactivateBodyBean;
    }

    /**
     * Same lazy default as getCustomerInfoBody: the first call on an unset field stores and
     * returns a new empty list body.
     */
    public TcmFundSourceListBodyBean getFundSourceListBodyBean() {
        if (fundSourceListBodyBean == null)
            fundSourceListBodyBean = new TcmFundSourceListBodyBean();
        return fundSourceListBodyBean;
    }

    public MtrSignBodyBean getMtrSignBodyBean() {
        return mtrSignBodyBean;
    }

    @Override
    public String getResponseTag() {
        return TAG;
    }

    public void setBindingFundSourceBean(TcmBindingFundSourceBodyBean bindingFundSourceBean) {
        this.bindingFundSourceBean = bindingFundSourceBean;
    }

    public void setConfigBodyBean(TcmConfigBodyBean configBodyBean) {
        this.configBodyBean = configBodyBean;
    }

    public void setCustomerInfoBody(TcmCustomerInfoBodyBean customerInfoResponseBean) {
        this.customerInfoResponseBean = customerInfoResponseBean;
    }

    public void setDeactivateBodyBean(DeactivateBodyBean deactivateBodyBean) {
        this.deactivateBodyBean = deactivateBodyBean;
    }

    public void setFundSourceListBodyBean(TcmFundSourceListBodyBean fundSourceListBodyBean) {
        this.fundSourceListBodyBean = fundSourceListBodyBean;
    }

    public void setMtrSignBodyBean(MtrSignBodyBean mtrSignBodyBean) {
        this.mtrSignBodyBean = mtrSignBodyBean;
    }

    /**
     * Nested part holding one string, mtrBindSiteUrl, reached through getMtrSignBodyBean, which
     * may return null.
     */
    public static class MtrSignBodyBean {
        private String mtrBindSiteUrl;

        public String getMtrBindSiteUrl() {
            return mtrBindSiteUrl;
        }

        public void setMtrBindSiteUrl(String mtrBindSiteUrl) {
            this.mtrBindSiteUrl = mtrBindSiteUrl;
        }
    }

    /**
     * Nested part holding reactiveTime as an unparsed string; no format is checked here.
     */
    public static class DeactivateBodyBean {
        private String reactiveTime;

        public String getReactiveTime() {
            return reactiveTime;
        }

        public void setReactiveTime(String reactiveTime) {
            this.reactiveTime = reactiveTime;
        }
    }
}
