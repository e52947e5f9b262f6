package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapWebView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of system_map_section: the map header (back and line-info buttons), the alert banner
 * pager with its dots, and the system map web view with the location button over it. No bindable
 * variables.
 */
public abstract class SystemMapSectionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout mapSectionLayout;
    @NonNull
    public final RelativeLayout mapHeader;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView lineInfoButton;
    @NonNull
    public final FrameLayout alertMsgContainer;
    @NonNull
    public final ViewPager2 alertBannerPager;
    @NonNull
    public final TabLayout alertBannerIndicator;
    @NonNull
    public final FrameLayout mapContainer;
    @NonNull
    public final SystemMapWebView systemMapView;
    @NonNull
    public final ImageView locationButton;

    protected SystemMapSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout mapSectionLayout
        , RelativeLayout mapHeader
        , ImageView backButton
        , ImageView lineInfoButton
        , FrameLayout alertMsgContainer
        , ViewPager2 alertBannerPager
        , TabLayout alertBannerIndicator
        , FrameLayout mapContainer
        , SystemMapWebView systemMapView
        , ImageView locationButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapSectionLayout = mapSectionLayout;
        this.mapHeader = mapHeader;
        this.backButton = backButton;
        this.lineInfoButton = lineInfoButton;
        this.alertMsgContainer = alertMsgContainer;
        this.alertBannerPager = alertBannerPager;
        this.alertBannerIndicator = alertBannerIndicator;
        this.mapContainer = mapContainer;
        this.systemMapView = systemMapView;
        this.locationButton = locationButton;
    }
}
