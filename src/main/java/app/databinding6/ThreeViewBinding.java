/*
 * Abstract binding base holding a LinearLayout container, a text label and a LinearLayout footer.
 * A subclass constructor passes all three in, along with the component, root and observed-field
 * count forwarded to ViewDataBinding.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    @NonNull
    public final LinearLayout footer;

    protected ThreeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               LinearLayout container, TextView label, LinearLayout footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
        this.footer = footer;
    }
}
