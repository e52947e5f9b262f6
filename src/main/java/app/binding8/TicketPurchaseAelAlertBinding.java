/*
 * Abstract binding for a layout with two buttons and a message text. Its static inflate helpers
 * build a concrete binding from the layout resource.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class TicketPurchaseAelAlertBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final Button confirmButton;
    public final TextView messageText;

    /**
     * The message text is the second parameter, between the two buttons, unlike the field order.
     */
    protected TicketPurchaseAelAlertBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton, TextView messageText, Button confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }

    public static TicketPurchaseAelAlertBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, null);
    }
    public static TicketPurchaseAelAlertBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given and attachToParent is false, so the returned root is detached and the
        // caller must attach it.
        return (TicketPurchaseAelAlertBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ticket_purchase_ael_alert, null, false, bindingComponent);
    }

}
