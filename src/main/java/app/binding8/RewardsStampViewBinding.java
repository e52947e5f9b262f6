/*
 * Binds a rewards stamp card item: a rounded wrapper and three text views, plus a campaign entry
 * for a subclass to show. The entry reaches the views only through bindEntry, which a subclass
 * implements. The two static methods inflate the item layout and return it as this type.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView;

public abstract class RewardsStampViewBinding extends ViewDataBinding {

    public final RoundWrapperView cardWrapper;

    public final TextView titleText;

    public final TextView descriptionText;

    public final TextView pointsText;

    /**
     * Null until a subclass sets it; this class keeps the field but never reads it.
     */
    protected StampCardCampaignEntry mCampaignEntry;

    protected RewardsStampViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundWrapperView cardWrapper
        , TextView titleText
        , TextView descriptionText
        , TextView pointsText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardWrapper = cardWrapper;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.pointsText = pointsText;
    }

    /**
     * Callers pass the campaign entry here; the subclass decides how each of the three texts is
     * filled.
     */
    public abstract void bindEntry(StampCardCampaignEntry campaignEntry);

    public static RewardsStampViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // A null component is passed on, and attachToRoot becomes forceAddToContainer.
        return inflateWithComponent(inflater, root, attachToRoot, null);
    }
    
    public static RewardsStampViewBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean forceAddToContainer, Object component) {
        // Passing a parent with forceAddToContainer false gives the root that parent's layout
        // params without adding it.
        return (RewardsStampViewBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.v3_item_rewards_stamp_view, parent, forceAddToContainer, component);
    }
}
