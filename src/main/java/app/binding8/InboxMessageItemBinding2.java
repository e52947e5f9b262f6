/*
 * Abstract view binding for one inbox message row that exposes an icon, a delete button and a time
 * label, plus the inbox list entry that a subclass binds.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxListResponse;

public abstract class InboxMessageItemBinding2 extends ViewDataBinding {
  public final ImageView iconImage;

  public final ImageButton deleteButton;

  public final TextView timeText;

  /**
   * The constructor leaves this null; it holds the bound message for subclasses.
   */
  protected LSCRMGetInboxListResponse.MessageList mMessageItem;

  protected InboxMessageItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ImageButton deleteButton, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.deleteButton = deleteButton;
    this.timeText = timeText;
  }
}
