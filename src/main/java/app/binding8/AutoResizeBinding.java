/*
 * Holds five view references from an inflated layout as public final fields: two ImageViews, a
 * RelativeLayout, a LinearLayout and an AutoResizeTextView. The constructor passes the binding
 * component, root view and observed-field count to ViewDataBinding, then stores each view exactly
 * as given. No data is bound here, so callers fill the views themselves.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

public abstract class AutoResizeBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final RelativeLayout containerLayout;
    public final LinearLayout textLayout;
    public final AutoResizeTextView autoResizeText;
    public final ImageView arrowImage;

    protected AutoResizeBinding(final Object _bindingComponent, final View _root,
                                final int _localFieldCount, final ImageView iconImage,
                                final RelativeLayout containerLayout, final LinearLayout textLayout,
                                final AutoResizeTextView autoResizeText, final ImageView arrowImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.textLayout = textLayout;
        this.autoResizeText = autoResizeText;
        this.arrowImage = arrowImage;
    }
}
