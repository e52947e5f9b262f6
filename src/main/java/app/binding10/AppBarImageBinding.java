/*
 * Holds the app bar and image view of a layout as final public fields, handed in once by the
 * subclass constructor after view mapping.
 */
package app.binding10;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class AppBarImageBinding extends ViewDataBinding  {

    // views
    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final ImageView imageView;

    protected AppBarImageBinding(Object bindingComponent, View root, int localFieldCount
        , LSAppBar appBar
        , ImageView imageView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.imageView = imageView;
    }
}
