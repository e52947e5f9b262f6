/*
 * Declares the three views a frame-with-icon-and-title binding exposes. Subclasses pass the
 * resolved views to the constructor, which stores them in final fields.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameImageBinding  extends ViewDataBinding {
    public final FrameLayout frame;
    public final TextView title;
    public final ImageView icon;

    /**
     * Subclasses pass the frame, the title and the icon in that order.
     */
    protected FrameImageBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frame, TextView title, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.title = title;
        this.icon = icon;
    }

}
