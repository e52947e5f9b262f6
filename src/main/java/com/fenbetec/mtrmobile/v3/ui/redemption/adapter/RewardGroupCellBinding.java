/*
 * Describes a list cell that shows one reward group: a shadow frame around a container with a name
 * text. The bound EStoreRewardGroup lives in mRewardGroup, and a subclass sets it through
 * setRewardGroup and updates the views from it. The inflate overloads build the
 * v3_cell_reward_group layout via ViewDataBinding.inflateInternal.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.EStoreRewardGroup;

public abstract class RewardGroupCellBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final TextView nameText;

    /**
     * The group currently bound; read by the subclass during executeBindings, and may be null.
     */
    @Bindable
    protected EStoreRewardGroup mRewardGroup;

    /**
     * Views are stored unchecked in this parameter order; the subclass maps them from the inflated
     * tree.
     */
    protected RewardGroupCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LinearLayout container, ShadowLayout shadowLayout, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.shadowLayout = shadowLayout;
        this.nameText = nameText;
    }

    /**
     * Replaces the bound group and schedules a rebind; null is allowed.
     */
    public abstract void setRewardGroup(@Nullable EStoreRewardGroup model);

    /**
     * When attachToParent is true, parent must be non-null so the cell can be added to it.
     */
    public static RewardGroupCellBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    public static RewardGroupCellBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable final Object bindingComponent) {
        // Inflates the cell layout; the cast holds only if that layout's binding class extends
        // RewardGroupCellBinding.
        return (RewardGroupCellBinding) inflateInternal(inflater, R.layout.v3_cell_reward_group, parent, attachToParent, bindingComponent);
    }
}
