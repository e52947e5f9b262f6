/*
 * Data-binding base for a single picture cell made of a frame and an image. Both inflate overloads
 * end in one inflateInternal call with no parent, so the caller must attach the returned root view
 * itself.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class FeedPicDetailItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ImageView picImage;

    protected FeedPicDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull FrameLayout rootFrame, @NonNull ImageView picImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.picImage = picImage;
    }

    @NonNull
    public static FeedPicDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedPicDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable java.lang.Object component) {
        // A null parent with attachToRoot false means the root's layout_* attributes are dropped
        // until whatever container receives the view gives it new layout params.
        return inflateInternal(inflater, R.layout.item_lsnews_feed_pic_detail, null, false, component);
    }
}
