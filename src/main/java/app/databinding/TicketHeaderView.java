package app.databinding;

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
 * The binding of the included layout p2pjp_view_search_view_debug_overlay: the screens that include it hold it as a field
 * and pass their variables down through the setters.
 */
public abstract class TicketHeaderView extends ViewDataBinding {

    protected TicketHeaderView(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TicketHeaderView inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TicketHeaderView>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.p2pjp_view_search_view_debug_overlay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TicketHeaderView inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TicketHeaderView>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.p2pjp_view_search_view_debug_overlay, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static TicketHeaderView bind(@NonNull View view) {
        return (TicketHeaderView) bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.p2pjp_view_search_view_debug_overlay);
    }

}
