/*
 * Abstract binding for a section with three relative-layout rows, top, middle and bottom dividers,
 * and title, subtitle and value texts. It declares no variables, so it only exposes the views that
 * a subclass constructor passes in.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MultiSectionBinding extends ViewDataBinding {

    public final LinearLayout root;
    /**
     * The dividers are typed as plain View, so only generic View methods such as setVisibility can
     * be used on them without a cast.
     */
    public final View dividerTop;
    public final View dividerMiddle;
    public final View dividerBottom;
    /**
     * The rows are typed as RelativeLayout, so callers can change their visibility or add child
     * views directly.
     */
    public final RelativeLayout rowOne;
    public final RelativeLayout rowTwo;
    public final RelativeLayout rowThree;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;

    protected MultiSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout root
        , View dividerTop
        , View dividerMiddle
        , View dividerBottom
        , RelativeLayout rowOne
        , RelativeLayout rowTwo
        , RelativeLayout rowThree
        , TextView titleText
        , TextView subtitleText
        , TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
}
