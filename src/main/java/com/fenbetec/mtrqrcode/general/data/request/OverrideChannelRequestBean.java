/*
 * Describes the override channel request under the "user" parent path, with a body that carries an
 * override channel id and an override member id. Unlike the lazily built bodies of the sibling
 * requests, this body must be attached with setBody before it can be read.
 */
package com.fenbetec.mtrqrcode.general.data.request;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmRequestBean;

public class OverrideChannelRequestBean extends BaseTcmRequestBean {
    public static final String TAG = "OverrideChannelRequestBean";
    public static final String PATH = "overrideChannel";

    private BodyBean body;

    /**
     * Returns null until setBody is called, so a caller must create a BodyBean, set it and then
     * fill it; calling a setter on the result directly throws a NullPointerException.
     */
    public BodyBean getBody() {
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
        return "user";
    }


    public static class BodyBean {
        /**
         * Both ids stay null until their setters run; neither has a default.
         */
        private String overrideChannelId;
        private String overrideMtrMemberId;

        public String getOverrideChannelId() {
            return overrideChannelId;
        }

        public String getOverrideMtrMemberId() {
            return overrideMtrMemberId;
        }

        public void setOverrideChannelId(String overrideChannelId) {
            this.overrideChannelId = overrideChannelId;
        }

        public void setOverrideMtrMemberId(String overrideMtrMemberId) {
            this.overrideMtrMemberId = overrideMtrMemberId;
        }
    }
}
