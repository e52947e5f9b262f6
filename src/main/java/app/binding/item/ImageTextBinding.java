/*
 * Abstract holder for an image-and-text item's views; concrete bindings pass in the image, title
 * and subtitle.
 */
package app.binding.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final android.view.View outStockTag;

    public final ImageView imageView;

    /** The same view, read under this name too. */

    public final ImageView imageV;

    public final TextView titleView;

    public final TextView subtitleView;

    protected ImageTextBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , TextView titleView
            , TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        // Looked up by id instead of passed in, so it is null in any layout without that id; it is
        // typed as a plain View.
        this.outStockTag = root.findViewById(com.fenbetec.mtrmobile.R.id.outStockTag);
        this.imageView = imageView;
        this.imageV = this.imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
