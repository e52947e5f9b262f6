package com.fenbetec.mtrmobile.tripPlanner.fragment;

import android.view.View;

import com.cp.mtrapi.object.CyraNia;

/**
 * Traffic news banners of the trip planner route pages.
 */
public class TrafficBannerHelper {

    /** A tap on one banner, with the message it shows. */
    public interface Listener {
        void onMessageClick(View view, CyraNia.TrafficMessage message);
    }
}
