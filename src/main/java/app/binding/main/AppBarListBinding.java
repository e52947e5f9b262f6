/*
 * Binding for a screen with an app bar above a recycler list. It holds both views as final
 * references, plus the list view model and adapter variables. MallListBindingImpl fills these in
 * and decides how the variables reach the views.
 */
package app.binding.main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mall.MallOfferListViewModel;

import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.StringBinderAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class AppBarListBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;
  @NonNull
  public final RecyclerView recyclerView;
  /**
   * Protected so the subclass can read it while binding; assigned through setViewModel, and null
   * is accepted.
   */
  protected MallOfferListViewModel viewModel;
  /**
   * Read by the subclass together with the offers list; assigned through setAdapter.
   */
  protected StringBinderAdapter adapter;

  protected AppBarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              LSAppBar appBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable MallOfferListViewModel viewModel);

  public abstract void setAdapter(@Nullable StringBinderAdapter adapter);
}
