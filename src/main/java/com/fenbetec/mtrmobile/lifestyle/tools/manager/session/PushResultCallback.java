/*
 * Push-subscription callback that LsSessionManager passes after a successful member fetch. On
 * success it clears the first-login flag, marks push as registered, stamps the registration time
 * and starts location-service subscription through the stored manager. On error it sets the
 * first-login flag back and marks push as unregistered. onSuccess casts the generic result and
 * delegates to onPushSuccess.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.session;

import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

import app.push.PushManager;
import app.settings.UserSettingManager;

class PushResultCallback implements PushManager.PushCallback {
    final LsSessionManager manager;

    PushResultCallback(LsSessionManager manager) {
        this.manager = manager;
    }

    public void onPushSuccess(String clubMemId, MCBasePushResponse data) {
        UserSettingManager.getInstance().setFirstLoginFlag(false);
        UserSettingManager.getInstance().setMtkPushRegistered(true);
        UserSettingManager.getInstance().updateMtkPushTime();
        manager.initLocationService();
    }

    @Override
    public void onError(String clubMemId, LangResponse data) {
        UserSettingManager.getInstance().setFirstLoginFlag(true);
        UserSettingManager.getInstance().setMtkPushRegistered(false);
    }

    @Override
    public void onSuccess(String clubMemId, Object obj) {
        onPushSuccess(clubMemId, (MCBasePushResponse) obj);
    }
}
