/*
 * Holds the views of a map screen: an action bar, a header with a logo, a card view, a tab layout
 * with a ViewPager2, and a frame hosting a custom map web view. There are no bindable variables. A
 * subclass passes the nine views in once, and they stay fixed. This class does not connect the
 * tabs and the pager itself.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1;

public abstract class SystemMapBinding2 extends ViewDataBinding {
  @NonNull
  public final MTRActionBar actionBar;

  /**
   * This is the AndroidX ViewPager2, which takes its pages from a RecyclerView-style adapter.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Held by its own subclass type, so its extra methods are reachable without a cast.
   */
  @NonNull
  public final SystemMapWebView1 mapWebView;

  @NonNull
  public final TabLayout tabs;

  /**
   * Nine views in a fixed order. The base constructor receives the root and the local field count
   * first.
   */
  protected SystemMapBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar, ViewPager2 pager, CardView cardView, ImageView logoImage,
      RelativeLayout headerLayout, FrameLayout mapContainer, LinearLayout contentLayout,
      SystemMapWebView1 mapWebView, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.pager = pager;
    this.cardView = cardView;
    this.logoImage = logoImage;
    this.headerLayout = headerLayout;
    this.mapContainer = mapContainer;
    this.contentLayout = contentLayout;
    this.mapWebView = mapWebView;
    this.tabs = tabs;
  }
}
