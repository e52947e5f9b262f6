package app.binding.station;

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
 * The binding of the included layout v3_layout_bottom_button: the screens that include it hold it as a field
 * and pass their variables down through the setters.
 */
public abstract class LoadingStateModel extends ViewDataBinding {

    protected LoadingStateModel(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LoadingStateModel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LoadingStateModel>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_layout_bottom_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingStateModel inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<LoadingStateModel>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_layout_bottom_button, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LoadingStateModel bind(@NonNull View view) {
        return (LoadingStateModel) bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.v3_layout_bottom_button);
    }

}
