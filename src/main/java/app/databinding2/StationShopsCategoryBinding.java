/*
 * Declares the views and bindable variables of a category shop list screen, backed by paged
 * adapters and a shop list view model, with abstract setters for a subclass to implement. It holds
 * an app bar, filter chip strip, scrim and two lists but no result count view, and the constructor
 * just stores the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import lifestyle.adapters.PagedShopAdapter;
import app.common.ShopListViewModel;

public abstract class StationShopsCategoryBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final HorizontalScrollView filterScroll;

  public final LinearLayout filterContainer;

  public final View scrim;

  public final RecyclerView categoryList;

  public final RecyclerView shopList;

  /**
   * Variables are protected so the implementing subclass can read them during rebinding, and they
   * stay null until their setters run.
   */
  protected ObservableBoolean filterEnabled;

  protected PagedShopAdapter itemsHandler;

  protected PagedShopAdapter shopsHandler;

  protected View.OnClickListener filterRemoveListener;

  protected ShopListViewModel viewModel;

  /**
   * _localFieldCount is the number of observable sources the subclass registers, passed straight
   * to ViewDataBinding.
   */
  protected StationShopsCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, HorizontalScrollView filterScroll, LinearLayout filterContainer, View scrim,
      RecyclerView categoryList, RecyclerView shopList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.filterScroll = filterScroll;
    this.filterContainer = filterContainer;
    this.scrim = scrim;
    this.categoryList = categoryList;
    this.shopList = shopList;
  }

  public abstract void setFilterEnabled(ObservableBoolean filterEnabled);

  public abstract void setItemsHandler(PagedShopAdapter itemsHandler);

  public abstract void setShopsHandler(PagedShopAdapter shopsHandler);

  public abstract void setFilterRemoveListener(View.OnClickListener filterRemoveListener);

  public abstract void setViewModel(ShopListViewModel viewModel);
}
