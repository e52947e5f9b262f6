/*
 * Declares the binding type for the fragment_ls_rewards_privileges layout. It holds a RecyclerView
 * and a TextView, plus two variables, a list adapter and a view model, whose setters the concrete
 * subtype implements. Static factories inflate the layout or bind an existing view of it, using
 * DataBindingUtil's default component unless one is passed in.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsPrivilegesListAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsPrivilegesViewModel;

public abstract class LSRewardsPrivilegesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView lvPrivilegesList;
    @NonNull
    public final TextView tlPrivilegesForYou;
    /**
     * Both variables are written by the subclass setters. Each getter returns the last value set,
     * or null before any value is set.
     */
    protected LSRewardsPrivilegesListAdapter mAdapter;
    protected LSRewardsPrivilegesViewModel mViewModel;
    /**
     * _localFieldCount is the number of observable fields the subclass registers. The two views
     * are stored once and are final.
     */
    protected LSRewardsPrivilegesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView lvPrivilegesList
        , TextView tlPrivilegesForYou
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lvPrivilegesList = lvPrivilegesList;
        this.tlPrivilegesForYou = tlPrivilegesForYou;
    }
    public abstract void setAdapter(@Nullable LSRewardsPrivilegesListAdapter adapter);
    @Nullable
    public LSRewardsPrivilegesListAdapter getAdapter() {
        return mAdapter;
    }
    public abstract void setViewModel(@Nullable LSRewardsPrivilegesViewModel viewModel);
    @Nullable
    public LSRewardsPrivilegesViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The short overloads supply DataBindingUtil.getDefaultComponent() and delegate to the
     * deprecated overloads that take a component.
     */
    public static LSRewardsPrivilegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LSRewardsPrivilegesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LSRewardsPrivilegesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @SuppressWarnings("unchecked")
    public static LSRewardsPrivilegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because inflating this layout id produces a binding of this type.
        return (LSRewardsPrivilegesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ls_rewards_privileges, root, attachToRoot, component);
    }
    @Deprecated
    @SuppressWarnings("unchecked")
    public static LSRewardsPrivilegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return (LSRewardsPrivilegesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ls_rewards_privileges, null, false, component);
    }
    @Deprecated
    public static LSRewardsPrivilegesBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an already inflated fragment_ls_rewards_privileges layout,
        // since binding is resolved by that layout id.
        return (LSRewardsPrivilegesBinding)bind(component, view, R.layout.fragment_ls_rewards_privileges);
    }
}
