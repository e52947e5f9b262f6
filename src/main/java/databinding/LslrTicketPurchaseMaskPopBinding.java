package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of lslrticket_purchase_mask_pop: the notice that pops over the map (message and an
 * optional action link). No bindable variables.
 */
public abstract class LslrTicketPurchaseMaskPopBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout popContainer;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView actionButton;

    protected LslrTicketPurchaseMaskPopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout popContainer
        , TextView messageText
        , TextView actionButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.popContainer = popContainer;
        this.messageText = messageText;
        this.actionButton = actionButton;
    }
}
