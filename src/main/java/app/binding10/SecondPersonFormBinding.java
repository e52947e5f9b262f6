/*
 * Declares the view references for a second person's name fields: an edit box, an input layout, a
 * label and a hint view for the first and last name, with the EditProfileViewModel they show.
 * SecondPersonFormBindingImpl supplies the views from its inflated layout and implements
 * setViewModel, which triggers a rebind from the model's firstNameAlt1, lastNameAlt1 and
 * altName1Empty fields.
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

public abstract class SecondPersonFormBinding extends ViewDataBinding {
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

  protected EditProfileViewModel viewModel;

  /**
   * Stores each view once in a final field; the local field count tells ViewDataBinding how many
   * observer slots to reserve.
   */
  protected SecondPersonFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
