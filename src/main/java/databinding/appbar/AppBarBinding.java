/*
 * Holds the four views of a screen layout with an app bar, a content container, a loading overlay
 * and a background image, as public final fields for direct access. A subclass finds these views
 * in the inflated tree and passes them to the constructor, which hands the remaining arguments to
 * ViewDataBinding.
 */
package databinding.appbar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class AppBarBinding extends ViewDataBinding {
    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final FrameLayout loadingView;
    @NonNull
    public final ImageView mainBackground;

    protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount, LSAppBar appBar, LinearLayout contentContainer, FrameLayout loadingView, ImageView mainBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentContainer = contentContainer;
        this.loadingView = loadingView;
        this.mainBackground = mainBackground;
    }
}
