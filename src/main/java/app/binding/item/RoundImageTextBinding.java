/*
 * Abstract holder for an item with a rounded image wrapper, a date icon and three text views,
 * filled by a concrete binding's constructor.
 */
package app.binding.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class RoundImageTextBinding extends ViewDataBinding {

    public final ImageView imageView;

    /** The same view, read under this name too. */

    public final ImageView imageV;

    public final RoundWrapperView roundWrapper;

    public final ImageView dateIconView;

    /** The same view, read under this name too. */

    public final ImageView dateIconV;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView timeHintView;

    /** The same view, read under this name too. */

    public final TextView timeHintV;

    protected RoundImageTextBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , RoundWrapperView roundWrapper
            , ImageView dateIconView
            , TextView titleView
            , TextView timeHintView
            , TextView subtitleView
    ) {
        // Each alias (imageV, dateIconV, timeHintV) is assigned from its partner after the partner
        // is set. Because the fields are final and set once, both names hold the same reference
        // for the binding's lifetime.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.imageV = this.imageView;
        this.roundWrapper = roundWrapper;
        this.dateIconView = dateIconView;
        this.dateIconV = this.dateIconView;
        this.titleView = titleView;
        this.timeHintView = timeHintView;
        this.timeHintV = this.timeHintView;
        this.subtitleView = subtitleView;
    }

}
