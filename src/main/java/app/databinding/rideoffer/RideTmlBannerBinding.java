/*
 * Base type for the check-in banner cell. It holds a title TextView, a banner ImageView and a
 * bindable DigitalRewardViewModel, and inflates cell_ls_ride_tml_banner. setViewModel is abstract,
 * so the subclass decides which LiveData values of the view model it observes and how the views
 * follow them.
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

import viewmodel2.DigitalRewardViewModel;

public abstract class RideTmlBannerBinding extends ViewDataBinding {
    @Bindable
    protected DigitalRewardViewModel viewModel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView bannerImage;

    protected RideTmlBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ImageView bannerImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.bannerImage = bannerImage;
    }

    @NonNull
    public static RideTmlBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component via inflateWithComponent.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RideTmlBannerBinding inflateWithComponent(@NonNull LayoutInflater inflater
            , @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the banner binding; attachToRoot decides whether the view is added to root.
        return ViewDataBinding.<RideTmlBannerBinding>inflateInternal(inflater, R.layout.cell_ls_ride_tml_banner, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable DigitalRewardViewModel viewModel);
}
