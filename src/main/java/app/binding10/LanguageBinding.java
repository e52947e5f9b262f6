/*
 * Holds the two radio buttons and their group for a language choice, plus the EditProfileViewModel
 * they bind to; LanguageBindingImpl fills the fields from the inflated layout and implements
 * setViewModel to keep buttons and model in step.
 */
package app.binding10;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.profile.viewmodel.EditProfileViewModel;

public abstract class LanguageBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioFirst;

  @NonNull
  public final RadioButton radioSecond;

  @NonNull
  public final RadioGroup radioGroup;

  protected EditProfileViewModel viewModel;

  protected LanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioFirst, RadioButton radioSecond, RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.radioGroup = radioGroup;
  }

  public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);
}
