/*
 * Abstract binding base holding six views: an icon, left and right LinearLayouts, a badge image, a
 * FrameLayout and a text label. A subclass constructor passes them in with the component, root and
 * observed-field count, which go straight to ViewDataBinding. The class declares no variables, so
 * any updates to these views are made by code that holds the binding.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NineViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView label;

    protected NineViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView icon, LinearLayout leftLayout, LinearLayout rightLayout,
                              ImageView badge, FrameLayout frame, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.badge = badge;
        this.frame = frame;
        this.label = label;
    }
}
