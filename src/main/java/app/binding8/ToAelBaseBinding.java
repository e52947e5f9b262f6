package app.binding8;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout dialog_ticket_purchase_ael_alert that ToAelDialogBinding binds; ToAelDialogBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ToAelBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button confirmBtn;

    @NonNull
    public final android.widget.TextView titleV;

    @NonNull
    public final android.widget.Button toAELBtn;

    protected ToAelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button confirmBtn
        , android.widget.TextView titleV
        , android.widget.Button toAELBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmBtn = confirmBtn;
        this.titleV = titleV;
        this.toAELBtn = toAELBtn;
    }

    @NonNull
    public static ToAelBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToAelBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ToAelBaseBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.dialog_ticket_purchase_ael_alert, root, attachToRoot, component);
    }

    @NonNull
    public static ToAelBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToAelBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ToAelBaseBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.dialog_ticket_purchase_ael_alert, null, false, component);
    }

    public static ToAelBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToAelBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (ToAelBaseBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.dialog_ticket_purchase_ael_alert);
    }

}
