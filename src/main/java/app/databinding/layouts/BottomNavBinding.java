/*
 * Declares the views of the bottom navigation bar (FrameLayout containers, icons and labels for
 * the tabs) plus the HomeViewModel variable that a subclass binds. The profile container is the
 * one view whose visibility that subclass drives from the view model.
 */
package app.databinding.layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

public abstract class BottomNavBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEstore;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMalls;

  @NonNull
  public final ImageView ivQrticket;

  @NonNull
  public final ImageView ivRide;

  @NonNull
  public final ImageView ivShops;

  @NonNull
  public final FrameLayout llEstore;

  @NonNull
  public final FrameLayout llHome;

  @NonNull
  public final FrameLayout llMalls;

  @NonNull
  public final FrameLayout llProfile;

  @NonNull
  public final FrameLayout llRide;

  @NonNull
  public final FrameLayout llShops;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMalls;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvRide;

  @NonNull
  public final TextView tvShops;

  /**
   * Set only through setViewModel and null until then; a null model makes the subclass hide the
   * profile container.
   */
  protected HomeViewModel mViewModel;

  /**
   * Views arrive in field-name order, not layout order, so a subclass must match each argument to
   * the right slot.
   */
  protected BottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEstore, ImageView ivHome, ImageView ivMalls, ImageView ivQrticket,
      ImageView ivRide, ImageView ivShops, FrameLayout llEstore, FrameLayout llHome,
      FrameLayout llMalls, FrameLayout llProfile, FrameLayout llRide, FrameLayout llShops,
      TextView tvHome, TextView tvMalls, TextView tvProfile, TextView tvRide, TextView tvShops) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEstore = ivEstore;
    this.ivHome = ivHome;
    this.ivMalls = ivMalls;
    this.ivQrticket = ivQrticket;
    this.ivRide = ivRide;
    this.ivShops = ivShops;
    this.llEstore = llEstore;
    this.llHome = llHome;
    this.llMalls = llMalls;
    this.llProfile = llProfile;
    this.llRide = llRide;
    this.llShops = llShops;
    this.tvHome = tvHome;
    this.tvMalls = tvMalls;
    this.tvProfile = tvProfile;
    this.tvRide = tvRide;
    this.tvShops = tvShops;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
