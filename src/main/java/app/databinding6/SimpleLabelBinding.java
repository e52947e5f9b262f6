/*
 * Abstract binding base holding a LinearLayout container and a text label, both supplied by a
 * subclass constructor, with no variables of its own to bind.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleLabelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    protected SimpleLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LinearLayout container, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }
}
