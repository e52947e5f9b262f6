/*
 * Base binding type for a form made of a button, an input with delayed error state, an icon, a
 * label, a layout and a TextInputLayout, plus a ForgotPasswordViewModel field for subclasses. The
 * constructor only stores the views it is given. It passes the binding component, root and local
 * field count up to ViewDataBinding, and all view references are final.
 */
package app.passwordform;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;

import password.ForgotPasswordViewModel;

public abstract class EditFormBinding extends ViewDataBinding {
  protected ForgotPasswordViewModel viewModel;

  @NonNull
  public final Button button;

  @NonNull
  public final EditTextWithDelayedErrorState input;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextInputLayout inputLayout;

  protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, EditTextWithDelayedErrorState input, ImageView icon, TextView label,
      LinearLayout layout, TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.input = input;
    this.icon = icon;
    this.label = label;
    this.layout = layout;
    this.inputLayout = inputLayout;
  }
}
