/*
 * Declares the view references for the ride item of the earn-point onboarding layout, with slots
 * for a view model and a click listener that concrete bindings fill through the abstract setters.
 * The static inflate methods build the layout through the data binding runtime and return it cast
 * to this type. Callers then get typed access to each text, frame and image view without looking
 * them up.
 */
package app.ui.earnpoints;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.earn_point.onboard.view.ui.LSEarnPointOnboardActivity;

import earnpoint.EarnPointViewModel;

public abstract class RideItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final FrameLayout iconFrame;
    public final FrameLayout endIconFrame;
    public final ImageView iconImage;
    public final ImageView badgeImage;
    public final ImageView arrowIcon;
    public final ImageView statusImage;
    public final TextView pointsText;
    public final TextView dateText;
    public final TextView distanceText;
    public final TextView descriptionText;
    public final TextView timeText;
    public final TextView priceText;
    public final TextView actionText;
    protected EarnPointViewModel viewModel;
    protected LSEarnPointOnboardActivity.EarnPointListener listener;
    /**
     * Stores each view as handed in; the first three arguments go to the base binding, whose local
     * field count sets how many observed fields it may track.
     */
    protected RideItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, FrameLayout iconFrame, FrameLayout endIconFrame
        , ImageView iconImage, ImageView badgeImage, ImageView arrowIcon, ImageView statusImage
        , TextView pointsText, TextView dateText, TextView distanceText, TextView descriptionText
        , TextView timeText, TextView priceText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconFrame = iconFrame;
        this.endIconFrame = endIconFrame;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.arrowIcon = arrowIcon;
        this.statusImage = statusImage;
        this.pointsText = pointsText;
        this.dateText = dateText;
        this.distanceText = distanceText;
        this.descriptionText = descriptionText;
        this.timeText = timeText;
        this.priceText = priceText;
        this.actionText = actionText;
    }
    public abstract void setViewModel(EarnPointViewModel viewModel);
    public abstract void setListener(LSEarnPointOnboardActivity.EarnPointListener listener);
    /**
     * Supplies the default binding component from DataBindingUtil, which is null unless the app
     * has set one.
     */
    public static RideItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RideItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (RideItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_earn_point_onboard_ride, root, attachToRoot, component);
    }
}
