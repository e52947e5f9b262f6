/*
 * Declares the wallet tab's binding surface: one RecyclerView field and three bindable variables
 * (an adapter, a list of wallet entries and a view model). Each variable has a getter over a
 * protected field and an abstract setter. Static factories inflate or bind layout
 * fragment_ls_rewards_wallet_tab through ViewDataBinding and return the concrete subclass that
 * implements the setters.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsWalletAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel;

import java.util.List;

public abstract class LSRewardsWalletTabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvWallet;

  @Bindable
  protected LSRewardsWalletAdapter mAdapter;

  /**
   * Entries shown by the tab; the getter returns the field itself, so it is null until setList is
   * called.
   */
  @Bindable
  protected List<LSRewardsWalletViewModel.Entry> mList;

  @Bindable
  protected LSRewardsWalletViewModel mViewModel;

  /**
   * rvWallet is fixed at construction; the three bindable variables start null and change only
   * through their setters.
   */
  protected LSRewardsWalletTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvWallet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvWallet = rvWallet;
  }

  /**
   * Implementations decide how setting each variable schedules view updates; the getters here only
   * read the fields.
   */
  public abstract void setAdapter(@Nullable LSRewardsWalletAdapter adapter);

  @Nullable
  public LSRewardsWalletAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setList(@Nullable List<LSRewardsWalletViewModel.Entry> list);

  @Nullable
  public List<LSRewardsWalletViewModel.Entry> getList() {
    return mList;
  }

  public abstract void setViewModel(@Nullable LSRewardsWalletViewModel viewModel);

  @Nullable
  public LSRewardsWalletViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LSRewardsWalletTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSRewardsWalletTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All four inflate overloads end in inflateInternal with fragment_ls_rewards_wallet_tab; the
    // two without a component pass DataBindingUtil's default.
    return ViewDataBinding.<LSRewardsWalletTabBinding>inflateInternal(inflater, R.layout.fragment_ls_rewards_wallet_tab, root, attachToRoot, component);
  }

  @NonNull
  public static LSRewardsWalletTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LSRewardsWalletTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller must add the returned root to a container itself.
    return ViewDataBinding.<LSRewardsWalletTabBinding>inflateInternal(inflater, R.layout.fragment_ls_rewards_wallet_tab, null, false, component);
  }

  public static LSRewardsWalletTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LSRewardsWalletTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view by this layout id and casts the result to this type.
    return (LSRewardsWalletTabBinding)bind(component, view, R.layout.fragment_ls_rewards_wallet_tab);
  }
}
