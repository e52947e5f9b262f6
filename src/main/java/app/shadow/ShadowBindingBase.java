/*
 * Abstract data binding for a shadowed tile with an icon and a title; it holds the LoyaltyHomeItem
 * that subclasses store through setItem and read when binding.
 */
package app.shadow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import loyalty.LoyaltyHomeItem;

public abstract class ShadowBindingBase extends ViewDataBinding {

    public final ImageView iconView;

    public final ShadowLayout shadowLayout;

    public final TextView titleView;

    /**
     * Written by setItem in subclasses and read during executeBindings; it may be null.
     */
    protected LoyaltyHomeItem item;

    protected ShadowBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ShadowLayout shadowLayout, ImageView iconView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowLayout = shadowLayout;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public abstract void setItem(LoyaltyHomeItem loyaltyHomeItem);
}
