/*
 * Mutable holder for a channel user id, an Android Context and a language id. Nothing is
 * validated, and the Context is kept as given for as long as this object is reachable.
 */
package com.valdenix.utspmtrsdk.entity;

import android.content.Context;

public class SdkContext {
    private String channelUserId;
    private Context context;
    private String languageId;

    public String getChannelUserId() {
        return this.channelUserId;
    }

    public Context getContext() {
        return this.context;
    }

    public String getLanguageId() {
        return this.languageId;
    }

    public void setChannelUserId(String userId) {
        this.channelUserId = userId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }
}
