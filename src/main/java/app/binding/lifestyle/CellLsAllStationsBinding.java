/*
 * Abstract data binding for the cell_ls_all_stations layout, exposing a FrameLayout root and an
 * AutoResizeTextView label with no bindable variables. Callers get an instance through inflate,
 * which hands the layout to the data binding library and returns the binding it creates, cast to
 * this type.
 */
package app.binding.lifestyle;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

public abstract class CellLsAllStationsBinding extends ViewDataBinding {
    @NonNull
    public final AutoResizeTextView label;
    @NonNull
    public final FrameLayout container;
    protected CellLsAllStationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , AutoResizeTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }
    @NonNull
    public static CellLsAllStationsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which stays null unless the app sets one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellLsAllStationsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only if the binding created for cell_ls_all_stations extends this
        // class.
        return (CellLsAllStationsBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_ls_all_stations, root, attachToRoot, bindingComponent);
    }
}
