/*
 * An abstract binding class for the ls_gift_collect_now_footer layout, holding one bindable
 * RedemptionLocation. The getter returns the stored field, and a subclass supplies the setter.
 * Each static factory ends in ViewDataBinding.inflateInternal or bind with this layout id and
 * casts the result to this type. The overloads without a component argument pass null through to
 * the deprecated overloads that take one.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;

public abstract class CollectNowRedemptionFooterBinding extends ViewDataBinding {
    /**
     * Null until a subclass setter writes it; getLocation returns it as is.
     */
    @Bindable
    protected RedemptionLocation mLocation;

    protected CollectNowRedemptionFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLocation(@Nullable RedemptionLocation location);

    @Nullable
    public RedemptionLocation getLocation() {
        return mLocation;
    }

    @NonNull
    public static CollectNowRedemptionFooterBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static CollectNowRedemptionFooterBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the layout id maps to this binding type.
        return (CollectNowRedemptionFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ls_gift_collect_now_footer, root, attachToRoot, component);
    }

    @NonNull
    public static CollectNowRedemptionFooterBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // With no parent given, the view is inflated unattached.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static CollectNowRedemptionFooterBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        return (CollectNowRedemptionFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ls_gift_collect_now_footer,
                null, false, component);
    }

    public static CollectNowRedemptionFooterBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static CollectNowRedemptionFooterBinding bind(@NonNull View view,
                                                         @Nullable Object component) {
        // Uses the static bind inherited from ViewDataBinding, keyed by the same layout id.
        return (CollectNowRedemptionFooterBinding)bind(component, view, R.layout.ls_gift_collect_now_footer);
    }
}
