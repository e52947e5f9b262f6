/*
 * Abstract binding for a ticket purchase alert layout with a confirm button, a cancel button and a
 * message text. It is created through static inflate methods that always inflate one fixed layout
 * resource.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class TicketPurchaseAlertBinding extends ViewDataBinding {

    public final Button confirmButton;
    public final TextView messageText;
    public final Button cancelButton;

    protected TicketPurchaseAlertBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton
        , TextView messageText
        , Button cancelButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.messageText = messageText;
        this.cancelButton = cancelButton;
    }
    /**
     * Uses DataBindingUtil's default binding component.
     */
    public static TicketPurchaseAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TicketPurchaseAlertBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned view is not attached
        // anywhere. The cast succeeds only if this layout is bound by a subclass of this class.
        return (TicketPurchaseAlertBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ticket_purchase_ael_alert, null, false, component);
    }
}
