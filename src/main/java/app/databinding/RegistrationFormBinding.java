/*
 * Abstract base holding the views of a registration form layout plus the view model and step index
 * its subclasses bind. The constructor only stores what a subclass pulled from its mapBindings
 * array; the subclass supplies setViewModel and all binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.exitinfo.viewmodel.RegisterViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithSelect;

public abstract class RegistrationFormBinding extends ViewDataBinding
{

  // region Properties

  // region Fields

  public final ImageView backButton;
  public final TextView progressText;
  public final V3EditTextWithSelect genderMaleRadio;
  public final V3EditTextWithDelayedErrorState genderFemaleRadio;
  public final RoundWrapperView monthSelector;
  /** The same view, read under this name too. */
  public final RoundWrapperView progressV;
  public final FrameLayout referralCodeContainer;
  public final LinearLayout languageGroup;
  public final TextInputLayout birthdayMonthLayout;
  public final TextInputLayout referralCodeLayout;
  public final TextView dobErrorText;
  /**
   * Set by the subclass's setViewModel and read at the start of each executeBindings pass; when
   * null, bound values stay null.
   */
  protected RegisterViewModel viewModel;
  protected Integer stepIndex;

  // endregion

  // endregion

  // region Actions

  public abstract void setViewModel(RegisterViewModel viewModel);

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots; AreaCodeBinding
   * passes 6. Parameter names differ from fields, so go by position: stepTitle becomes
   * progressText, male becomes genderMaleRadio, and so on.
   */
  protected RegistrationFormBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, TextView stepTitle, V3EditTextWithSelect male, V3EditTextWithDelayedErrorState femaleOption, RoundWrapperView selectField, FrameLayout inputField, LinearLayout maleOption, TextInputLayout femaleOption2, TextInputLayout selectField2, TextView inputField2) 
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.progressText = stepTitle;
    this.genderMaleRadio = male;
    this.genderFemaleRadio = femaleOption;
    this.monthSelector = selectField;
    // In AreaCodeBinding both names hold bindings[6].
    this.progressV = this.monthSelector;
    this.referralCodeContainer = inputField;
    this.languageGroup = maleOption;
    this.birthdayMonthLayout = femaleOption2;
    this.referralCodeLayout = selectField2;
    this.dobErrorText = inputField2;
  }

  // endregion

} // RegistrationFormBinding class members
