/*
 * Bundles the views of one detail row: two side layouts with a divider, four named text views and
 * five numbered lines, along with an expanded flag. The views are fixed at construction, and the
 * flag changes only through setExpanded, which a subclass implements.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailRowBinding extends ViewDataBinding {

    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    public final View divider;

    public final TextView labelText;

    public final TextView valueText;

    public final TextView hintText;

    public final TextView statusText;

    public final TextView lineOne;

    public final TextView lineTwo;

    public final TextView lineThree;

    public final TextView lineFour;

    public final TextView lineFive;

    /**
     * Defaults to false, and nothing in this class sets it, so it holds only what a subclass
     * stores from setExpanded.
     */
    protected boolean mExpanded;

    protected DetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , View divider
        , TextView labelText
        , TextView valueText
        , TextView hintText
        , TextView statusText
        , TextView lineOne
        , TextView lineTwo
        , TextView lineThree
        , TextView lineFour
        , TextView lineFive
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.divider = divider;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.statusText = statusText;
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.lineThree = lineThree;
        this.lineFour = lineFour;
        this.lineFive = lineFive;
    }

    /**
     * The subclass applies the flag to the views; callers change the expanded state here rather
     * than through mExpanded.
     */
    public abstract void setExpanded(boolean expanded);

}
