package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a container and a label with no variables. ScrollHeaderBinding uses it as an included
 * header.
 */
public abstract class LabelledRowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    protected LabelledRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LinearLayout container, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }
}
