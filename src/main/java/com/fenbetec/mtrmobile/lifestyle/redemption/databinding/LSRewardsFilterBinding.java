/*
 * Declares the binding type for the activity_ls_rewards_filter layout. It holds six view
 * references that are fixed at construction, a nullable view model slot, and static factories that
 * inflate or bind that layout. The concrete subtype supplies setViewModel and the rebinding logic.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsFilterViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class LSRewardsFilterBinding extends ViewDataBinding {
    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final ScrollView rlCategoryFilterScroll;
    @NonNull
    public final LinearLayout rlDataFilter;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final Button tvDone;
    @NonNull
    public final Button tvReset;
    /**
     * Written only by the subclass's setViewModel. getViewModel returns the last value set, or
     * null until one is set.
     */
    protected LSRewardsFilterViewModel mViewModel;
    /**
     * _localFieldCount tells the base class how many observable fields the subclass will register.
     * The view arguments are stored once and never reassigned.
     */
    protected LSRewardsFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , ScrollView rlCategoryFilterScroll
        , LinearLayout rlDataFilter
        , RelativeLayout rootLayout
        , Button tvDone
        , Button tvReset
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.rlCategoryFilterScroll = rlCategoryFilterScroll;
        this.rlDataFilter = rlDataFilter;
        this.rootLayout = rootLayout;
        this.tvDone = tvDone;
        this.tvReset = tvReset;
    }
    public abstract void setViewModel(@Nullable LSRewardsFilterViewModel viewModel);
    @Nullable
    public LSRewardsFilterViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Each short overload passes DataBindingUtil.getDefaultComponent() to the matching deprecated
     * overload, and that overload does the actual inflation or binding.
     */
    public static LSRewardsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LSRewardsFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LSRewardsFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @SuppressWarnings("unchecked")
    public static LSRewardsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. The cast holds only because
        // that layout id maps to this binding type.
        return (LSRewardsFilterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_rewards_filter, root, attachToRoot, component);
    }
    @Deprecated
    @SuppressWarnings("unchecked")
    public static LSRewardsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching. The root view comes back detached, and
        // the caller must add it to a parent itself.
        return (LSRewardsFilterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_rewards_filter, null, false, component);
    }
    @Deprecated
    public static LSRewardsFilterBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an already inflated activity_ls_rewards_filter layout. The
        // call resolves to ViewDataBinding's protected static bind for that layout id.
        return (LSRewardsFilterBinding)bind(component, view, R.layout.activity_ls_rewards_filter);
    }
}
