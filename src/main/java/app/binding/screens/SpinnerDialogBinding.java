/*
 * Base binding for a mall preference dialog. It exposes a title text view, a confirm button, an
 * EditTextWithSelect field, a root frame and an input layout, keeps a bindable
 * MallPreferenceViewModel, and leaves setViewModel to subclasses. The constructor only stores the
 * views it is given.
 */
package app.binding.screens;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.common.widget.EditTextWithSelect;

import app.viewmodel3.MallPreferenceViewModel;

public abstract class SpinnerDialogBinding extends ViewDataBinding {

  @NonNull public final TextView title;

  @NonNull public final Button confirmButton;

  @NonNull public final EditTextWithSelect spinner;

  @NonNull public final FrameLayout container;

  @NonNull public final TextInputLayout inputLayout;

  @Bindable protected MallPreferenceViewModel viewModel;

  protected SpinnerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, Button confirmButton, EditTextWithSelect spinner, FrameLayout container,
      TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.confirmButton = confirmButton;
    this.spinner = spinner;
    this.container = container;
    this.inputLayout = inputLayout;
  }

  /**
   * Declared nullable, so an implementation must handle a cleared view model.
   */
  public abstract void setViewModel(@Nullable MallPreferenceViewModel viewModel);
}
