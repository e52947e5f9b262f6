/*
 * Abstract binding base that exposes five views of an image-and-title layout, among them a
 * RoundWrapperView and a plain View divider, as public final fields. A concrete subclass maps the
 * layout and passes the views in constructor order. The bindingComponent, root and local field
 * count go straight to ViewDataBinding first.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.fenbetec.mtrmobile.v3.widget.RoundWrapperView wrapper;
    @NonNull
    public final View divider;

    protected ImageTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
        , android.widget.TextView title
        , android.widget.LinearLayout container
        , com.fenbetec.mtrmobile.v3.widget.RoundWrapperView wrapper
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.container = container;
        this.wrapper = wrapper;
        this.divider = divider;
    }

}
