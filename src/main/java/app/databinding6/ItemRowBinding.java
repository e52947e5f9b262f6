/*
 * Holds ten views of a row layout as final fields that a concrete binding fills once: a divider, a
 * background view, three icons, the row ConstraintLayout, a detail container and three labels.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRowBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final View background;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final ImageView iconThird;

    @NonNull
    public final ConstraintLayout rowLayout;

    @NonNull
    public final LinearLayout detailContainer;

    @NonNull
    public final TextView labelFirst;

    @NonNull
    public final TextView labelSecond;

    @NonNull
    public final TextView labelThird;

    /**
     * Parameters come in the same order as the fields, so a subclass must pass the views by
     * position in that order; each is stored as given after ViewDataBinding is set up.
     */
    protected ItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View divider, View background, ImageView iconFirst, ImageView iconSecond,
        ImageView iconThird, ConstraintLayout rowLayout, LinearLayout detailContainer,
        TextView labelFirst, TextView labelSecond, TextView labelThird) {
      super(_bindingComponent, _root, _localFieldCount);
      this.divider = divider;
      this.background = background;
      this.iconFirst = iconFirst;
      this.iconSecond = iconSecond;
      this.iconThird = iconThird;
      this.rowLayout = rowLayout;
      this.detailContainer = detailContainer;
      this.labelFirst = labelFirst;
      this.labelSecond = labelSecond;
      this.labelThird = labelThird;
    }
}
