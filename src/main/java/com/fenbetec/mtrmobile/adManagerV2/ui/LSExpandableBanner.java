/*
 * Hosts two ad views in one slot and lets the user switch between a small one and a large one.
 * showAds installs both ads and shows only the smaller one, with a tappable cover over it. Tapping
 * the cover expands: the large ad and the close button appear and the cover goes away. The close
 * button collapses back. onSizeChanged keeps the first height seen in each state, and later
 * expands and collapses force the parent view to that height.
 */
package com.fenbetec.mtrmobile.adManagerV2.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LSExpandableBanner extends FrameLayout {

    private ViewGroup adWrapper;
    private ImageButton closeButton;
    private View adCover;
    /**
     * Heights recorded by onSizeChanged. A value of 0 means that state has not been measured yet,
     * and expand or collapse then leaves the parent's height as it was.
     */
    private int expandedHeight;
    private int collapsedHeight;
    private boolean expanding;

    public LSExpandableBanner(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflated without a parent and then added as this frame's only child.
        View mainView = View.inflate(getContext(), R.layout.view_ls_expandable_banner, null);
        adWrapper = mainView.findViewById(R.id.ad_wrapper);
        closeButton = mainView.findViewById(R.id.close_btn);
        adCover = mainView.findViewById(R.id.ad_cover);
        addView(mainView);
    }

    private void expandBanner(AdManagerAdView smallerAdView, AdManagerAdView largerAdView, View v) {
        // Both handlers check the shared flag first, so a repeated tap in the same state only
        // records the click.
        if (isExpanding()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        smallerAdView.setVisibility(GONE);
        largerAdView.setVisibility(VISIBLE);
        closeButton.setVisibility(VISIBLE);
        adCover.setVisibility(GONE);
        setExpanding(true);
        // The parent's layout params are changed, not this view's, so the surrounding slot takes
        // the larger height. The banner must be attached to a parent View before a tap reaches
        // here.
        ViewGroup.LayoutParams params = ((View) getParent()).getLayoutParams();
        if (expandedHeight > 0) {
            params.height = expandedHeight;
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            ((View) getParent()).setLayoutParams(params);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void collapseBanner(AdManagerAdView smallerAdView, AdManagerAdView largerAdView, View v) {
        if (!isExpanding()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        smallerAdView.setVisibility(VISIBLE);
        largerAdView.setVisibility(GONE);
        closeButton.setVisibility(GONE);
        adCover.setVisibility(VISIBLE);
        setExpanding(false);
        ViewGroup.LayoutParams params = ((View) getParent()).getLayoutParams();
        if (collapsedHeight > 0) {
            params.height = collapsedHeight;
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
        }
        ((View) getParent()).setLayoutParams(params);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setExpanding(boolean b) {
        expanding = b;
    }

    public void showAds(AdManagerAdView smallerAdView, AdManagerAdView largerAdView) {
        // Clearing first lets showAds be called again with new ads without stacking the old ones.
        // Both ads share one params object and start in the collapsed state.
        adWrapper.removeAllViews();

        RelativeLayout.LayoutParams childLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        childLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        smallerAdView.setVisibility(VISIBLE);
        largerAdView.setVisibility(GONE);
        adWrapper.addView(smallerAdView, childLayoutParams);
        adWrapper.addView(largerAdView, childLayoutParams);
        closeButton.setVisibility(GONE);
        adCover.setVisibility(VISIBLE);
        setExpanding(false);
        // The listeners capture this pair of ad views, so a later showAds call replaces them with
        // listeners for the new pair.
        adCover.setOnClickListener(v -> expandBanner(smallerAdView, largerAdView, v));
        closeButton.setOnClickListener(v -> collapseBanner(smallerAdView, largerAdView, v));
    }

    public boolean isExpanding() {
        return expanding;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posting defers the cover's resize until after the current layout pass, so the cover ends
        // up matching this banner's new w by h.
        adCover.post(new Runnable() {
            @Override
            public void run() {
                adCover.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
            }
        });
        // Only the first size seen in each state is kept. Example: a first layout at 100 px while
        // collapsed sets collapsedHeight to 100. A change to 250 px while expanded then sets
        // expandedHeight to 250. From then on, expand forces the parent to 250 and collapse forces
        // it to 100.
        if (collapsedHeight == 0 && !isExpanding()) {
            collapsedHeight = h;
        } else if (expandedHeight == 0 && isExpanding()) {
            expandedHeight = h;
        }
    }
}
