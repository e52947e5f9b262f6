package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout activity_ls_transit_eta_fare that FareTableBinding2 binds; FareTableBinding2 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class BaseViewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView cashV;

    @NonNull
    public final android.widget.TextView labelV;

    @NonNull
    public final android.widget.LinearLayout layoutFareTable;

    @NonNull
    public final android.widget.TextView octV;

    @NonNull
    public final android.widget.TextView remarkV;

    @NonNull
    public final android.widget.TextView tvTitle;

    protected BaseViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView cashV
        , android.widget.TextView labelV
        , android.widget.LinearLayout layoutFareTable
        , android.widget.TextView octV
        , android.widget.TextView remarkV
        , android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cashV = cashV;
        this.labelV = labelV;
        this.layoutFareTable = layoutFareTable;
        this.octV = octV;
        this.remarkV = remarkV;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static BaseViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BaseViewBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_transit_eta_fare, root, attachToRoot, component);
    }

    @NonNull
    public static BaseViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BaseViewBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_transit_eta_fare, null, false, component);
    }

    public static BaseViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (BaseViewBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.activity_ls_transit_eta_fare);
    }

}
