/*
 * Abstract binding holder that exposes a single title text view passed in by a subclass
 * constructor.
 */
package app.databinding6;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Declares no variables; it only carries the one view reference.
 */
public abstract class SingleTextBinding4 extends ViewDataBinding {

    public final TextView titleText;

    protected SingleTextBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
