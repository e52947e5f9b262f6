/*
 * Holds references to the views of a welcome screen, plus a member view model slot that
 * setViewModel fills. The views include the register, login and fingerprint login buttons, the
 * scroll view and the title and description texts. They come in fully resolved through the
 * constructor and stay fixed for the life of the binding.
 */
package app.onboarding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.exitinfo.viewmodel.MemberViewModel;

public abstract class WelcomeBindingBase extends ViewDataBinding {
  public final TextView loginWithFingerprint;

  public final ImageView backButton;

  public final FrameLayout backButtonContainer;

  public final TextView loginButton;

  public final ImageView myImageView;

  public final TextView registerButton;

  public final LinearLayout rootLayout;

  public final RoundWrapperView roundWrapperView;

  public final Space spaceBetweenButton;

  public final ScrollView svMain;

  public final TextView tvDesc;

  public final TextView tvPersonalInformationCollectionStatement;

  public final TextView tvTitle;

  /**
   * Member view model slot; the setter is declared to accept null.
   */
  protected MemberViewModel mViewModel;

  /**
   * The first view parameter is loginWithFingerprint, not the back button. A subclass must keep
   * this exact order, because several parameters share a type and a swap would still compile.
   */
  protected WelcomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loginWithFingerprint, ImageView backButton, FrameLayout backButtonContainer,
      TextView loginButton, ImageView myImageView, TextView registerButton, LinearLayout rootLayout,
      RoundWrapperView roundWrapperView, Space spaceBetweenButton, ScrollView svMain, TextView tvDesc,
      TextView tvPersonalInformationCollectionStatement, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginWithFingerprint = loginWithFingerprint;
    this.backButton = backButton;
    this.backButtonContainer = backButtonContainer;
    this.loginButton = loginButton;
    this.myImageView = myImageView;
    this.registerButton = registerButton;
    this.rootLayout = rootLayout;
    this.roundWrapperView = roundWrapperView;
    this.spaceBetweenButton = spaceBetweenButton;
    this.svMain = svMain;
    this.tvDesc = tvDesc;
    this.tvPersonalInformationCollectionStatement = tvPersonalInformationCollectionStatement;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable MemberViewModel viewModel);
}
