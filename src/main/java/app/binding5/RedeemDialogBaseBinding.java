/*
 * Holds the four view references of a redeem dialog layout (icon, content container, description,
 * done button); RedeemDialogViewBinding fills them from its mapped bindings and has no variables
 * to bind.
 */
package app.binding5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RedeemDialogBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final Button doneButton;

  /**
   * Each field is final and assigned only here, so the references stay fixed for the binding's
   * lifetime.
   */
  protected RedeemDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, LinearLayout contentLayout, TextView descriptionText,
      Button doneButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.doneButton = doneButton;
  }
}
