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
    /** Found by id under the root (null where the layout has no such view). */
    public final android.widget.TextView titleText;
    public final android.widget.TextView fromText;
    public final android.widget.TextView toText;
    public final android.widget.ImageView iconView;

    protected ConstraintPanelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = (android.widget.TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.titleText);
        this.fromText = (android.widget.TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.fromText);
        this.toText = (android.widget.TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.toText);
        this.iconView = (android.widget.ImageView) _root.findViewById(com.fenbetec.mtrmobile.R.id.iconView);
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
