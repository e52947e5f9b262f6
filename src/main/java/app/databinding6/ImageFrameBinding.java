/*
 * Abstract binding holding an image view, a divider and a frame container; a subclass passes the
 * found views and its observable-slot count to the constructor, which stores them once.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageFrameBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final View divider;
    public final FrameLayout frameContainer;

    protected ImageFrameBinding(Object localBinding, View root, int integer, ImageView iconView, View divider, FrameLayout frameContainer) {
        super(localBinding
        , root
        , integer);
        this.iconView = iconView;
        this.divider = divider;
        this.frameContainer = frameContainer;
    }
}
