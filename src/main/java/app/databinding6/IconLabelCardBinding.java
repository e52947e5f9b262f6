/*
 * Holds the five views of a card: an icon, a title and subtitle, a trailing arrow, and the
 * RelativeLayout that contains them. It declares no data variable or setter, so the code that owns
 * the binding sets all content directly on these views.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final RelativeLayout container;

    /**
     * Only stores the views in the order given; there is no model field to initialize.
     */
    protected IconLabelCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, TextView titleText, TextView subtitleText, ImageView arrowIcon,
        RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.arrowIcon = arrowIcon;
        this.container = container;
    }
}
