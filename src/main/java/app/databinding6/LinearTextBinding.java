/*
 * Abstract binding that holds a LinearLayout and a TextView label. A concrete subclass finds both
 * views and passes them, with the component, root and field count, to the constructor, which
 * stores them unchanged.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {


    @NonNull
    public final LinearLayout container;


    @NonNull
    public final TextView label;


    protected LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }

}
