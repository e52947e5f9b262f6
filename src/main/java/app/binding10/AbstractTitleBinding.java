/*
 * Base binding for a single text view with an EditProfileViewModel. Subclasses implement
 * setViewModel, and TitleBinding's version binds the text to the view model's firstName LiveData.
 */
package app.binding10;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.viewmodel.EditProfileViewModel;

public abstract class AbstractTitleBinding extends ViewDataBinding {
  protected EditProfileViewModel viewModel;

  public final TextView textView;

  protected AbstractTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setViewModel(EditProfileViewModel viewModel);
}
