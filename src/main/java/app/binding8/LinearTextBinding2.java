/*
 * Abstract binding that exposes a container layout and its title text view, both supplied already
 * resolved by a subclass constructor.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding2 extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView titleText;

    /**
     * Stores the two views as given, with the container first.
     */
    protected LinearTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
    }
}
