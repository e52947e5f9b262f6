/*
 * Tap-supplement response whose body carries one text field, plus a named result-code string
 * beside the TAG.
 */
package com.fenbetec.mtrqrcode.general.data.response;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;

public class TcmTapSupplementResponseBean extends BaseTcmResponseBean {
    public static final String RESPONSE_FAILED_DUPLICATE_TAP_SUPPLEMENT = "601308";
    public static final String TAG = "TcmTapSupplementResponseBean";
    private BodyBean body;

    /**
     * Creates an empty BodyBean on the first read if none was set, so this getter does not return
     * null and getBody().getOverChargeRemind() can be chained without a check.
     */
    public BodyBean getBody() {
        if (this.body == null) {
            this.body = new BodyBean();
        }
        return this.body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private String overChargeRemind = "";

        public String getOverChargeRemind() {
            return this.overChargeRemind;
        }

        public void setOverChargeRemind(String overchargeRemind) {
            this.overChargeRemind = overchargeRemind;
        }
    }
}
