package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of ls_ticket_purchase_summary_header: the summary page's top bar with its back button.
 * No bindable variables.
 */
public abstract class LsTicketPurchaseSummaryHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backButton;

    protected LsTicketPurchaseSummaryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
    }
}
