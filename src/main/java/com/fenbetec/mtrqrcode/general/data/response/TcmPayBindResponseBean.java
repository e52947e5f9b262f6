/*
 * Response bean for binding a payment channel. It holds three success code strings, two failure
 * code strings and three optional parts. None of the getters builds a default, so each returns
 * null until its setter runs. The detail body keeps the channel, override and in-use fields as
 * strings. BindOverrideFundSourceBean starts its one name field as an empty string.
 */
package com.fenbetec.mtrqrcode.general.data.response;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmCustomerInfoBodyBean;

public class TcmPayBindResponseBean extends BaseTcmResponseBean {
    public static final String TAG = "TcmPayBindResponseBean";

    /**
     * The first two codes hold the same strings as TcmPayChangeResponseBean's
     * RESPONSE_SUCCESS_NO_IN_USED_BEFORE_SWITCHING and
     * RESPONSE_SUCCESS_HAS_IN_USED_BEFORE_SWITCHING, so an equals check matches either response.
     */
    public static final String RESPONSE_SUCCESS_HAS_NOT_IN_USED_BEFORE = "203004";
    public static final String RESPONSE_SUCCESS_HAS_IN_USED_BEFORE = "203005";
    public static final String RESPONSE_SUCCESS_REFRESH_TOKEN_SUCCESS = "203012";

    /**
     * Failure codes, kept as strings like the success ones; compare them with equals.
     */
    public static final String RESPONSE_FAILED_UID_IS_OCCUPIED_AND_IN_JOURNEY_OR_OVERDUE = "403011";
    public static final String RESPONSE_FAILED_UID_IS_OCCUPIED_BUT_NOT_IN_JOURNEY_OR_OVERDUE = "403012";

    private BodyBean body;
    private BindOverrideFundSourceBean bindOverrideFundSourceBean;
    private TcmCustomerInfoBodyBean customerInfoBodyBean;

    public BindOverrideFundSourceBean getBindOverrideFundSourceBean() {
        return bindOverrideFundSourceBean;
    }

    /**
     * Returns null unless setBody stored a value; unlike some sibling response beans there is no
     * lazy default.
     */
    public BodyBean getBody() {
        return body;
    }

    public TcmCustomerInfoBodyBean getCustomerInfoBodyBean() {
        return customerInfoBodyBean;
    }

    public void setBindOverrideFundSourceBean(BindOverrideFundSourceBean bindOverrideFundSourceBean) {
        this.bindOverrideFundSourceBean = bindOverrideFundSourceBean;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setCustomerInfoBodyBean(TcmCustomerInfoBodyBean customerInfoBodyBean) {
        this.customerInfoBodyBean = customerInfoBodyBean;
    }

    /**
     * overrideChannelName starts as "", so the getter returns an empty string rather than null
     * when the field was never set. A setter call with null replaces that default.
     */
    public static class BindOverrideFundSourceBean {
        private String overrideChannelName = "";

        public String getOverrideChannelName() {
            return overrideChannelName;
        }

        public void setOverrideChannelName(String overrideChannelName) {
            this.overrideChannelName = overrideChannelName;
        }
    }

    /**
     * All eight fields are strings without defaults, so each getter returns null until set.
     * overrideChannelName also appears in BindOverrideFundSourceBean, where it defaults to ""
     * instead. A caller reading the name from both places can therefore see null in one and "" in
     * the other.
     */
    public static class BodyBean {
        private String bindChannelStatus;
        private String overrideChannelName;
        private String overrideChannelId;
        private String overrideMtrMemberId;
        private String usingChannelName;
        /**
         * The valid time is an unparsed string; this bean does no date conversion or range check.
         */
        private String usingChannelValidTime;
        private String channelId;
        private String channelUserId;

        public String getBindChannelStatus() {
            return bindChannelStatus;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelUserId() {
            return channelUserId;
        }

        public String getOverrideChannelId() {
            return overrideChannelId;
        }

        public String getOverrideChannelName() {
            return overrideChannelName;
        }

        public String getOverrideMtrMemberId() {
            return overrideMtrMemberId;
        }

        public String getUsingChannelName() {
            return usingChannelName;
        }

        public String getUsingChannelValidTime() {
            return usingChannelValidTime;
        }

        public void setBindChannelStatus(String bindChannelStatus) {
            this.bindChannelStatus = bindChannelStatus;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setChannelUserId(String channelUserId) {
            this.channelUserId = channelUserId;
        }

        public void setOverrideChannelId(String overrideChannelId) {
            this.overrideChannelId = overrideChannelId;
        }

        public void setOverrideChannelName(String overrideChannelName) {
            this.overrideChannelName = overrideChannelName;
        }

        public void setOverrideMtrMemberId(String overrideMtrMemberId) {
            this.overrideMtrMemberId = overrideMtrMemberId;
        }

        public void setUsingChannelName(String usingChannelName) {
            this.usingChannelName = usingChannelName;
        }

        public void setUsingChannelValidTime(String usingChannelValidTime) {
            this.usingChannelValidTime = usingChannelValidTime;
        }
    }
}
