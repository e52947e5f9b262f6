package app.binding8;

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
public abstract class ConstraintPanelBinding extends ViewDataBinding {

    protected ConstraintPanelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ConstraintPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ConstraintPanelBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_ticket_detail_route_rj, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConstraintPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ConstraintPanelBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_ticket_detail_route_rj, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ConstraintPanelBinding bind(@NonNull View view) {
        return (ConstraintPanelBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.item_ticket_detail_route_rj);
    }

}
