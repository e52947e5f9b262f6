/*
 * Holds an icon, a badge, a label and their LinearLayout container for one list item.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLinearItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView badge;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView label;

    /**
     * The order is icon, container, badge, label; icon and badge are both ImageViews, so swapping
     * them still compiles.
     */
    protected ImageLinearItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, LinearLayout container, ImageView badge, TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.badge = badge;
        this.label = label;
    }
}
