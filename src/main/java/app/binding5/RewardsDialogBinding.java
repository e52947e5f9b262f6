/*
 * Declares the recycler view and the adapter, view model and coupon list variables of a wallet tab
 * layout, and inflates that layout. A subclass holds the binding logic behind the three abstract
 * setters.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

import java.util.List;

import app.reward.CouponListViewModel;
import wallet.rewards.CouponListAdapter;

public abstract class RewardsDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Last values given to the three setters below, kept for the subclass to read while binding.
   */
  protected CouponListAdapter mAdapter;
  protected CouponListViewModel mViewModel;
  protected List<CouponListViewModel.CouponItem> mList;

  protected RewardsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(@Nullable CouponListAdapter adapter);

  public abstract void setViewModel(@Nullable CouponListViewModel ViewModel);

  public abstract void setList(@Nullable List<CouponListViewModel.CouponItem> list);

  @NonNull
  public static RewardsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates fragment_ls_tml_wallet_tab and returns its binding, attached to parent only when
    // attachToParent is true.
    return ViewDataBinding.<RewardsDialogBinding>inflateInternal(inflater, R.layout.fragment_ls_tml_wallet_tab, parent, attachToParent, component);
  }
}
