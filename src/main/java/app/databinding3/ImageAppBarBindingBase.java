/*
 * Holds the two views of the app-bar-and-image binding as public final fields, set once by the
 * subclass constructor from the slots it mapped: the app bar from slot 1 and the image from slot
 * 2.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class ImageAppBarBindingBase extends ViewDataBinding {

    public final LSAppBar appBar;

    public final ImageView imageView;

    protected ImageAppBarBindingBase(
            Object controller, View root, int localFieldCount, LSAppBar appBar, ImageView imageView
    ) {
        super(controller, root, localFieldCount);
        this.appBar = appBar;
        this.imageView = imageView;
    }
}
