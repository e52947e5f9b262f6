/*
 * Handles the reply to a push subscription request. On failure it marks the session store ready
 * and push unregistered. On success it clears ready, marks push as registered, records the update
 * time, and then has the repository start location logging.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.session;

import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

import app.core.UserSessionStore;

import app.push.PushManager;

class MemberPushCallback implements PushManager.PushCallback<MCBasePushResponse> {
    /**
     * This is the repository whose updateLocationLogging runs after a successful subscription.
     */
    final MemberRepository repository;

    MemberPushCallback(MemberRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onError(String errorCode, LangResponse error) {
        UserSessionStore.getInstance().setReady(true);
        UserSessionStore.getInstance().setMtkPushRegistered(false);
    }

    @Override
    public void onSuccess(String responseCode, MCBasePushResponse response) {
        UserSessionStore.getInstance().setReady(false);
        UserSessionStore.getInstance().setMtkPushRegistered(true);
        UserSessionStore.getInstance().saveMtkPushUpdateTime();
        repository.updateLocationLogging();
    }
}
