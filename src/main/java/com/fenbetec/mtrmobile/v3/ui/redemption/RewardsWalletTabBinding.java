package com.fenbetec.mtrmobile.v3.ui.redemption;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel.Entry;
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.RewardsWalletAdapter;
import java.util.List;

/**
 * Holds the views of one wallet tab: the rewards button, with the wallet view model, the list adapter and the entries of the page.
 */
public abstract class RewardsWalletTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView rewardsButton;

  @Nullable
  protected LSRewardsWalletViewModel mViewModel;

  @Nullable
  protected RewardsWalletAdapter mAdapter;

  @Nullable
  protected List<Entry> mPageItems;

  protected RewardsWalletTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rewardsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rewardsButton = rewardsButton;
  }

  public abstract void setViewModel(@Nullable LSRewardsWalletViewModel viewModel);

  @Nullable
  public LSRewardsWalletViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable RewardsWalletAdapter adapter);

  @Nullable
  public RewardsWalletAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setPageItems(@Nullable List<Entry> pageItems);

  @Nullable
  public List<Entry> getPageItems() {
    return mPageItems;
  }

  @NonNull
  public static RewardsWalletTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RewardsWalletTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (RewardsWalletTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_fragment_rewards_wallet_tab, root, attachToRoot, component);
  }

  @NonNull
  public static RewardsWalletTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RewardsWalletTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RewardsWalletTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (RewardsWalletTabBinding) bind(component, view, R.layout.v3_fragment_rewards_wallet_tab);
  }
}
