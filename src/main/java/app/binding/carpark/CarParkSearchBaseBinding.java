/*
 * Declares the car park search screen's views as public fields, plus three boolean flags for
 * filter active, shop selected and shadow visible. The setters are abstract, for a subclass to
 * implement, and the getters read the stored flags. The constructor fills every view field once;
 * after that, callers change only the flags, through the setters.
 */
package app.binding.carpark;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public abstract class CarParkSearchBaseBinding extends ViewDataBinding {
  public final MTRActionBar actionBar;

  public final ShadowLayout shadowLayout;

  public final TextView titleView;

  public final LinearLayout filterContainer;

  /** The same view, read under this name too. */

  public final LinearLayout filterBtnContainer;

  public final HorizontalScrollView horizontalScrollView;

  public final RecyclerView recyclerView;

  public final TextView tipView;

  public final TextView emptyView;

  protected boolean isFilterActive;

  protected boolean isShopSelected;

  protected boolean isShadowVisible;

  protected CarParkSearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar, ShadowLayout shadowLayout, TextView titleView,
      LinearLayout filterContainer, HorizontalScrollView horizontalScrollView,
      RecyclerView recyclerView, TextView tipView, TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.shadowLayout = shadowLayout;
    this.titleView = titleView;
    this.filterContainer = filterContainer;
    // Assigned after filterContainer, so both names reach the same LinearLayout.
    this.filterBtnContainer = this.filterContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.recyclerView = recyclerView;
    this.tipView = tipView;
    this.emptyView = emptyView;
  }

  public abstract void setFilterActive(boolean isFilterActive);

  public abstract void setShopSelected(boolean isShopSelected);

  public abstract void setShadowVisible(boolean isShadowVisible);

  /**
   * Returns the value last stored in the field, or false before any setter has run.
   */
  public boolean getFilterActive() {
    return isFilterActive;
  }

  public boolean getShopSelected() {
    return isShopSelected;
  }

  public boolean getShadowVisible() {
    return isShadowVisible;
  }
}
