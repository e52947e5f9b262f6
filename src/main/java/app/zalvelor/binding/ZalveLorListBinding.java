/*
 * Declares the transaction list binding: five views that ZalveLorListBindingImpl passes in a fixed
 * order, plus the adapter and view model that its setters store before requesting a rebind.
 */
package app.zalvelor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.zalvelor.view.widget.FitContentRecyclerView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.adapter.ZalveLorAdapter;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.TransactionListViewModel;

public abstract class ZalveLorListBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final FitContentRecyclerView recyclerView;

  /**
   * contentWrapper and appBar are the pair passed to applyWindowInsets on a full invalidate.
   */
  public final LinearLayout contentWrapper;

  public final TextView tvRemark;

  public final TextView tvRemarkTwo;

  /**
   * adapter and viewModel change only through setAdapter and setViewModel, and
   * ZalveLorListBindingImpl reads both on each binding pass to set up recyclerView.
   */
  protected ZalveLorAdapter adapter;

  protected TransactionListViewModel viewModel;

  /**
   * ZalveLorListBindingImpl passes the views in this order with a _localFieldCount of 0, since it
   * observes no LiveData.
   */
  protected ZalveLorListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, FitContentRecyclerView recyclerView, LinearLayout contentWrapper,
      TextView tvRemark, TextView tvRemarkTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.contentWrapper = contentWrapper;
    this.tvRemark = tvRemark;
    this.tvRemarkTwo = tvRemarkTwo;
  }

  public abstract void setAdapter(ZalveLorAdapter adapter);

  public abstract void setViewModel(TransactionListViewModel viewModel);
}
