/*
 * Holds typed references to the remark page's app bar, recycler view, container and remark text,
 * plus its ZalveLorDetailViewModel and ZalveLorAdapter presenter variables. A subclass resolves
 * the views from the layout and stores them once through the constructor. It also implements both
 * setters so that each rebinds the list from these variables.
 */
package app.lifestyle.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.zalvelor.view.widget.FitContentRecyclerView;
import com.fenbetec.mtrmobile.lifestyle.zalvelor.viewModel.ZalveLorDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import com.fenbetec.mtrmobile.v3.ui.zalvelor.adapter.ZalveLorAdapter;

public abstract class ZalveLorRemarkBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  /**
   * Supplies the transactions list shown in the recycler view; null until set.
   */
  protected ZalveLorDetailViewModel mViewModel;

  protected ZalveLorAdapter mPresenter;

  public final FitContentRecyclerView recyclerView;

  public final LinearLayout container;

  public final TextView remarkText;

  protected ZalveLorRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, FitContentRecyclerView recyclerView, LinearLayout container,
      TextView remarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.container = container;
    this.remarkText = remarkText;
  }

  public abstract void setViewModel(ZalveLorDetailViewModel viewModel);

  public abstract void setPresenter(ZalveLorAdapter presenter);
}
