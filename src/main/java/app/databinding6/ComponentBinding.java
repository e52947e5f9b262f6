/*
 * Holds a root LinearLayout and title and subtitle TextViews as final fields for subclasses of the
 * data-binding base class. The constructor passes the binding arguments up and stores the three
 * views.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ComponentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    protected ComponentBinding(Object bindings, View root, int localFieldCount, LinearLayout layout, TextView titleView, TextView subtitleView) {
        super(bindings, root, localFieldCount);
        this.layout = layout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
