package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapWebView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that SystemMapBinding4 binds; SystemMapBinding4 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class SystemMapBindingBase extends ViewDataBinding {

    @NonNull
    public final FrameLayout actionBar;

    @NonNull
    public final ViewPager2 alertBanner;

    @NonNull
    public final FrameLayout alertContainer;

    @NonNull
    public final ImageButton btnGetLocation;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final SystemMapWebView mapWebViewLR;

    @NonNull
    public final TabLayout tabDots;

    @NonNull
    public final TextView tvTitle;

    protected SystemMapBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout actionBar
        , ViewPager2 alertBanner
        , FrameLayout alertContainer
        , ImageButton btnGetLocation
        , FrameLayout contentFrame
        , ImageView ivBack
        , ImageView ivInfo
        , LinearLayout rootLayout
        , SystemMapWebView mapWebViewLR
        , TabLayout tabDots
        , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.alertBanner = alertBanner;
        this.alertContainer = alertContainer;
        this.btnGetLocation = btnGetLocation;
        this.contentFrame = contentFrame;
        this.ivBack = ivBack;
        this.ivInfo = ivInfo;
        this.rootLayout = rootLayout;
        this.mapWebViewLR = mapWebViewLR;
        this.tabDots = tabDots;
        this.tvTitle = tvTitle;
    }

}
