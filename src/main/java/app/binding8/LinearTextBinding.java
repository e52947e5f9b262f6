package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout layout_text_drawable_down that EarnPointsBinding binds; EarnPointsBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class LinearTextBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout view0;

    @NonNull
    public final TextView tvEarnPoints;

    protected LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout view0
        , TextView tvEarnPoints) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view0 = view0;
        this.tvEarnPoints = tvEarnPoints;
    }

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LinearTextBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.layout_text_drawable_down, root, attachToRoot, component);
    }

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LinearTextBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.layout_text_drawable_down, null, false, component);
    }

    public static LinearTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LinearTextBinding bind(@NonNull View view, @Nullable Object component) {
        return (LinearTextBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.layout_text_drawable_down);
    }

}
