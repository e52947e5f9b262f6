/*
 * Response bean for signing a contract, with one body holding two URL strings, authSiteUrl and
 * downloadUrl. getBody has no lazy default and returns null until setBody is called.
 */
package com.fenbetec.mtrqrcode.general.data.response;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;

public class TcmSignContractResponseBean extends BaseTcmResponseBean {
    public static final String TAG = "TcmSignContractResponseBean";

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Both URLs are stored as plain strings with no format check; either may be null if the
     * response did not set it.
     */
    public static class BodyBean {
        private String authSiteUrl;
        private String downloadUrl;

        public String getAuthSiteUrl() {
            return authSiteUrl;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setAuthSiteUrl(String authSiteUrl) {
            this.authSiteUrl = authSiteUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
