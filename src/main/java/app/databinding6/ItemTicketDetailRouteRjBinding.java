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
 * The binding of the included layout item_ticket_detail_route_rj: the screens that include it hold it as a field
 * and pass their variables down through the setters.
 */
public abstract class ItemTicketDetailRouteRjBinding extends app.binding8.ConstraintPanelBinding {

    /** The route text ("from  to") of the return journey (found by id). */
    public final TextView time;

    protected ItemTicketDetailRouteRjBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.time = _root.findViewById(com.fenbetec.mtrmobile.R.id.time);
    }

    @NonNull
    public static ItemTicketDetailRouteRjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemTicketDetailRouteRjBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_ticket_detail_route_rj, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTicketDetailRouteRjBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemTicketDetailRouteRjBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_ticket_detail_route_rj, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTicketDetailRouteRjBinding bind(@NonNull View view) {
        return (ItemTicketDetailRouteRjBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.item_ticket_detail_route_rj);
    }

}
