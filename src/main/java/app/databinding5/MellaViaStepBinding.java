/*
 * Abstract data binding for a receipt upload step screen. It stores final references to the app
 * bar, a title, two frames, four step images, a footer action button, the root layout, two shadow
 * cards and five labels, plus a bindable view model and step index. MellaViaStepBindingImpl
 * resolves the views and passes them to the protected constructor, which hands the base arguments
 * to ViewDataBinding first.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ixdara.MellaViaReceiptViewModel;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class MellaViaStepBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final FrameLayout frameRetry;

  @NonNull
  public final ImageView imageStep1;

  @NonNull
  public final ImageView imageStep2;

  @NonNull
  public final ImageView imageStep3;

  @NonNull
  public final ImageView imageStep4;

  @NonNull
  public final LSFooterActionButton footerButton;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ShadowLayout shadowCard1;

  @NonNull
  public final ShadowLayout shadowCard2;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @Bindable
  protected MellaViaReceiptViewModel viewModel;

  /**
   * Bindable step index. Unlike the view model it has no abstract setter here, so only code
   * holding the concrete class can assign it, through MellaViaStepBindingImpl's setStepIndex.
   */
  @Bindable
  protected int stepIndex;

  /**
   * Views arrive by position, and each is stored in the field of the same name with no check
   * beyond the parameter types.
   */
  protected MellaViaStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, TextView titleText, FrameLayout frameContent, FrameLayout frameRetry,
      ImageView imageStep1, ImageView imageStep2, ImageView imageStep3, ImageView imageStep4,
      LSFooterActionButton footerButton, LinearLayout layoutContent, ShadowLayout shadowCard1,
      ShadowLayout shadowCard2, TextView labelOne, TextView labelTwo, TextView labelThree,
      TextView labelFour, TextView labelFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.titleText = titleText;
    this.frameContent = frameContent;
    this.frameRetry = frameRetry;
    this.imageStep1 = imageStep1;
    this.imageStep2 = imageStep2;
    this.imageStep3 = imageStep3;
    this.imageStep4 = imageStep4;
    this.footerButton = footerButton;
    this.layoutContent = layoutContent;
    this.shadowCard1 = shadowCard1;
    this.shadowCard2 = shadowCard2;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
  }

  /**
   * The only abstract setter. The subclass stores the model, sets a dirty bit, announces the
   * property change and requests a rebind.
   */
  public abstract void setViewModel(@Nullable MellaViaReceiptViewModel viewModel);
}
