/*
 * Abstract base location activity that initializes SJQRWrapper with the same arguments as
 * LSSJQRBaseFragment, using itself as both context and callback. onCreate calls initializeSJQR
 * after super.onCreate unless a subclass overrides shouldInitializeSJQROnCreate to return false.
 * Such a subclass must call initializeSJQR itself once it is ready.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.os.Bundle;
import android.view.WindowManager;

import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import push.FcmHelper;

public abstract class LSSJQRBaseLocationActivity extends BaseLocationActivity implements SJQRWrapper.SJQRWrapperInitializedCallback {
    /**
     * Passing true sets FLAG_SECURE, which blocks screenshots and screen recording of this window,
     * and false allows them again.
     */
    public void disableCaptureScreen(boolean disable) {
        if (disable) {
            // Passing FLAG_SECURE as both the value and the mask sets only that bit and leaves the
            // other window flags as they were.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    protected void initializeSJQR() {
        SJQRWrapper.getInstance().initialize(this, LsSessionManager.getThirdPartyNo(), AppUtils.getDeviceId(this), FcmHelper.getPushToken(), this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (shouldInitializeSJQROnCreate()) {
            initializeSJQR();
        }
    }

    /**
     * Default hook value; onCreate reads it once.
     */
    protected boolean shouldInitializeSJQROnCreate() {
        return true;
    }
}
