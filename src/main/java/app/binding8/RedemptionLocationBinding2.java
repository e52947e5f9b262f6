package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import helper.BindingAdapters;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout item_rewards_stamp_reward_list_item that RedemptionLocationBinding3 binds; RedemptionLocationBinding3 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class RedemptionLocationBinding2 extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView firstTextView;

    @NonNull
    public final android.widget.TextView secondTextView;

    @NonNull
    public final android.widget.TextView thirdTextView;

    @NonNull
    public final android.widget.TextView fourthTextView;

    @Nullable
    protected RedemptionLocation redemptionLocation;

    protected RedemptionLocationBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView firstTextView
        , android.widget.TextView secondTextView
        , android.widget.TextView thirdTextView
        , android.widget.TextView fourthTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }

    public abstract void setRedemptionLocation(@Nullable RedemptionLocation redemptionLocation);

    @Nullable
    public RedemptionLocation getRedemptionLocation() {
        return redemptionLocation;
    }

    @NonNull
    public static RedemptionLocationBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RedemptionLocationBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RedemptionLocationBinding2>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_rewards_stamp_reward_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static RedemptionLocationBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RedemptionLocationBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RedemptionLocationBinding2>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_rewards_stamp_reward_list_item, null, false, component);
    }

    public static RedemptionLocationBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RedemptionLocationBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (RedemptionLocationBinding2) bind(component, view, com.fenbetec.mtrmobile.R.layout.item_rewards_stamp_reward_list_item);
    }

}
