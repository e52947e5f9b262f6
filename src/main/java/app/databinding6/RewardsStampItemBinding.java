/*
 * Abstract binding for a rewards stamp list item that shows a RedemptionLocation through title,
 * subtitle, address and distance text views. The location is held in mLocation and set through the
 * abstract setLocation, which the concrete subclass implements. inflate creates the binding from
 * R.layout.v3_item_rewards_stamp_reward_list_item, with the short overload filling in the default
 * binding component.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;

public abstract class RewardsStampItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView distanceText;

    /**
     * Starts null, and setLocation accepts null as well, so code that reads this field must allow
     * for a missing location.
     */
    protected RedemptionLocation mLocation;

    protected RewardsStampItemBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, TextView titleText, TextView subtitleText,
                                      TextView addressText, TextView distanceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.addressText = addressText;
        this.distanceText = distanceText;
    }

    public abstract void setLocation(@Nullable RedemptionLocation location);

    @NonNull
    public static RewardsStampItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, so most callers need only the inflater,
        // parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RewardsStampItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
        // The layout id is fixed here; callers choose only the parent and whether the new view is
        // attached to it.
        return ViewDataBinding.<RewardsStampItemBinding>inflateInternal(inflater, R.layout.v3_item_rewards_stamp_reward_list_item,
                root, attachToRoot, component);
    }
}
