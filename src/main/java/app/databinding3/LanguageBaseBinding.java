/*
 * Holds two radio buttons and their RadioGroup for a binding driven by ProfileEditViewModel.
 * LanguageBinding supplies the views and implements setViewModel, which stores the model in the
 * protected field and schedules a rebind.
 */
package app.databinding3;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.ProfileEditViewModel;

public abstract class LanguageBaseBinding extends ViewDataBinding {

  protected ProfileEditViewModel viewModel;

  public final RadioButton radioFirst;

  public final RadioButton radioSecond;

  public final RadioGroup groupLanguage;

  protected LanguageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioFirst, RadioButton radioSecond, RadioGroup groupLanguage) {
    // The fields are final, so the view mapping fixed here lasts for the binding's whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.groupLanguage = groupLanguage;
  }

  public abstract void setViewModel(@Nullable ProfileEditViewModel viewModel);
}
