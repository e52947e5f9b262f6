/*
 * Abstract base fragment that initializes SJQRWrapper once its view exists and passes itself as
 * the SJQRWrapperInitializedCallback, so each subclass must provide that callback's methods.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import push.FcmHelper;

public abstract class LSSJQRBaseFragment extends LifeStyleBaseFragment implements SJQRWrapper.SJQRWrapperInitializedCallback {
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty extras, so ViewModel factories get no creation extras from this fragment.
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs on every onViewCreated, so each recreation of the view initializes the wrapper
        // again, with the host activity, LsSessionManager.getThirdPartyNo(), the device id and the
        // push token.
        SJQRWrapper.getInstance().initialize(getActivity(), LsSessionManager.getThirdPartyNo(), AppUtils.getDeviceId(getActivity()), FcmHelper.getPushToken(), this);
    }
}
