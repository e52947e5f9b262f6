/*
 * Describes the pay change request under the "user" parent path, with a body that carries a
 * channel id and a config version. Callers obtain the body through getBody and fill it with the
 * setters.
 */
package com.fenbetec.mtrqrcode.general.data.request;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmRequestBean;

public class PayChangeRequestBean extends BaseTcmRequestBean {
    public static final String TAG = "PayChangeRequestBean";
    public static final String PATH = "payChange";

    private BodyBean body;

    /**
     * Creates the body on first access, so chained setter calls never meet null; after
     * setBody(null) the next call returns a new empty body.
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
         * Both fields stay null until set, with no defaults.
         */
        private String channelId;
        private String configVersion;

        public String getChannelId() {
            return channelId;
        }

        public String getConfigVersion() {
            return configVersion;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setConfigVersion(String configVersion) {
            this.configVersion = configVersion;
        }
    }
}
