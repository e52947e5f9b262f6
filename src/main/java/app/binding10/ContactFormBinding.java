/*
 * Declares the typed view references for a two-name contact form: an edit box, an enclosing input
 * layout, a label and a hint view for each of the first and last name. A subclass supplies the
 * views through the protected constructor and implements setViewModel, which decides how the
 * EditProfileViewModel feeds the form.
 */
package app.binding10;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.profile.viewmodel.EditProfileViewModel;

public abstract class ContactFormBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText firstNameEdit;

  @NonNull
  public final TextInputEditText lastNameEdit;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextView firstNameLabel;

  @NonNull
  public final TextView firstNameHint;

  @NonNull
  public final TextView lastNameLabel;

  @NonNull
  public final TextView lastNameHint;

  /**
   * Set only through the subclass's setViewModel; this class never reads it.
   */
  protected EditProfileViewModel viewModel;

  /**
   * Passes the binding component, root and local field count to ViewDataBinding, then keeps each
   * view in a final field so the references stay fixed for the binding's lifetime.
   */
  protected ContactFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText firstNameEdit, TextInputEditText lastNameEdit,
      TextInputLayout firstNameLayout, TextInputLayout lastNameLayout, TextView firstNameLabel,
      TextView firstNameHint, TextView lastNameLabel, TextView lastNameHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstNameEdit = firstNameEdit;
    this.lastNameEdit = lastNameEdit;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.firstNameLabel = firstNameLabel;
    this.firstNameHint = firstNameHint;
    this.lastNameLabel = lastNameLabel;
    this.lastNameHint = lastNameHint;
  }

  public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);
}
