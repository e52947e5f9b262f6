/*
 * Gives typed access to a LinearLayout and the TextView label inside it. It declares no data
 * variables, so callers set the label text directly; the constructor only stores the two views.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LabelContainerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView label;

    protected LabelContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }
}
