/*
 * Base type for the ride promotion list cell. It holds the title, description and banner views and
 * the bindable offer, and inflates cell_ls_ride_promotion_list_item through the data binding
 * library. setOffer is abstract, so the concrete subclass decides which views change when the
 * offer is set.
 */
package app.databinding.rideoffer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;

public abstract class RidePromotionListItemBinding extends ViewDataBinding {
    @Bindable
    protected RideOffer offer;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final TextView titleText;

    /**
     * _localFieldCount is the number of observed slots the subclass will register; the three views
     * are stored once and never replaced.
     */
    protected RidePromotionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView descriptionText
        , ImageView bannerImage
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.bannerImage = bannerImage;
        this.titleText = titleText;
    }

    @NonNull
    public static RidePromotionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, then delegates to inflateWithComponent.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RidePromotionListItemBinding inflateWithComponent(@NonNull LayoutInflater inflater
            , @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the list-item layout and returns its binding; attachToRoot decides whether the
        // view is added to root.
        return ViewDataBinding.<RidePromotionListItemBinding>inflateInternal(inflater, R.layout.cell_ls_ride_promotion_list_item, root, attachToRoot, component);
    }

    public abstract void setOffer(@Nullable RideOffer offer);
}
