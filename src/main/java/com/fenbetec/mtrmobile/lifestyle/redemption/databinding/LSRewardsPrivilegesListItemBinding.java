/*
 * Gives typed access to a privileges list row: its image, its title, two labels and two stock text
 * views. One PrivilegePromotion variable drives what the row shows. Callers create the binding
 * through the static inflate or bind methods for item_rewards_privileges_list_view, then hand a
 * promotion to setPrivilegePromotion. The concrete subclass stores it in mPrivilegePromotion and
 * schedules a rebind. getPrivilegePromotion returns the last value set, or null before any is set.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

public abstract class LSRewardsPrivilegesListItemBinding extends ViewDataBinding {
    /**
     * comingSoonLabel and rightLabel are exposed for direct use; the binding code never sets them
     * from the promotion.
     */
    public final LinearLayout comingSoonLabel;

    /**
     * Receives the promotion's image URL on each rebind.
     */
    public final LSImageViewWithBorder image;

    public final LinearLayout rightLabel;

    public final TextView title;

    public final TextView tvGiftTagLimitedStock;

    public final TextView tvStock;

    /**
     * Protected so the concrete subclass can write it; its executeBindings reads it.
     */
    protected PrivilegePromotion mPrivilegePromotion;

    protected LSRewardsPrivilegesListItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout comingSoonLabel, LSImageViewWithBorder image,
            LinearLayout rightLabel, TextView title, TextView tvGiftTagLimitedStock,
            TextView tvStock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comingSoonLabel = comingSoonLabel;
        this.image = image;
        this.rightLabel = rightLabel;
        this.title = title;
        this.tvGiftTagLimitedStock = tvGiftTagLimitedStock;
        this.tvStock = tvStock;
    }

    /**
     * Implementations store the value and request a rebind, so the views do not change until
     * bindings run.
     */
    public abstract void setPrivilegePromotion(PrivilegePromotion privilegePromotion);

    public PrivilegePromotion getPrivilegePromotion() {
        return mPrivilegePromotion;
    }

    public static LSRewardsPrivilegesListItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LSRewardsPrivilegesListItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The deprecated overloads do the real work, and component may be null.
        return (LSRewardsPrivilegesListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_rewards_privileges_list_view, root, attachToRoot, component);
    }

    public static LSRewardsPrivilegesListItemBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static LSRewardsPrivilegesListItemBinding inflate(LayoutInflater inflater,
            Object component) {
        return (LSRewardsPrivilegesListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_rewards_privileges_list_view, null, false, component);
    }

    public static LSRewardsPrivilegesListItemBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        // view must be the root of an inflated item_rewards_privileges_list_view.
        return bind(view, null);
    }

    @Deprecated
    public static LSRewardsPrivilegesListItemBinding bind(View view,
            Object component) {
        return (LSRewardsPrivilegesListItemBinding)bind(component, view, R.layout.item_rewards_privileges_list_view);
    }
}
