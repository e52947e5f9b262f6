/*
 * Holds five view references for toolbar layouts. Subclasses map the views from their slots and
 * pass them to the constructor, which only stores them.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final LSAppBar appBar;
    public final FrameLayout adsContainer;
    public final LinearLayout footerContainer;
    public final FrameLayout loadingContainer;
    public final ImageView mainBackground;

    /**
     * The parameter order is app bar, footer, loading, background, then ads, which differs from
     * the field order. Subclass casts must follow this signature.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, LSAppBar appBar, LinearLayout footerContainer, FrameLayout loadingContainer, ImageView mainBackground, FrameLayout adsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.footerContainer = footerContainer;
        this.loadingContainer = loadingContainer;
        this.mainBackground = mainBackground;
        this.adsContainer = adsContainer;
    }

}
