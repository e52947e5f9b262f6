package app.binding.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding the three views of the image-and-text item. Subclasses fill them from their own
 * bindings array and pass their observed-field count.
 */
public abstract class ImageTextBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final TextView titleView;

    public final TextView subtitleView;

    protected ImageTextBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , TextView titleView
            , TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
