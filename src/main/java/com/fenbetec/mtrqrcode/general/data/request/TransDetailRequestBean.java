/*
 * Describes the transaction detail request under the "transaction" parent path. Its body carries
 * only a journey number and is obtained through getBody.
 */
package com.fenbetec.mtrqrcode.general.data.request;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmRequestBean;

public class TransDetailRequestBean extends BaseTcmRequestBean {
    public static final String TAG = "TransDetailRequestBean";
    public static final String PATH = "transDetail";

    private BodyBean body;

    /**
     * Builds the body lazily on first call, so callers can write getBody().setJourneyNo(...)
     * without a null check; after setBody(null) a fresh empty body is created.
     */
    public BodyBean getBody() {
        if (body == null) {
            body = new BodyBean();
        }
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    @Override
    public String getRequestName() {
        return TAG;
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getParentPath() {
        return "transaction";
    }

    public static class BodyBean {
        private String journeyNo;

        public String getJourneyNo() {
            return journeyNo;
        }

        public void setJourneyNo(String journeyNo) {
            this.journeyNo = journeyNo;
        }
    }
}
