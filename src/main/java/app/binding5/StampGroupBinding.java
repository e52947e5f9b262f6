/*
 * Declares the view references of the stamp card layout and the RewardCheckInViewModel slot that
 * LanleRoBinding fills and binds. Fields are final and set once by the constructor; mViewModel
 * changes only through the subclass's setViewModel.
 */
package app.binding5;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.reward.RewardCheckInViewModel;

import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLStampGroupView;

public abstract class StampGroupBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final FrameLayout stampCardLayout;
  @NonNull
  public final FrameLayout checkInLayout;
  @NonNull
  public final LSTMLStampGroupView stampGroupView;
  @NonNull
  public final TextView nonEligibleTimeText;
  @NonNull
  public final TextView nonEligibleLocationText;
  @NonNull
  public final TextView nonEligibleBothText;
  @NonNull
  public final TextView takenTodayText;
  @NonNull
  public final TextView historyButtonText;
  protected RewardCheckInViewModel mViewModel;

  /**
   * Parameter order differs from field order: historyButtonText comes second and titleText sixth,
   * and LanleRoBinding passes its bindings array entries in exactly this order, so reordering
   * parameters requires changing that call too.
   */
  protected StampGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, TextView historyButtonText, FrameLayout checkInLayout,
      FrameLayout stampCardLayout, LSTMLStampGroupView stampGroupView, TextView titleText,
      TextView nonEligibleLocationText, TextView nonEligibleTimeText, TextView nonEligibleBothText,
      TextView takenTodayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.stampCardLayout = stampCardLayout;
    this.checkInLayout = checkInLayout;
    this.stampGroupView = stampGroupView;
    this.nonEligibleTimeText = nonEligibleTimeText;
    this.nonEligibleLocationText = nonEligibleLocationText;
    this.nonEligibleBothText = nonEligibleBothText;
    this.takenTodayText = takenTodayText;
    this.historyButtonText = historyButtonText;
  }

  /**
   * LanleRoBinding's implementation stores the model, sets a dirty bit, notifies id 220 and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable RewardCheckInViewModel viewModel);
}
