/*
 * Declares the app bar and RecyclerView references for a ride offer list screen, plus two
 * variables: a SimpleBinderAdapter kept in mListViewModel and a RideOfferListViewModel kept in
 * mDetailViewModel. The constructor only stores the views, and both setters are abstract for a
 * subclass to store and bind the values.
 */
package app.databinding.rideoffer;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import lifestyle.ride.menu.SimpleBinderAdapter;
import viewmodel2.RideOfferListViewModel;

public abstract class RideOfferListBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final RecyclerView recyclerView;

  protected SimpleBinderAdapter mListViewModel;

  protected RideOfferListViewModel mDetailViewModel;

  protected RideOfferListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
  }

  public abstract void setListViewModel(SimpleBinderAdapter listViewModel);

  public abstract void setDetailViewModel(RideOfferListViewModel detailViewModel);
}
