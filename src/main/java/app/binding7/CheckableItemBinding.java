/*
 * Declares the binding contract for a checkable list item. It exposes the row's divider view and
 * item container as public final fields, which the constructor sets once. It also holds bindable
 * label and checked values, which subclasses store and push to views through the two abstract
 * setters.
 */
package app.binding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding extends ViewDataBinding {
    @NonNull
    public final View lineView;
    @NonNull
    public final LinearLayout itemLayout;
    @Bindable
    protected String label;
    @Bindable
    protected Boolean checked;

    protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View lineV, LinearLayout ll_mall_item) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineView = lineV;
        this.itemLayout = ll_mall_item;
    }

    public abstract void setLabel(@Nullable String label);

    public abstract void setChecked(@Nullable Boolean checked);

}
