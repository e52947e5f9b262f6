/*
 * Declares the views an image-and-label row binding exposes: left and right images, a
 * RelativeLayout container and a label. The constructor stores the resolved views in final fields.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView leftImage, rightImage;
    public final RelativeLayout container;
    public final TextView label;

    /**
     * The two ImageView arguments share a type, so their order is the only thing telling left and
     * right apart.
     */
    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftImage, ImageView rightImage, RelativeLayout container, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.container = container;
        this.label = label;
    }
}
