/*
 * Bundle of a language id, a channel user id and an Android Context handed to
 * IMtrBelvoRia.setContext; fields are public, so setters and direct writes are equivalent, and all
 * start null.
 */
package com.fenbetec.tcm.interfacesdk;

import android.content.Context;

public class TcmProviderContext {
    public String languageId;
    public String channelUserId;
    public Context context;

    public String getChannelUserId() {
        return channelUserId;
    }

    public Context getContext() {
        return context;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }
}
