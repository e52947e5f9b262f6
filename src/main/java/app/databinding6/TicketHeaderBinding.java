package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout v3_item_ticket_transaction_header (the views of LargeDetailBinding): the screens that include it hold it as a field
 * and pass their variables down through the setters.
 */
public abstract class TicketHeaderBinding extends app.binding8.LargeDetailBinding {

    protected TicketHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, Object[] views) {
        super(_bindingComponent, _root, _localFieldCount, (ImageView) views[1], (ImageView) views[2], (android.widget.LinearLayout) views[3],
                (android.widget.LinearLayout) views[4], (android.widget.LinearLayout) views[5], (android.widget.LinearLayout) views[6],
                (android.widget.LinearLayout) views[7], (android.widget.LinearLayout) views[8], (android.widget.LinearLayout) views[9],
                (TextView) views[10], (TextView) views[11], (TextView) views[12], (TextView) views[13], (TextView) views[14], (TextView) views[15],
                (TextView) views[16], (TextView) views[17], (TextView) views[18], (TextView) views[19], (TextView) views[20], (TextView) views[21]);
    }

    @NonNull
    public static TicketHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TicketHeaderBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_item_ticket_transaction_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TicketHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TicketHeaderBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_item_ticket_transaction_header, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static TicketHeaderBinding bind(@NonNull View view) {
        return (TicketHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.v3_item_ticket_transaction_header);
    }

}
