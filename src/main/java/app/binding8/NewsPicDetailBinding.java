/*
 * Binds a picture detail view made of a container FrameLayout and one ImageView, exposed under two
 * field names. Both inflate methods create the layout with no parent, so the caller must attach
 * the root view wherever it is needed.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class NewsPicDetailBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final ImageView picImage;
    /** The same view, read under this name too. */
    public final ImageView image;

    protected NewsPicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , ImageView picImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.picImage = picImage;
        // Setting a bitmap through picImage or through image acts on one view; there is no second
        // ImageView.
        this.image = picImage;
    }

    public static NewsPicDetailBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    public static NewsPicDetailBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and false for attaching, so no parent layout params are applied and
        // the root comes back detached.
        return (NewsPicDetailBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.item_lsnews_feed_pic_detail, null, false, component);
    }
}
