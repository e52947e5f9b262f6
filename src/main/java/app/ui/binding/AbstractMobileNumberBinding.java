/*
 * Declares the typed view references and bound variables for the mobile number step of a
 * data-binding layout, and leaves the binding logic to a subclass. The subclass passes views it
 * has already located, plus the count of observed fields, through the constructor. It also
 * implements setViewModel, so it can record its own dirty state and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.lifestyle.viewmodel.RegisterViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithSelect;

public abstract class AbstractMobileNumberBinding extends ViewDataBinding {
  public final ImageView backButton;
  public final TextView title;
  public final V3EditTextWithSelect areaCodeField;
  public final LinearLayout stepTitleLayout;
  public final TextInputLayout til_Mobile;
  public final TextInputLayout til_Area_Code;
  public final TextView tvMobileNumberErrorMessage;
  public final RoundWrapperView progressView;
  public final V3EditTextWithDelayedErrorState mobileField;
  public final FrameLayout rootContainer;

  /**
   * No setter is declared here, and the subclass stores this value without marking anything dirty,
   * so changing it never triggers a rebind.
   */
  protected Integer stepIndex;

  /**
   * The subclass's listeners and bindings read this at the moment they run; it may be null, and
   * then they skip all view-model reads and writes.
   */
  protected RegisterViewModel mViewModel;

  protected AbstractMobileNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView title, V3EditTextWithSelect areaCodeField,
      V3EditTextWithDelayedErrorState mobileField, RoundWrapperView progressView,
      FrameLayout rootContainer, LinearLayout stepTitleLayout, TextInputLayout til_Area_Code,
      TextInputLayout til_Mobile, TextView tvMobileNumberErrorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.title = title;
    this.areaCodeField = areaCodeField;
    this.mobileField = mobileField;
    this.progressView = progressView;
    this.rootContainer = rootContainer;
    this.stepTitleLayout = stepTitleLayout;
    this.til_Area_Code = til_Area_Code;
    this.til_Mobile = til_Mobile;
    this.tvMobileNumberErrorMessage = tvMobileNumberErrorMessage;
  }


  public abstract void setViewModel(RegisterViewModel viewModel);

}
