/*
 * Holds the views of a two-field input form, each text input with its own layout wrapper and
 * label, plus an error line and a submit text, together with the ProfileEditViewModel they are
 * bound to. A concrete subclass finds the views, hands them to the constructor once and implements
 * setViewModel to store the model and schedule a rebind.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel4.ProfileEditViewModel;

public abstract class InputFormBaseBinding extends ViewDataBinding {

  protected ProfileEditViewModel viewModel;

  public final TextInputEditText inputFirst;

  public final TextInputEditText inputSecond;

  public final TextInputLayout layoutFirst;

  public final TextInputLayout layoutSecond;

  public final TextView labelFirst;

  public final TextView labelSecond;

  public final TextView errorText;

  public final TextView submitText;

  protected InputFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText inputFirst, TextInputEditText inputSecond, TextInputLayout layoutFirst,
      TextInputLayout layoutSecond, TextView labelFirst, TextView labelSecond, TextView errorText,
      TextView submitText) {
    // _localFieldCount sizes the base class's table of observed fields, so it must match the
    // number of LiveData slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.inputFirst = inputFirst;
    this.inputSecond = inputSecond;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.errorText = errorText;
    this.submitText = submitText;
  }

  public abstract void setViewModel(@Nullable ProfileEditViewModel viewModel);
}
