/*
 * Describes the customer info request under the "user" parent path. Its body holds a channel id
 * and a config version, and callers fill that body through getBody.
 */
package com.fenbetec.mtrqrcode.general.data.request;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmRequestBean;

public class CustomerInfoRequestBean extends BaseTcmRequestBean {
    public static final String TAG = "CustomerInfoRequestBean";
    public static final String PATH = "customerInfo";

    private BodyBean body;

    /**
     * Creates the body on first use, so callers can chain setters without a null check; after
     * setBody(null) the next call builds a fresh body with default values.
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
         * Both fields have defaults, so the getters return an empty string and "0" rather than
         * null when no setter has run.
         */
        private String channelId = "";
        private String configVersion = "0";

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
