package com.fenbetec.mtrmobile.v3.ui.redemption;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Holds the views of the rewards screen header: back button and title.
 */
public abstract class RewardsTabsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  protected RewardsTabsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
  }

  @NonNull
  public static RewardsTabsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RewardsTabsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (RewardsTabsHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_layout_rewards_tabs_header, root, attachToRoot, component);
  }

  @NonNull
  public static RewardsTabsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RewardsTabsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RewardsTabsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (RewardsTabsHeaderBinding) bind(component, view, R.layout.v3_layout_rewards_tabs_header);
  }
}
