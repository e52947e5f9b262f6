/*
 * Describes the pay unbind request under the "user" parent path. Its body carries only a channel
 * id and is obtained through getBody.
 */
package com.fenbetec.mtrqrcode.general.data.request;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmRequestBean;

public class PayUnbindRequestBean extends BaseTcmRequestBean {
    public static final String TAG = "PayUnbindRequestBean";
    public static final String PATH = "payUnbind";

    private BodyBean body;

    /**
     * Builds the body lazily on first call, so the result is never null; setBody(null) only makes
     * the next call create a new empty body.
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
        private String channelId;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }
    }
}
