/*
 * An abstract binding class for the item_collect_now_location_view layout. It exposes the root
 * FrameLayout as flLayoutParent and holds two bindable variables: a RedemptionLocation and an
 * LSPhysicalGiftCollectNowViewModel. The getters return the protected fields, and the abstract
 * setters are implemented by a subclass, which decides whether a change triggers a rebind. The
 * static factories follow one pattern. Overloads without a component pass null to the deprecated
 * ones, which call inflateInternal or bind with this layout id and cast the result.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;

public abstract class CollectNowRedemptionLocationCellBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flLayoutParent;

    @Bindable
    protected RedemptionLocation mLocation;
    @Bindable
    protected LSPhysicalGiftCollectNowViewModel mViewModel;

    protected CollectNowRedemptionLocationCellBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // flayout becomes the public flLayoutParent handle.
        this.flLayoutParent = flayout;
    }

    public abstract void setLocation(@Nullable RedemptionLocation location);

    @Nullable
    public RedemptionLocation getLocation() {
        return mLocation;
    }

    public abstract void setViewModel(@Nullable LSPhysicalGiftCollectNowViewModel viewModel);

    @Nullable
    public LSPhysicalGiftCollectNowViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CollectNowRedemptionLocationCellBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static CollectNowRedemptionLocationCellBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if this layout id maps to this binding type.
        return (CollectNowRedemptionLocationCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_collect_now_location_view, root, attachToRoot, component);
    }

    @NonNull
    public static CollectNowRedemptionLocationCellBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and without attaching.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static CollectNowRedemptionLocationCellBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable Object component) {
        return (CollectNowRedemptionLocationCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_collect_now_location_view,
                null, false, component);
    }

    public static CollectNowRedemptionLocationCellBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static CollectNowRedemptionLocationCellBinding bind(@NonNull View view,
                                                               @Nullable Object component) {
        // Binds an already inflated view by layout id through ViewDataBinding's static bind.
        return (CollectNowRedemptionLocationCellBinding)bind(component, view, R.layout.item_collect_now_location_view);
    }
}
