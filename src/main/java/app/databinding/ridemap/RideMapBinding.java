/*
 * Holds typed references to the views of the ride map screen so callers can reach them without
 * lookups. The subclass resolves most views and passes them in. The constructor itself wraps three
 * included layouts in binding objects and fetches two more views by id from the root. Every field
 * is final and set once in the constructor, after the required super call.
 */
package app.databinding.ridemap;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.binding8.ActionBarBinding2;
import app.binding8.HomeBannerBinding;
import app.binding8.RouteOptionBinding;

public abstract class RideMapBinding extends ViewDataBinding {
    /** The included top bar, journey panel and upper panel of the ride tab (by their include ids). */
    public final RideTopBarBinding v3FragmentRideTop;
    public final RideLiveContentBinding v3FragmentRideLiveContent;
    public final RideSettingTopBinding settingTop;
    public final android.view.View bottomContentView;
    public final android.view.View mainContainer;
    @NonNull
    public final android.widget.LinearLayout menuLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1 mapWebViewLR;
    @NonNull
    public final com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1 mapWebViewMTR;
    @NonNull
    public final HomeBannerBinding hrLrLayout;
    @NonNull
    public final com.lihang.ShadowLayout slideContainer;
    @NonNull
    public final android.widget.FrameLayout stationInfo;
    @NonNull
    public final RouteOptionBinding liveContent;
    @NonNull
    public final ActionBarBinding2 menuTop;
  /**
   * The subclass passes 3 as the local field count, one per included binding it observes, plus
   * views cast from its mapBindings array.
   */
  protected RideMapBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout menuLayout, androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1 mapWebViewLR
      , com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1 mapWebViewMTR
      , HomeBannerBinding hrLrLayout, com.lihang.ShadowLayout slideContainer
      , android.widget.FrameLayout stationInfo, RouteOptionBinding liveContent
      , ActionBarBinding2 menuTop) {
    super(_bindingComponent, _root, _localFieldCount);
        // Each wrapper receives the same binding component and the view found under its include
        // id; none of these lookups depends on another, so their order does not matter.
        this.v3FragmentRideTop = new RideTopBarBinding(_bindingComponent, _root.findViewById(com.fenbetec.mtrmobile.R.id.v3_fragment_ride_top));
        this.v3FragmentRideLiveContent = new RideLiveContentBinding(_bindingComponent, _root.findViewById(com.fenbetec.mtrmobile.R.id.v3_fragment_ride_live_content));
        this.settingTop = new RideSettingTopBinding(_bindingComponent, _root.findViewById(com.fenbetec.mtrmobile.R.id.setting_top));
        this.bottomContentView = _root.findViewById(com.fenbetec.mtrmobile.R.id.bottom_content_view);
        this.mainContainer = _root.findViewById(com.fenbetec.mtrmobile.R.id.mainContainer);
    this.menuLayout = menuLayout;
    this.rootLayout = rootLayout;
    this.mapWebViewLR = mapWebViewLR;
    this.mapWebViewMTR = mapWebViewMTR;
    this.hrLrLayout = hrLrLayout;
    this.slideContainer = slideContainer;
    this.stationInfo = stationInfo;
    this.liveContent = liveContent;
    this.menuTop = menuTop;
  }
}
