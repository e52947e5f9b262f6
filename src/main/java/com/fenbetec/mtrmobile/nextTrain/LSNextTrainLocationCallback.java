/*
 * Passes location results to the next-train fragment: the first GPS handler message stops further
 * automatic locates, a failure shows the error view, and a success hides it, sets the nearby
 * station and notifies the search list.
 */
package com.fenbetec.mtrmobile.nextTrain;

import android.view.View;

import com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment.P2PJP_BaseLocationFragment;

class LSNextTrainLocationCallback extends P2PJP_BaseLocationFragment.LocationProviderCallback {

	final LSNextTrainFragment fragment;

	LSNextTrainLocationCallback(LSNextTrainFragment fragment) {
		// The base callback is an inner class of the base fragment, so it must be bound to this
		// fragment.
		fragment.super();
		this.fragment = fragment;
	}

	@Override
	public void onGPSHandlerHandleMsg(int msg) {
		super.onGPSHandlerHandleMsg(msg);
		fragment.shouldAutoLocate = false;
	}

	@Override
	public void onGetLocationFail(int state) {
		super.onGetLocationFail(state);
		fragment.binding.locationErrorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onGetLocationSuccess() {
		fragment.binding.locationErrorView.setVisibility(View.GONE);
		fragment.getStationViewModel().setNearbyStation();

		if (fragment.searchFragment != null)
			fragment.searchFragment.onLocationReady();
	}
}
