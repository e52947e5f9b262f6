/*
 * Abstract data-binding base that keeps final references to a constraint root, a divider, a title
 * text and three image views, all filled in once by a subclass constructor.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final TextView titleText;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;

    /**
     * Subclasses pass views already found in the inflated layout, in field order; the third
     * argument goes to ViewDataBinding as its count of observable local-field slots.
     */
    protected CardItemBinding(Object localBinding, View root, int integer, ConstraintLayout rootLayout, View divider, TextView titleText, ImageView iconFirst, ImageView iconSecond, ImageView iconThird) {
        super(localBinding
        , root
        , integer);
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
    }
}
