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

/**
 * Holds the views of the not-enough-points dialog: close icon, the three point labels and the conversion row.
 */
public abstract class RewardPointNotEnoughBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final LinearLayout leftWrapper;

  protected RewardPointNotEnoughBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView,
      TextView labelFour,
      TextView labelThree,
      TextView labelTwo,
      LinearLayout leftWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelFour = labelFour;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.leftWrapper = leftWrapper;
  }

  @NonNull
  public static RewardPointNotEnoughBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RewardPointNotEnoughBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (RewardPointNotEnoughBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_activity_redeem_not_enough_point_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static RewardPointNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RewardPointNotEnoughBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RewardPointNotEnoughBinding bind(@NonNull View view, @Nullable Object component) {
    return (RewardPointNotEnoughBinding) bind(component, view, R.layout.v3_activity_redeem_not_enough_point_dialog);
  }
}
