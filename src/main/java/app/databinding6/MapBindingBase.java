package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that MainMapBinding binds; MainMapBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class MapBindingBase extends ViewDataBinding {

    @NonNull
    public final RelativeLayout actionBar;

    @NonNull
    public final ViewPager2 alertBanner;

    @NonNull
    public final CardView alertContainer;

    @NonNull
    public final ImageView btnGetLocation;

    @NonNull
    public final RelativeLayout btnLocateMeLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageButton ivBack;

    @NonNull
    public final LinearLayout ivInfo;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final SystemMapWebView1 mapWebView;

    @NonNull
    public final TextView navBarTitle;

    @NonNull
    public final TabLayout tabDots;

    protected MapBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout actionBar
        , ViewPager2 alertBanner
        , CardView alertContainer
        , ImageView btnGetLocation
        , RelativeLayout btnLocateMeLayout
        , FrameLayout frameLayout
        , ImageButton ivBack
        , LinearLayout ivInfo
        , LinearLayout rootLayout
        , SystemMapWebView1 mapWebView
        , TextView navBarTitle
        , TabLayout tabDots) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.alertBanner = alertBanner;
        this.alertContainer = alertContainer;
        this.btnGetLocation = btnGetLocation;
        this.btnLocateMeLayout = btnLocateMeLayout;
        this.frameLayout = frameLayout;
        this.ivBack = ivBack;
        this.ivInfo = ivInfo;
        this.rootLayout = rootLayout;
        this.mapWebView = mapWebView;
        this.navBarTitle = navBarTitle;
        this.tabDots = tabDots;
    }

}
