/*
 * Holds typed references to the views of a search-results screen so callers reach them directly,
 * and declares three bindable variables: a mall menu adapter, a home view model and a mall detail
 * view model. A subclass passes the view instances to the constructor, which forwards the binding
 * component, root view and observed-field count to ViewDataBinding and then stores each view in
 * its final field. The subclass also implements the three setters.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSMembershipTopBar;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSSingleCardViewNestedScrollView;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.MallMenuAdapter;

import app.databinding6.ModelContainerBinding;
import app.home.HomeViewModel;
import app.mall.MallDetailViewModel;

public abstract class SearchResultsBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final ImageView noResultIcon;

  @NonNull
  public final LinearLayout searchBarWrapper;

  @NonNull
  public final LSMembershipTopBar topBar;

  /**
   * searchResultTitle and tipsView are nested ModelContainerBinding objects rather than views, so
   * their own child views are reached through those bindings.
   */
  @NonNull
  public final ModelContainerBinding searchResultTitle;

  @NonNull
  public final ModelContainerBinding tipsView;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final LSSingleCardViewNestedScrollView scrollView;

  /**
   * No code here assigns these three fields, so they stay null unless a subclass setter stores a
   * value in them.
   */
  protected HomeViewModel mallViewModel;

  protected MallDetailViewModel shopViewModel;

  protected MallMenuAdapter mallAdapter;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its table of observed
   * fields; each view is stored exactly as passed in.
   */
  protected SearchResultsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout emptyContainer, ImageView noResultIcon,
      LinearLayout searchBarWrapper, LSMembershipTopBar topBar, ModelContainerBinding searchResultTitle,
      ModelContainerBinding tipsView, RecyclerView resultsList, CoordinatorLayout rootLayout,
      LSSingleCardViewNestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.emptyContainer = emptyContainer;
    this.noResultIcon = noResultIcon;
    this.searchBarWrapper = searchBarWrapper;
    this.topBar = topBar;
    this.searchResultTitle = searchResultTitle;
    this.tipsView = tipsView;
    this.resultsList = resultsList;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
  }

  public abstract void setMallAdapter(@Nullable MallMenuAdapter mallAdapter);

  public abstract void setMallViewModel(@Nullable HomeViewModel mallViewModel);

  public abstract void setShopViewModel(@Nullable MallDetailViewModel shopViewModel);
}
