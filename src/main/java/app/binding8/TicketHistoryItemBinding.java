/*
 * Holds the views of a ticket history row and inflates v3_cell_ticket_history_list_item into this
 * binding. The row has three icons, title, date, amount, remark and status texts, a content layout
 * and a divider, and declares no variables. The three-argument inflate forwards to the
 * four-argument one with a null component, which calls inflateInternal and casts the result.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class TicketHistoryItemBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.TextView amountText;
  @NonNull
  public final android.widget.ImageView centerIcon;
  @NonNull
  public final android.widget.LinearLayout contentLayout;
  @NonNull
  public final android.widget.TextView dateText;
  @NonNull
  public final android.view.View divider;
  @NonNull
  public final android.widget.ImageView leftIcon;
  @NonNull
  public final android.widget.TextView remarkText;
  @NonNull
  public final android.widget.ImageView rightIcon;
  @NonNull
  public final android.widget.TextView statusText;
  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Five TextView parameters appear among the arguments (amountText, then titleText, dateText,
   * remarkText, statusText), so their order alone decides which field each fills; the three
   * ImageViews lead the list in the same way.
   */
  protected TicketHistoryItemBinding(Object bindingComponent, View root_, int localFieldCount
    , android.widget.ImageView centerIcon
    , android.widget.ImageView leftIcon
    , android.widget.ImageView rightIcon
    , android.widget.TextView amountText
    , android.widget.LinearLayout contentLayout
    , android.widget.TextView titleText
    , android.widget.TextView dateText
    , android.widget.TextView remarkText
    , android.widget.TextView statusText
    , android.view.View divider
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.centerIcon = centerIcon;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.amountText = amountText;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.dateText = dateText;
    this.remarkText = remarkText;
    this.statusText = statusText;
    this.divider = divider;
  }

  @NonNull
  public static TicketHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }
  /**
   * When attachToRoot is true and root is non-null, the row is added to root. The cast throws
   * ClassCastException if the layout generates a binding class other than this one.
   */
  @NonNull
  public static TicketHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TicketHistoryItemBinding)inflateInternal(inflater, R.layout.v3_cell_ticket_history_list_item, root, attachToRoot, component);
  }
}
