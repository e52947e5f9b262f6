/*
 * Describes the pay bind request under the "user" parent path. Its body carries a channel id, a
 * config version and a pay auth code, and callers obtain the body through getBody and fill it with
 * the setters.
 */
package com.fenbetec.mtrqrcode.general.data.request;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmRequestBean;

public class PayBindRequestBean extends BaseTcmRequestBean {
    public static final String TAG = "PayBindRequestBean";
    public static final String PATH = "payBind";

    private BodyBean body;

    /**
     * Builds the body on first access, so it is never null when read; a body cleared with
     * setBody(null) is rebuilt empty on the next call.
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
        return "user";
    }

    public static class BodyBean {
        /**
         * All three fields stay null until their setters run; unlike the customer info body, none
         * has a default.
         */
        private String channelId;
        private String configVersion;
        private String payAuthCode;

        public String getChannelId() {
            return channelId;
        }

        public String getConfigVersion() {
            return configVersion;
        }

        public String getPayAuthCode() {
            return payAuthCode;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setConfigVersion(String configVersion) {
            this.configVersion = configVersion;
        }

        public void setPayAuthCode(String payAuthCode) {
            this.payAuthCode = payAuthCode;
        }
    }
}
