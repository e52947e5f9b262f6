package com.fenbetec.mtrqrcode.general.data.response;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;

/**
 * Reply to PayUnbindRequestBean: the body carries the unbound channel's new sign status.
 */
public class TcmPayUnbindResponseBean extends BaseTcmResponseBean {
    public static final String TAG = "TcmPayUnbindResponseBean";

    private BodyBean body;

    /**
     * May be null when the reply has no body.
     */
    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    @Override
    public String getResponseTag() {
        return TAG;
    }

    public static class BodyBean {
        private String unbindChannelStatus;

        public String getUnbindChannelStatus() {
            return unbindChannelStatus;
        }

        public void setUnbindChannelStatus(String unbindChannelStatus) {
            this.unbindChannelStatus = unbindChannelStatus;
        }
    }
}
