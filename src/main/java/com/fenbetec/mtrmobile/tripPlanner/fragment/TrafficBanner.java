package com.fenbetec.mtrmobile.tripPlanner.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.cp.mtrapi.object.CyraNia;

import app.transit.ui.TrafficMessageView;

/**
 * One traffic news banner of the trip planner route pages, drawn as the app's traffic message
 * view. The container's context must be the hosting activity.
 */
public class TrafficBanner {

    /** A tap on the banner, with the message it shows. */
    public interface BannerListener {
        void onBannerClick(View view, CyraNia.TrafficMessage message);
    }

    private final TrafficMessageView messageView;

    public TrafficBanner(ViewGroup container, CyraNia.TrafficMessage message, BannerListener listener) {
        messageView = new TrafficMessageView((FragmentActivity) container.getContext(), container, message,
                (view, data) -> {
                    if (listener != null) listener.onBannerClick(view, (CyraNia.TrafficMessage) data);
                });
    }

    public View getRootView() {
        return messageView.getRoot();
    }
}
