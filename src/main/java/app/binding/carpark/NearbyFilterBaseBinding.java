/*
 * Declares the nearby filter screen's views as public fields: an action bar, a favourite tip with
 * its arrow, a horizontal row of filter buttons, an included location component and a list. The
 * constructor stores each view once. The arrow and the tip can each be reached under two names.
 */
package app.binding.carpark;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.station.LocationBase;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class NearbyFilterBaseBinding extends ViewDataBinding {
  public final MTRActionBar actionBar;

  public final ImageView favouriteArrowView;

  /** The same view, read under this name too. */

  public final ImageView favouriteArrowV;

  public final RoundWrapperView favouriteTipView;

  /** The same view, read under this name too. */

  public final RoundWrapperView favouriteTipV;

  public final LinearLayout filterBtnContainer;

  public final HorizontalScrollView horizontalScrollView;

  /**
   * Holds the binding of the included nearby-filter layout rather than a plain view; the subclass
   * invalidates it, runs its binding pass and sets its lifecycle owner.
   */
  public final LocationBase filterNearby;

  public final RecyclerView recyclerView;

  protected NearbyFilterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar, ImageView favouriteArrowView, RoundWrapperView favouriteTipView,
      LinearLayout filterBtnContainer, HorizontalScrollView horizontalScrollView,
      LocationBase filterNearby, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.favouriteArrowView = favouriteArrowView;
    // Each alias is assigned after its original, so both fields of a pair point to the same view.
    this.favouriteArrowV = this.favouriteArrowView;
    this.favouriteTipView = favouriteTipView;
    this.favouriteTipV = this.favouriteTipView;
    this.filterBtnContainer = filterBtnContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.filterNearby = filterNearby;
    this.recyclerView = recyclerView;
  }
}
