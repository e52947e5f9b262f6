/*
 * Declares the views of the route suggestion cell layout (the root container, the label text and
 * the icon) plus the bindable item that subclasses push into them. setItem is the entry point for
 * new data.
 */
package app.binding.p2pjp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RouteSuggestionCellBinding extends ViewDataBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView icon;

    /**
     * Read by the implementation's executeBindings on each rebind.
     */
    @Bindable
    protected RouteSuggestionCell.RouteSuggestionItem item;

    protected RouteSuggestionCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         View rootView, TextView label, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.label = label;
        this.icon = icon;
    }

    public abstract void setItem(@Nullable RouteSuggestionCell.RouteSuggestionItem item);
}
