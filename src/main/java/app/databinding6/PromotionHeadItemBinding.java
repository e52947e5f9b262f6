/*
 * Binds the v3_promotion_head_list_item layout, which exposes one heading TextView and no bindable
 * variables; the static inflate methods create the binding from a LayoutInflater.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class PromotionHeadItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView headText;

    protected PromotionHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView headText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headText = headText;
    }

    @NonNull
    public static PromotionHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PromotionHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root only when attachToRoot is true, otherwise using root just
        // for layout parameters, and returns the new binding.
        return ViewDataBinding.<PromotionHeadItemBinding>inflateInternal(inflater, R.layout.v3_promotion_head_list_item, root, attachToRoot, component);
    }
}
