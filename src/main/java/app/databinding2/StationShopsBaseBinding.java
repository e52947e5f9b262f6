/*
 * Declares the bound views and bindable variables of the station shop list screen, and leaves
 * every setter abstract so a subclass supplies the change tracking and view updates. The
 * constructor only stores the view references it is handed, and the variable fields stay null
 * until a setter fills them.
 */
package app.databinding2;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import lifestyle.adapters.ShopListAdapter;
import app.common.WelraRiaViewModel;

public abstract class StationShopsBaseBinding extends ViewDataBinding {
  /**
   * View references are final and public so callers can reach the views directly.
   */
  public final LSAppBar appBar;

  public final HorizontalScrollView filterScroll;

  public final LinearLayout filterContainer;

  public final View scrim;

  public final RecyclerView categoryList;

  public final TextView resultCount;

  public final RecyclerView shopList;

  /**
   * The bindable variables are protected so the implementing subclass can read them when it
   * rebinds, and they hold null until set.
   */
  protected ObservableBoolean filterEnabled;

  protected ShopListAdapter itemsHandler;

  protected ShopListAdapter shopsHandler;

  protected View.OnClickListener filterRemoveListener;

  protected WelraRiaViewModel viewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable sources the subclass will register.
   */
  protected StationShopsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, HorizontalScrollView filterScroll, LinearLayout filterContainer, View scrim,
      RecyclerView categoryList, TextView resultCount, RecyclerView shopList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.filterScroll = filterScroll;
    this.filterContainer = filterContainer;
    this.scrim = scrim;
    this.categoryList = categoryList;
    this.resultCount = resultCount;
    this.shopList = shopList;
  }

  public abstract void setFilterEnabled(ObservableBoolean filterEnabled);

  public abstract void setItemsHandler(ShopListAdapter itemsHandler);

  public abstract void setShopsHandler(ShopListAdapter shopsHandler);

  public abstract void setFilterRemoveListener(View.OnClickListener filterRemoveListener);

  public abstract void setViewModel(WelraRiaViewModel viewModel);
}
