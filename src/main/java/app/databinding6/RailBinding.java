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
 * The binding of the included layout view_ls_profile_non_member_header: the screens that include it hold it as a field
 * and pass their variables down through the setters.
 */
public abstract class RailBinding extends ViewDataBinding {

    protected RailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static RailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RailBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.view_ls_profile_non_member_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RailBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<RailBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.view_ls_profile_non_member_header, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static RailBinding bind(@NonNull View view) {
        return (RailBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.view_ls_profile_non_member_header);
    }

}
