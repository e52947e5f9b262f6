/*
 * Gives direct access to a LinearLayout root, an icon ImageView and a label TextView from an
 * inflated layout. Nothing is observed here. The constructor forwards the binding arguments to
 * ViewDataBinding and keeps each view reference for the binding's lifetime.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearImageBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final ImageView iconImage;
    public final TextView labelText;

    protected LinearImageBinding(final Object _bindingComponent, final View _root,
                                 final int _localFieldCount, final LinearLayout rootLayout,
                                 final ImageView iconImage, final TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }
}
