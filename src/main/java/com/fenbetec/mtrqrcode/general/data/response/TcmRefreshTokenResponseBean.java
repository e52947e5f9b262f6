package com.fenbetec.mtrqrcode.general.data.response;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;

/**
 * Reply to RefreshTokenRequestBean: the body carries the new access token.
 */
public class TcmRefreshTokenResponseBean extends BaseTcmResponseBean {
    public static final String TAG = "TcmRefreshTokenResponseBean";

    private BodyBean body;

    /**
     * Never returns null: an empty body is created on first access.
     */
    public BodyBean getBody() {
        if (body == null)
            body = new BodyBean();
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
        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }
    }
}
