/*
 * Abstract holder for a date item layout's views: four are passed in by a concrete binding and one
 * is looked up by id.
 */
package app.binding.item;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class DateBarrierBinding extends ViewDataBinding {
    public final android.widget.TextView amountV;

    public final TextView titleView;

    public final Barrier barrier;

    public final TextView dateView;

    public final TextView subtitleView;

    protected DateBarrierBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleView
            , Barrier barrier
            , TextView dateView
            , TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        // amountV is found under the root by id rather than passed in, so it is null when the
        // inflated layout has no view with that id.
        this.amountV = (android.widget.TextView) root.findViewById(com.fenbetec.mtrmobile.R.id.amountV);
        this.titleView = titleView;
        this.barrier = barrier;
        this.dateView = dateView;
        this.subtitleView = subtitleView;
    }

}
