/*
 * Response bean for deactivation with one body carrying effectiveTime as a string. getBody creates
 * an empty body on first access. RESPONSE_CUSTOMER_IN_JOURNEY holds the same string as
 * TcmOverrideChannelResponseBean.RESPONSE_FAILED_CUSTOMER_IN_JOURNEY.
 */
package com.fenbetec.mtrqrcode.general.data.response;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;

public class TcmDeactivateResponseBean extends BaseTcmResponseBean {
    public static final String TAG = "TcmDeactivateResponseBean";
    public static final String RESPONSE_CUSTOMER_IN_JOURNEY = "403008";

    private BodyBean body;

    public BodyBean getBody() {
        if (body == null)
            body = new BodyBean();
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private String effectiveTime;

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }
    }
}
