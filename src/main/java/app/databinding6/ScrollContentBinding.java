/*
 * Abstract binding for a scrolling screen with a title bar, a header, a footer, left and right
 * panels, icons, labels, a frame and a nested binding for an included layout. It stores each
 * reference once, exactly as a subclass passes it.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollContentBinding extends ViewDataBinding {
    public final LinearLayout headerLayout;
    public final RelativeLayout contentLayout;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final ImageView iconFirst;
    public final LinearLayout footerLayout;
    public final ImageView iconSecond;
    public final RelativeLayout titleBar;
    public final TextView titleText;
    public final ScrollView scrollContainer;
    public final ImageView closeIcon;
    public final FrameLayout frameContainer;
    /**
     * Holds the included layout's own binding rather than a view, so the panel's views are reached
     * through that object's fields.
     */
    public final IncludedPanelBinding includedPanel;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;
    public final TextView labelFourth;

    /**
     * Parameters follow field order; five TextViews, four LinearLayouts and three ImageViews share
     * types, so positional mistakes compile and bind the wrong views.
     */
    protected ScrollContentBinding(Object localBinding, View root, int integer, LinearLayout headerLayout, RelativeLayout contentLayout, LinearLayout leftPanel, LinearLayout rightPanel, ImageView iconFirst, LinearLayout footerLayout, ImageView iconSecond, RelativeLayout titleBar, TextView titleText, ScrollView scrollContainer, ImageView closeIcon, FrameLayout frameContainer, IncludedPanelBinding includedPanel, TextView labelFirst, TextView labelSecond, TextView labelThird, TextView labelFourth) {
        // The third argument is the observable-slot count kept by ViewDataBinding.
        super(localBinding
        , root
        , integer);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.iconFirst = iconFirst;
        this.footerLayout = footerLayout;
        this.iconSecond = iconSecond;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.scrollContainer = scrollContainer;
        this.closeIcon = closeIcon;
        this.frameContainer = frameContainer;
        this.includedPanel = includedPanel;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
    }
}
