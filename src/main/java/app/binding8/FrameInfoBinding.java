/*
 * Base binding for a layout built from a FrameLayout, a LinearLayout, a divider View and four
 * TextViews; the subclass locates these views and passes them in, and the final fields keep them
 * for direct access by callers.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameInfoBinding extends ViewDataBinding {

    public final FrameLayout frame;
    public final LinearLayout linearContainer;
    /**
     * divider is typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View divider;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView footerText;

    protected FrameInfoBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final FrameLayout frame, final LinearLayout linearContainer, final View divider, final TextView titleText, final TextView subtitleText, final TextView valueText, final TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.linearContainer = linearContainer;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
    }
}
