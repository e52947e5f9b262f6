/*
 * Typed view holder for the setting screen. It exposes the app bar, root and scroll view as plain
 * views, and the bottom button plus three cells as nested bindings for included layouts. It also
 * carries a PtnEditViewModel variable. The subclass constructor supplies every reference already
 * located in the inflated tree, and setViewModel stays abstract so the subclass can mark its own
 * dirty state and pass the model on.
 */
package ptn.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.databinding6.FrameLayoutBinding;
import app.databinding6.RoundWrapperBinding;
import app.databinding6.ShadowGridBinding;

import bottombutton.BottomButtonBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.campaign.PtnEditViewModel;

public abstract class PtnSettingBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  /**
   * A nested binding for an included layout rather than a plain view; the button's own views are
   * reached through it.
   */
  @NonNull
  public final BottomButtonBinding bottomButton;

  @NonNull
  public final ShadowGridBinding frequencyCell;

  @NonNull
  public final RoundWrapperBinding stationCell;

  @NonNull
  public final FrameLayoutBinding timeSlotCell;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Read by the subclass during executeBindings; change it only through setViewModel so that a
   * rebind gets scheduled.
   */
  @Bindable
  protected PtnEditViewModel viewModel;

  protected PtnSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, BottomButtonBinding bottomButton, ShadowGridBinding frequencyCell,
      RoundWrapperBinding stationCell, FrameLayoutBinding timeSlotCell,
      ConstraintLayout rootLayout, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomButton = bottomButton;
    this.frequencyCell = frequencyCell;
    this.stationCell = stationCell;
    this.timeSlotCell = timeSlotCell;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(@Nullable PtnEditViewModel viewModel);
}
