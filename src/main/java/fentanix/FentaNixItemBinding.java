/*
 * Declares the icon, title and description views of an item layout. Each is assigned once by the
 * constructor from the slots FentaNixItemBindingImpl maps. No model or variable is declared.
 */
package fentanix;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FentaNixItemBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final TextView descriptionView;

    @androidx.annotation.NonNull
    public final ImageView iconView;

    @androidx.annotation.NonNull
    public final TextView titleView;

    /**
     * The parameter order is icon, description, title, which matches the slot order
     * FentaNixItemBindingImpl passes.
     */
    @SuppressWarnings("deprecation")
    protected FentaNixItemBinding(Object bindingComponent, View root, int localFieldCount,
                                      ImageView iconView,
                                      TextView descriptionView,
                                      TextView titleView) {
        // The implementation passes 0 here, so no fields are observed.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }
}
