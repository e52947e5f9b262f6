package com.fenbetec.mtrmobile.v3.ui.redemption;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampViewModel;
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.StampCardAdapter;
import java.util.List;

/**
 * Holds the stamp card list of one stamp tab; items is the list shown through adapter, vm the
 * tab's view model.
 */
public abstract class RewardsStampTabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvStamp;

  @Nullable
  protected List<StampCardCampaignEntry> mItems;

  @Nullable
  protected StampCardAdapter mAdapter;

  @Nullable
  protected LSRewardsStampViewModel mVm;

  protected RewardsStampTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvStamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvStamp = rvStamp;
  }

  public abstract void setItems(@Nullable List<StampCardCampaignEntry> items);

  @Nullable
  public List<StampCardCampaignEntry> getItems() {
    return mItems;
  }

  public abstract void setAdapter(@Nullable StampCardAdapter adapter);

  @Nullable
  public StampCardAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable LSRewardsStampViewModel vm);

  @Nullable
  public LSRewardsStampViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static RewardsStampTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RewardsStampTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (RewardsStampTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_fragment_rewards_stamp_tab, root, attachToRoot, component);
  }

  @NonNull
  public static RewardsStampTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RewardsStampTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RewardsStampTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (RewardsStampTabBinding) bind(component, view, R.layout.v3_fragment_rewards_stamp_tab);
  }
}
