/*
 * Binds a ticket history list header with a single title text. Two static inflate overloads create
 * it from the header cell layout.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class TicketHistoryHeaderBinding extends ViewDataBinding {
  public final TextView headerTitle;

  protected TicketHistoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
  }

  public static TicketHistoryHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // Delegates to the four-argument overload with a null component.
    return inflate(inflater, parent, attachToParent, null);
  }

  public static TicketHistoryHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // inflateInternal inflates the header layout and returns it typed as this binding;
    // attachToParent decides whether parent receives the view.
    return ViewDataBinding.<TicketHistoryHeaderBinding>inflateInternal(inflater, R.layout.cell_ticket_history_list_header, parent, attachToParent, component);
  }
}
