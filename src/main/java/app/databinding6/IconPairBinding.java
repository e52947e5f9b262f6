/*
 * Abstract binding base holding left and right icons, a RelativeLayout container and a text label.
 * A subclass constructor supplies all four views and forwards the component, root and
 * observed-field count to ViewDataBinding; no variables are declared, so the class binds nothing
 * beyond keeping the view references.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconPairBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView label;

    protected IconPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView leftIcon, ImageView rightIcon, RelativeLayout container,
                              TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
        this.label = label;
    }
}
