/*
 * Base binding for a list cell layout with a single text view, emptyText. Its inflate helpers
 * inflate that cell layout through ViewDataBinding and cast the result to this type; the shorter
 * helper uses the process-wide default DataBindingComponent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WelraRiaEmptyItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView emptyText;

    /**
     * Stores the text view a subclass has located; no bindable variables are declared.
     */
    protected WelraRiaEmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView emptyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
    }
    @NonNull
    public static WelraRiaEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WelraRiaEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root. The cast requires this layout
        // to map to this binding class.
        return (WelraRiaEmptyItemBinding)ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_ls_station_shop_empty_item, root, attachToRoot, bindingComponent);
    }
}
