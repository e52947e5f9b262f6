/*
 * Wraps the confirm button, message text and cancel button of a dialog layout, and inflates that
 * layout without a parent. Both inflate methods pass a null parent and attachToRoot false to
 * inflateInternal. The caller must therefore place the returned root view itself, for example as a
 * dialog's content.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class TicketPurchaseSaveAlertBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button cancelButton;

  protected TicketPurchaseSaveAlertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, TextView messageText, Button cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
  }

  /**
   * Forwards to the other overload with a null component.
   */
  @NonNull
  public static TicketPurchaseSaveAlertBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static TicketPurchaseSaveAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflater does not apply the layout_ attributes on the layout's root. The
    // container that later receives the view decides its size.
    return ViewDataBinding.<TicketPurchaseSaveAlertBinding>inflateInternal(inflater, R.layout.dialog_ticket_purchase_save_alert, null, false, component);
  }
}
