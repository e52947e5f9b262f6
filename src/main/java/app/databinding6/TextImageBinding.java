/*
 * Holds a title text, an icon and their LinearLayout container.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;

    /**
     * The order is title, icon, container, the reverse of the field declarations.
     */
    protected TextImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, ImageView icon, LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.icon = icon;
        this.container = container;
    }
}
