/*
 * Exposes a left and a right image, each with its own RelativeLayout, as public final fields of a
 * layout binding. The constructor forwards the binding component, root view and local field count
 * to ViewDataBinding. It then stores the four views in argument order, images before layouts, and
 * binds no data itself.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final RelativeLayout leftLayout;
    public final RelativeLayout rightLayout;

    protected ImagePairBinding(final Object _bindingComponent, final View _root,
                               final int _localFieldCount, final ImageView leftImage,
                               final ImageView rightImage, final RelativeLayout leftLayout,
                               final RelativeLayout rightLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }
}
