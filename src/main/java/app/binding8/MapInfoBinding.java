/*
 * Holds sixteen references from one layout as public final fields: two images, several linear
 * layouts, plain and NoSpaceTextView text views, a divider view and one nested binding. The
 * constructor forwards the binding component, root view and observed-field count to
 * ViewDataBinding and then stores each argument in its field. Every reference is therefore fixed
 * once the binding is built, and nothing here writes text or visibility, so callers fill the views
 * directly.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.ui.map_info.widget.NoSpaceTextView;

public abstract class MapInfoBinding extends ViewDataBinding {
    public final ImageView iconImage;
    /**
     * Unlike the other fields this is a child binding object, not a view. Its own fields reach the
     * views of that section, and it arrives already built.
     */
    public final LinearTextBinding infoSection;
    public final LinearLayout leftLayout;
    public final LinearLayout centerLayout;
    public final LinearLayout rightLayout;
    public final ImageView arrowImage;
    public final LinearLayout bottomLayout;
    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final TextView subtitleText;
    /**
     * nameText and summaryText are typed NoSpaceTextView rather than TextView, so callers can use
     * that subclass's own members without casting.
     */
    public final NoSpaceTextView nameText;
    public final TextView timeText;
    public final TextView valueText;
    public final NoSpaceTextView summaryText;
    public final TextView footerText;
    public final View footerDivider;

    protected MapInfoBinding(final Object _bindingComponent, final View _root,
                             final int _localFieldCount, final ImageView iconImage,
                             final LinearTextBinding infoSection, final LinearLayout leftLayout,
                             final LinearLayout centerLayout, final LinearLayout rightLayout,
                             final ImageView arrowImage, final LinearLayout bottomLayout,
                             final TextView titleText, final LinearLayout contentLayout,
                             final TextView subtitleText, final NoSpaceTextView nameText,
                             final TextView timeText, final TextView valueText,
                             final NoSpaceTextView summaryText, final TextView footerText,
                             final View footerDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.infoSection = infoSection;
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
        this.arrowImage = arrowImage;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.valueText = valueText;
        this.summaryText = summaryText;
        this.footerText = footerText;
        this.footerDivider = footerDivider;
    }
}
