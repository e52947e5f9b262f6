package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.os.Bundle;

import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import push.FcmHelper;

public abstract class LSSJQRBaseLocationActivity extends BaseLocationActivity implements SJQRWrapper.SJQRWrapperInitializedCallback {
    /**
     * 8192 is FLAG_SECURE. Passing true blocks screenshots and screen recording of this window,
     * and false allows them again.
     */
    public void disableCaptureScreen(boolean z) {
        if (z) {
            getWindow().setFlags(8192, 8192);
        } else {
            getWindow().clearFlags(8192);
        }
    }

    protected void initializeSJQR() {
        SJQRWrapper.getInstance().initialize(this, LsSessionManager.getThirdPartyNo(), AppUtils.getDeviceId(this), FcmHelper.getPushToken(), this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Subclasses can return false from shouldInitializeSJQROnCreate and call initializeSJQR
        // themselves later.
        if (shouldInitializeSJQROnCreate()) {
            initializeSJQR();
        }
    }

    protected boolean shouldInitializeSJQROnCreate() {
        return true;
    }
}
