/*
 * Declares typed references for a layout with two RoundWrapperView switch buttons and their
 * labels, a start button, three more text views, two further wrappers and the root container, plus
 * a view model the subclass stores through setViewModel. The view fields are final and assigned
 * once, so they stay valid for the binding's life.
 */
package databinding.onboarding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.MenuFlagsViewModel;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class LanguageSwitchBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnStart;

  @NonNull
  public final RoundWrapperView btnSwitchEn;

  @NonNull
  public final RoundWrapperView btnSwitchTc;

  @NonNull
  public final RoundWrapperView languageWrapperView;

  @NonNull
  public final LinearLayout languageContainer;

  @NonNull
  public final RoundWrapperView roundWrapperView;

  @NonNull
  public final TextView tvSwitchEn;

  @NonNull
  public final TextView tvSwitchTc;

  @NonNull
  public final TextView tvTnc;

  @NonNull
  public final TextView tvTncMsg;

  @NonNull
  public final TextView tvTncTitle;

  protected MenuFlagsViewModel mViewModel;

  /**
   * Parameter order must match the subclass call, which passes each view by slot, for example
   * btnStart from slot 9 and languageContainer, the root, from slot 0.
   */
  protected LanguageSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnStart, RoundWrapperView btnSwitchEn, RoundWrapperView btnSwitchTc,
      RoundWrapperView languageWrapperView, LinearLayout languageContainer,
      RoundWrapperView roundWrapperView, TextView tvSwitchEn, TextView tvSwitchTc, TextView tvTnc,
      TextView tvTncMsg, TextView tvTncTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.btnSwitchEn = btnSwitchEn;
    this.btnSwitchTc = btnSwitchTc;
    this.languageWrapperView = languageWrapperView;
    this.languageContainer = languageContainer;
    this.roundWrapperView = roundWrapperView;
    this.tvSwitchEn = tvSwitchEn;
    this.tvSwitchTc = tvSwitchTc;
    this.tvTnc = tvTnc;
    this.tvTncMsg = tvTncMsg;
    this.tvTncTitle = tvTncTitle;
  }

  public abstract void setViewModel(@Nullable MenuFlagsViewModel viewModel);
}
