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
 * The binding of the included layout item_ticket_detail_route_sj: the screens that include it hold it as a field
 * and pass their variables down through the setters.
 */
public abstract class ItemTicketDetailRouteSjBinding extends ViewDataBinding {

    /** The journey rows of the single journey (found by id; rows are added to it). */
    public final android.widget.LinearLayout layJourneyPath;
    /** The route text ("from  to") of the journey and of its set (found by id). */
    public final TextView time;
    public final TextView setTime;

    protected ItemTicketDetailRouteSjBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layJourneyPath = _root.findViewById(com.fenbetec.mtrmobile.R.id.layJourneyPath);
        this.time = _root.findViewById(com.fenbetec.mtrmobile.R.id.time);
        this.setTime = _root.findViewById(com.fenbetec.mtrmobile.R.id.setTime);
    }

    @NonNull
    public static ItemTicketDetailRouteSjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemTicketDetailRouteSjBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_ticket_detail_route_sj, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTicketDetailRouteSjBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemTicketDetailRouteSjBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_ticket_detail_route_sj, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTicketDetailRouteSjBinding bind(@NonNull View view) {
        return (ItemTicketDetailRouteSjBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.item_ticket_detail_route_sj);
    }

}
