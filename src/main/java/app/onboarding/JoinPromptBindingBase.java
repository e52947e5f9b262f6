/*
 * Holds references to every view of a membership join prompt, along with the member view model
 * slot that setViewModel fills. The views include the back, join, already-registered and not-now
 * buttons and the text views. They arrive already resolved through the constructor and stay fixed
 * for the life of the binding; subclasses bind into them and implement setViewModel.
 */
package app.onboarding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.exitinfo.viewmodel.MemberViewModel;

public abstract class JoinPromptBindingBase extends ViewDataBinding {
  public final ImageView backButton;

  /**
   * The frame that the implementing binding offsets by the status bar height.
   */
  public final FrameLayout rootFrame;

  public final TextView btnAlreadyRegister;

  public final TextView btnJoin;

  public final TextView btnNotNow;

  public final ConstraintLayout contentRootV;

  public final ImageView myImageView;

  /**
   * The root view of the layout, as passed in by the subclass.
   */
  public final LinearLayout rootLayout;

  public final RoundWrapperView roundWrapperView;

  public final LinearLayout titleContainer;

  public final TextView tvDesc;

  public final TextView tvPersonalInformationCollectionStatement;

  public final TextView tvTitle;

  /**
   * Member view model slot; the setter is declared to accept null.
   */
  protected MemberViewModel mViewModel;

  /**
   * Fields are assigned in parameter order. A subclass must pass the views in exactly this order,
   * because several parameters share a type and a swap would still compile.
   */
  protected JoinPromptBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, FrameLayout rootFrame, TextView btnAlreadyRegister, TextView btnJoin,
      TextView btnNotNow, ConstraintLayout contentRootV, ImageView myImageView,
      LinearLayout rootLayout, RoundWrapperView roundWrapperView, LinearLayout titleContainer,
      TextView tvDesc, TextView tvPersonalInformationCollectionStatement, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.rootFrame = rootFrame;
    this.btnAlreadyRegister = btnAlreadyRegister;
    this.btnJoin = btnJoin;
    this.btnNotNow = btnNotNow;
    this.contentRootV = contentRootV;
    this.myImageView = myImageView;
    this.rootLayout = rootLayout;
    this.roundWrapperView = roundWrapperView;
    this.titleContainer = titleContainer;
    this.tvDesc = tvDesc;
    this.tvPersonalInformationCollectionStatement = tvPersonalInformationCollectionStatement;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable MemberViewModel viewModel);
}
