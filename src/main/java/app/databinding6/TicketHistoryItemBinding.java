/*
 * Binding for one row of a ticket history list: icons, a container, four texts, a title and a
 * divider. No variables are declared, so callers set the views directly. The inflate methods
 * create it from the list item layout.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class TicketHistoryItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountText;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView titleText;

    /**
     * The order is icon, avatar, arrow, title, container, then date, amount, status and detail
     * texts, and finally the divider. The three ImageViews and five TextViews can be swapped
     * without a compile error.
     */
    protected TicketHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, ImageView avatar, ImageView arrow, TextView titleText
        , LinearLayout container, TextView dateText, TextView amountText, TextView statusText, TextView detailText
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.avatar = avatar;
        this.arrow = arrow;
        this.titleText = titleText;
        this.container = container;
        this.dateText = dateText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.divider = divider;
    }

    /**
     * Uses the default binding component and delegates to the overload below.
     */
    public static TicketHistoryItemBinding inflate(@NonNull final LayoutInflater _inflater,
            @Nullable final ViewGroup _root, final boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, 
            DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TicketHistoryItemBinding inflate(@NonNull final LayoutInflater _inflater,
            @Nullable final ViewGroup _root, final boolean _attachToRoot,
            @Nullable final Object _bindingComponent) {
        // Inflates the ticket history cell layout; attachToRoot follows LayoutInflater rules.
        return ViewDataBinding.inflateInternal(_inflater, R.layout.v3_cell_ticket_history_list_item, _root, _attachToRoot, _bindingComponent);
    }
}
