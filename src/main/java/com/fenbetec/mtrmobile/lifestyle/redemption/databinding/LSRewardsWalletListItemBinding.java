/*
 * Gives typed access to a wallet list row: its image, active-item container, expiry date text and
 * name text, together with one LSRewardsWalletViewModel.Entry variable. Callers get the binding
 * from the static inflate or bind methods for item_rewards_wallet_view and pass an entry to
 * setEntry. The concrete subclass keeps the entry in mEntry and rebinds the name text from it.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel;

/**
 * Data binding of the wallet list's list item
 */
public abstract class LSRewardsWalletListItemBinding extends ViewDataBinding {
    /**
     * image, llActiveItem and tvExpiryDate are left for callers to fill; only tvName is driven by
     * the entry.
     */
    public final ImageView image;

    public final LinearLayout llActiveItem;

    public final TextView tvExpiryDate;

    public final TextView tvName;

    /**
     * Null until setEntry is first called; getEntry returns it as stored.
     */
    protected LSRewardsWalletViewModel.Entry mEntry;

    protected LSRewardsWalletListItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView image, LinearLayout llActiveItem, TextView tvExpiryDate,
            TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.llActiveItem = llActiveItem;
        this.tvExpiryDate = tvExpiryDate;
        this.tvName = tvName;
    }

    /**
     * Implementations store the entry and schedule a rebind instead of updating views at once.
     */
    public abstract void setEntry(LSRewardsWalletViewModel.Entry entry);

    public LSRewardsWalletViewModel.Entry getEntry() {
        return mEntry;
    }

    public static LSRewardsWalletListItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Hands off with a null component, the same path the other non-deprecated factories take.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LSRewardsWalletListItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (LSRewardsWalletListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_rewards_wallet_view, root, attachToRoot, component);
    }

    public static LSRewardsWalletListItemBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static LSRewardsWalletListItemBinding inflate(LayoutInflater inflater,
            Object component) {
        return (LSRewardsWalletListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_rewards_wallet_view, null, false, component);
    }

    public static LSRewardsWalletListItemBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static LSRewardsWalletListItemBinding bind(View view,
            Object component) {
        // view must be the root of an inflated item_rewards_wallet_view for the cast to hold.
        return (LSRewardsWalletListItemBinding)bind(component, view, R.layout.item_rewards_wallet_view);
    }
}
