/*
 * Base binding for the external-app indicator cell, exposing its single indicator text view. The
 * two inflate helpers inflate that cell's layout through ViewDataBinding and cast the result to
 * this type; the shorter one uses the default DataBindingComponent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class HomeExternalAppIndicatorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView indicatorText;

    /**
     * Receives the text view that a subclass has already located. This binding declares no
     * bindable variables.
     */
    protected HomeExternalAppIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView indicatorText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorText = indicatorText;
    }
    @NonNull
    public static HomeExternalAppIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeExternalAppIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while this layout resource maps to this binding class.
        return (HomeExternalAppIndicatorBinding)ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_ls_home_external_app_indicator, root, attachToRoot, bindingComponent);
    }
}
