/*
 * Relays base location-fragment callbacks to one map view fragment, clearing its auto-locate flag
 * on GPS handler messages and routing each successful fix by how the fragment was opened.
 */
package com.fenbetec.mtrmobile.tripPlanner.fragment;

import com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment.P2PJP_BaseLocationFragment;

class LocationProviderCallback extends P2PJP_BaseLocationFragment.LocationProviderCallback {
        LocationProviderCallback(P2PJP_MapViewFragment fragment) {
            // the base callback is an inner class of the location fragment
            fragment.super();
            this.fragment = fragment;
        }

        @Override
        public void onGPSHandlerHandleMsg(int msg) {
            super.onGPSHandlerHandleMsg(msg);
            // Cleared after the base handling, whatever the message value.
            fragment.autoLocate = false;
        }

        @Override
        public void onGetLocationSuccess() {
            // Fragments opened from a Google Maps intent handle the fix themselves; others pass it
            // to the view model.
            if (fragment.fromGoogleMapsIntent) {
                fragment.handleLocationResult();
            } else {
                fragment.viewModel.onLocationUpdated(true);
            }
        }

        final P2PJP_MapViewFragment fragment;
    }
