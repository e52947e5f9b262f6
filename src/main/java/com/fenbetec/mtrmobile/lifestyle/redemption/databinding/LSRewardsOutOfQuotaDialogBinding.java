/*
 * Ties the out-of-quota dialog layout to typed references for its five named views, so callers
 * reach them as fields instead of looking them up. The static inflate and bind methods are the
 * entry points. The non-deprecated ones take no component and hand off to a deprecated overload
 * with a null component. That overload asks ViewDataBinding to inflate or bind the
 * activity_ls_rewards_out_of_quota_dialog layout and casts the result to this type.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * The view fields are final and set once in the constructor, so they stay valid for the life of
 * the binding.
 */
public abstract class LSRewardsOutOfQuotaDialogBinding extends ViewDataBinding {
    public final TextView description;

    public final LinearLayout rlRedeemDialogView;

    public final Button tvDone;

    public final TextView tvRedemptionPeriodTitle;

    public final TextView tvTitle;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the view arguments
     * arrive already found in the inflated tree.
     */
    protected LSRewardsOutOfQuotaDialogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView description, LinearLayout rlRedeemDialogView,
            Button tvDone, TextView tvRedemptionPeriodTitle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.rlRedeemDialogView = rlRedeemDialogView;
        this.tvDone = tvDone;
        this.tvRedemptionPeriodTitle = tvRedemptionPeriodTitle;
        this.tvTitle = tvTitle;
    }

    public static LSRewardsOutOfQuotaDialogBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // The returned component is discarded; null is passed on below instead.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LSRewardsOutOfQuotaDialogBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id is fixed here, so the binding returned for it is the type this cast
        // expects.
        return (LSRewardsOutOfQuotaDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_rewards_out_of_quota_dialog, root, attachToRoot, component);
    }

    public static LSRewardsOutOfQuotaDialogBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static LSRewardsOutOfQuotaDialogBinding inflate(LayoutInflater inflater,
            Object component) {
        return (LSRewardsOutOfQuotaDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_rewards_out_of_quota_dialog, null, false, component);
    }

    public static LSRewardsOutOfQuotaDialogBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static LSRewardsOutOfQuotaDialogBinding bind(View view, Object component) {
        // view must be the root of an inflated activity_ls_rewards_out_of_quota_dialog for the
        // cast to hold.
        return (LSRewardsOutOfQuotaDialogBinding)bind(component, view, R.layout.activity_ls_rewards_out_of_quota_dialog);
    }
}
