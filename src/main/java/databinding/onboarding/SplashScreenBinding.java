/*
 * Declares typed references for a layout with a background image, two rounded switch buttons and
 * their labels, a rounded wrapper, a start button and a text view, all final and filled once by
 * the subclass constructor. Unlike the switch layout binding it holds no view model field and
 * declares no abstract setter.
 */
package databinding.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class SplashScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgImageV;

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

  /**
   * languageContainer receives the root view, slot 0, while bgImageV comes from slot 1.
   */
  protected SplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgImageV, TextView btnStart, RoundWrapperView btnSwitchEn,
      RoundWrapperView btnSwitchTc, RoundWrapperView languageWrapperView,
      LinearLayout languageContainer, RoundWrapperView roundWrapperView, TextView tvSwitchEn,
      TextView tvSwitchTc, TextView tvTnc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImageV = bgImageV;
    this.btnStart = btnStart;
    this.btnSwitchEn = btnSwitchEn;
    this.btnSwitchTc = btnSwitchTc;
    this.languageWrapperView = languageWrapperView;
    this.languageContainer = languageContainer;
    this.roundWrapperView = roundWrapperView;
    this.tvSwitchEn = tvSwitchEn;
    this.tvSwitchTc = tvSwitchTc;
    this.tvTnc = tvTnc;
  }
}
