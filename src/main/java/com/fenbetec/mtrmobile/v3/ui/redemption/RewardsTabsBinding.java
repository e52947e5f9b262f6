package com.fenbetec.mtrmobile.v3.ui.redemption;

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
import com.fenbetec.mtrmobile.v3.ui.redemption.RewardsTabsHeaderBinding;

/**
 * Holds the views of the rewards tabs screen: header, the badge button with its three badge images and overlays, the login hint and the ad container of each tab.
 */
public abstract class RewardsTabsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout badgeButton;

  @NonNull
  public final ImageView badgeImage1;

  @NonNull
  public final ImageView badgeImage2;

  @NonNull
  public final ImageView badgeImage3;

  @NonNull
  public final ImageView badgeOverlay1;

  @NonNull
  public final ImageView badgeOverlay2;

  @NonNull
  public final ImageView badgeOverlay3;

  @NonNull
  public final LinearLayout firstTabAdContainer;

  @NonNull
  public final RewardsTabsHeaderBinding header;

  @NonNull
  public final TextView loginHint;

  @NonNull
  public final LinearLayout secondTabAdContainer;

  @NonNull
  public final LinearLayout thirdTabAdContainer;

  protected RewardsTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout badgeButton,
      ImageView badgeImage1,
      ImageView badgeImage2,
      ImageView badgeImage3,
      ImageView badgeOverlay1,
      ImageView badgeOverlay2,
      ImageView badgeOverlay3,
      LinearLayout firstTabAdContainer,
      RewardsTabsHeaderBinding header,
      TextView loginHint,
      LinearLayout secondTabAdContainer,
      LinearLayout thirdTabAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeButton = badgeButton;
    this.badgeImage1 = badgeImage1;
    this.badgeImage2 = badgeImage2;
    this.badgeImage3 = badgeImage3;
    this.badgeOverlay1 = badgeOverlay1;
    this.badgeOverlay2 = badgeOverlay2;
    this.badgeOverlay3 = badgeOverlay3;
    this.firstTabAdContainer = firstTabAdContainer;
    this.header = header;
    this.loginHint = loginHint;
    this.secondTabAdContainer = secondTabAdContainer;
    this.thirdTabAdContainer = thirdTabAdContainer;
  }

  @NonNull
  public static RewardsTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RewardsTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (RewardsTabsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_activity_rewards_tabs, root, attachToRoot, component);
  }

  @NonNull
  public static RewardsTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RewardsTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RewardsTabsBinding bind(@NonNull View view, @Nullable Object component) {
    return (RewardsTabsBinding) bind(component, view, R.layout.v3_activity_rewards_tabs);
  }
}
