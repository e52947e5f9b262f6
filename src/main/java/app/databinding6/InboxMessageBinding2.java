/*
 * Exposes an inbox message row's icon, close button and text view as fields. It also keeps one
 * message entry from an inbox list response in a protected field, for a subclass to read when
 * binding.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxListResponse;

public abstract class InboxMessageBinding2 extends ViewDataBinding {
  public final ImageView icon;

  public final ImageButton closeButton;

  public final TextView text;

  protected LSCRMGetInboxListResponse.MessageList message;

  protected InboxMessageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageButton closeButton, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.closeButton = closeButton;
    this.text = text;
  }
}
