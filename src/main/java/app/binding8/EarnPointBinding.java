/*
 * Binds an earn-point screen: a root container, a footer action button and a RecyclerView list,
 * plus a view-model slot. Views are fixed at construction, while the model arrives later through
 * setViewModel.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.EarnPointViewModel;

public abstract class EarnPointBinding extends ViewDataBinding {
  public final LinearLayout earnPointRoot;

  public final LSFooterActionButton earnPointButton;

  public final RecyclerView earnPointList;

  protected EarnPointViewModel earnPointViewModel;

  protected EarnPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout earnPointRoot, LSFooterActionButton earnPointButton, RecyclerView earnPointList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.earnPointRoot = earnPointRoot;
    this.earnPointButton = earnPointButton;
    this.earnPointList = earnPointList;
  }

  /**
   * Declared abstract, so a subclass decides how the model is stored and applied;
   * earnPointViewModel is the protected field available to keep it in.
   */
  public abstract void setViewModel(EarnPointViewModel viewModel);
}
