/*
 * Binds a ticket history list header with one text view and no variables. The static inflate
 * helpers create it from its layout resource, and the shorter one passes DataBindingUtil's default
 * component to the longer one.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class TicketHistoryHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView headerText;

    protected TicketHistoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView headerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
    }

    @NonNull
    public static TicketHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TicketHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params, and the caller adds the
        // returned binding's root view itself.
        return ViewDataBinding.<TicketHistoryHeaderBinding>inflateInternal(inflater, R.layout.cell_ticket_history_list_header, root, attachToRoot, component);
    }
}
