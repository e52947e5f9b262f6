/*
 * Declares the binding for a list screen made of an app bar and a RecyclerView, and holds two
 * variables. One is a SelectableAdapter stored under the name viewModel; the other is a
 * ShopFilterViewModel that supplies the title and items. ListScreenBindingImpl implements both
 * setters.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import lifestyle.adapters.SelectableAdapter;
import app.common.ShopFilterViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final RecyclerView recyclerView;

  /**
   * The adapter object handed to the RecyclerView on each pass, despite its field name.
   */
  protected SelectableAdapter mViewModel;

  /**
   * Source of the app bar title and of the LiveData list the adapter shows.
   */
  protected ShopFilterViewModel mListViewModel;

  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
  }

  /**
   * Each setter stores its value and schedules a rebind.
   */
  public abstract void setViewModel(SelectableAdapter viewModel);

  public abstract void setListViewModel(ShopFilterViewModel listViewModel);
}
