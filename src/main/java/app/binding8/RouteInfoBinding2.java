/*
 * Abstract binding for a route block with start and end cards, their texts, two dividers and an
 * enclosing container, all handed in resolved by a subclass.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RouteInfoBinding2 extends ViewDataBinding {
    public final View bottomDivider;
    public final RelativeLayout endCard;
    public final TextView endText;
    public final LinearLayout infoContainer;
    public final RelativeLayout startCard;
    public final TextView startText;
    public final View topDivider;

    /**
     * Views of the same type swapped here would compile and run, so keep this order: container,
     * top then bottom divider, start then end card, start then end text.
     */
    protected RouteInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout infoContainer, View topDivider, View bottomDivider, RelativeLayout startCard, RelativeLayout endCard, TextView startText, TextView endText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoContainer = infoContainer;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.startCard = startCard;
        this.endCard = endCard;
        this.startText = startText;
        this.endText = endText;
    }


}
