/*
 * Activities extending this class start the shared SJQRWrapper singleton when they are created.
 * They pass the session's third-party number, the device id, the push token, and the activity
 * itself as the initialization callback, so each subclass must implement
 * SJQRWrapperInitializedCallback.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.os.Bundle;

import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import push.FcmHelper;

public abstract class LSSJQRBaseActivity extends baseActivity implements SJQRWrapper.SJQRWrapperInitializedCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the activity has finished its base setup before it is
        // handed over as both the context and the callback.
        SJQRWrapper.getInstance().initialize(this,
                LsSessionManager.getThirdPartyNo(),
                AppUtils.getDeviceId(this),
                FcmHelper.getPushToken(),
                this);
    }

}
