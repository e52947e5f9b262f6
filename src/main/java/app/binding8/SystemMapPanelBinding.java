package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout: the screens that include it hold it as a field
 * and pass their variables down through the setters.
 */
public abstract class SystemMapPanelBinding extends ViewDataBinding {
    public final com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar titleBar;
    public final android.widget.FrameLayout mapContainer;
    public final com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1 mapWebView;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.LinearLayout headerLayout;
    public final androidx.cardview.widget.CardView cardView;
    public final ImageView logoImage;
    public final androidx.viewpager2.widget.ViewPager2 bannerPager;
    public final com.google.android.material.tabs.TabLayout bannerIndicator;

    protected SystemMapPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar titleBar, android.widget.FrameLayout mapContainer,
        com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1 mapWebView, android.widget.LinearLayout contentLayout,
        android.widget.LinearLayout headerLayout, androidx.cardview.widget.CardView cardView, ImageView logoImage,
        androidx.viewpager2.widget.ViewPager2 bannerPager, com.google.android.material.tabs.TabLayout bannerIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.mapContainer = mapContainer;
        this.mapWebView = mapWebView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.cardView = cardView;
        this.logoImage = logoImage;
        this.bannerPager = bannerPager;
        this.bannerIndicator = bannerIndicator;
    }

}
