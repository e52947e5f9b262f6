package com.fenbetec.mtrmobile.v3.ui.redemption.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel.Entry;

/**
 * Holds the views of one wallet entry: image, status icon, text and tag, and the collection detail; entry is the wallet entry shown.
 */
public abstract class RewardsWalletEntryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout collectionDetail;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusTag;

  @NonNull
  public final TextView statusText;

  @Nullable
  protected Entry mEntry;

  protected RewardsWalletEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout collectionDetail,
      ImageView image,
      ImageView statusIcon,
      TextView statusTag,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionDetail = collectionDetail;
    this.image = image;
    this.statusIcon = statusIcon;
    this.statusTag = statusTag;
    this.statusText = statusText;
  }

  public abstract void setEntry(@Nullable Entry entry);

  @Nullable
  public Entry getEntry() {
    return mEntry;
  }

  @NonNull
  public static RewardsWalletEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RewardsWalletEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (RewardsWalletEntryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_cell_rewards_wallet_entry, root, attachToRoot, component);
  }

  @NonNull
  public static RewardsWalletEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RewardsWalletEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RewardsWalletEntryBinding bind(@NonNull View view, @Nullable Object component) {
    return (RewardsWalletEntryBinding) bind(component, view, R.layout.v3_cell_rewards_wallet_entry);
  }
}
