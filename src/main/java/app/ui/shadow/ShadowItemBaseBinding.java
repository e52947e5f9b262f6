/*
 * Declares the shared base for a shadowed list-item binding: it holds final references to the
 * shadow layout, icon and text view, plus a protected LoyaltyHomeItem slot. Subclasses supply the
 * resolved views to the constructor and must implement setViewModel, which ShadowItemBinding below
 * uses to schedule its text refresh.
 */
package app.ui.shadow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import loyalty.LoyaltyHomeItem;

public abstract class ShadowItemBaseBinding extends ViewDataBinding {

    public final ShadowLayout shadowLayout;

    public final ImageView iconView;

    public final TextView textView;

    protected LoyaltyHomeItem mViewModel;

    protected ShadowItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShadowLayout shadowLayout
        , ImageView iconView
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowLayout = shadowLayout;
        this.iconView = iconView;
        this.textView = textView;
    }

    /**
     * Abstract so that each subclass decides how assigning the item marks its views for a rebind.
     */
    public abstract void setViewModel(LoyaltyHomeItem viewModel);
}
