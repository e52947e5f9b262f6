/*
 * Holds the view references of an app-bar screen layout with a content area and a bottom strip,
 * plus the RewardCheckInViewModel that a concrete subclass binds to them. RewardCheckInBinding
 * supplies every view from its mapped bindings array and implements setViewModel, which stores the
 * model in mViewModel and schedules a rebind.
 */
package app.binding5;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.reward.RewardCheckInViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class AppBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;
  @NonNull
  public final Button actionButton;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView subtitleView;
  @NonNull
  public final FrameLayout contentContainer;
  @NonNull
  public final View divider;
  @NonNull
  public final LinearLayout bottomContainer;
  @NonNull
  public final TextView bottomText;
  /**
   * Written only through a subclass's setViewModel, which also sets a dirty bit; executeBindings
   * reads it into a local once per pass.
   */
  protected RewardCheckInViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers with
   * updateLiveDataRegistration; RewardCheckInBinding passes 1 for its single LiveData slot.
   */
  protected AppBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, Button actionButton, TextView titleView, TextView subtitleView,
      FrameLayout contentContainer, View divider, LinearLayout bottomContainer,
      TextView bottomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.contentContainer = contentContainer;
    this.divider = divider;
    this.bottomContainer = bottomContainer;
    this.bottomText = bottomText;
  }

  public abstract void setViewModel(@Nullable RewardCheckInViewModel viewModel);
}
