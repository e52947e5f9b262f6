/*
 * Relays location results to an LSNextTrainFragment: failures show its location error view,
 * success hides it and refreshes the nearby station and any open search fragment, and GPS handler
 * messages switch off auto-locate.
 */
package com.fenbetec.mtrmobile.nextTrain;

import android.view.View;

import com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment.P2PJP_BaseLocationFragment;

/**
 * Implementation of {@link P2PJP_BaseLocationFragment.LocationProviderCallback}
 * that handles location-related results in the upcoming train screen.
 */
class LocationCallback extends P2PJP_BaseLocationFragment.LocationProviderCallback {

    private final LSNextTrainFragment fragment;

    LocationCallback(LSNextTrainFragment fragment) {
        // The parent callback is an inner class, so this qualified call binds the fragment as its
        // enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onGPSHandlerHandleMsg(int msg) {
        super.onGPSHandlerHandleMsg(msg);
        // Runs after the base handling, for every message code.
        fragment.autoLocate = false;
    }

    @Override
    public void onGetLocationFail(int code) {
        super.onGetLocationFail(code);
        fragment.binding.locationErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetLocationSuccess() {
        fragment.binding.locationErrorView.setVisibility(View.GONE);
        fragment.viewModel.setNearbyStation();
        // The search fragment may be absent and is only notified when present.
        if (fragment.searchFragment != null) {
            fragment.searchFragment.onGetLocationSuccess();
        }
    }
}
