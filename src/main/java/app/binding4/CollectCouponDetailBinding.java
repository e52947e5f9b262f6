/*
 * Holds the view references and bound variables for a coupon detail screen, for a concrete
 * subclass to bind. Most views arrive already resolved through the constructor, but the usage and
 * expiry text views are looked up by id from the root. The view model, coupon name and collect
 * click listener sit in protected fields, and only the subclass decides how setting them refreshes
 * the views.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSDigitalCouponDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.redemption.uicomponent.CouponCollectView;

public abstract class CollectCouponDetailBinding extends ViewDataBinding {
    /**
     * Filled by id lookup in the constructor rather than passed in; findViewById gives null when
     * the root holds no view with that id.
     */
    public final android.widget.TextView usageText;
    public final android.widget.TextView expiryText;
    public final LSAppBar appBar;
    public final LSFooterActionButton footerActionButton;
    public final TextView summaryText;
    public final ImageView couponImage;
    public final LinearLayout contentLayout;
    public final RedemptionLocationView redemptionLocationView;
    public final LSCollapsibleSection locationSection;
    public final CouponCollectView couponCollectView;
    public final LinearLayout footerLayout;
    public final TextView expiryLabelText;
    public final TextView couponLabelText;

    /**
     * Written by the subclass's setter implementations; the base class only stores them.
     */
    protected LSDigitalCouponDetailViewModel viewModel;

    protected String couponName;

    protected View.OnClickListener onCollectItemListener;

    /**
     * Each setter is left to the subclass, which decides whether setting a value schedules a
     * rebind.
     */
    public abstract void setOnCollectItemListener(@Nullable View.OnClickListener onCollectItemListener);
    public abstract void setCouponName(@Nullable String couponName);
    public abstract void setViewModel(@Nullable LSDigitalCouponDetailViewModel viewModel);

    protected CollectCouponDetailBinding(Object bindingComponent, View root, int localFieldCount, LSAppBar appbar, LSFooterActionButton footerActionButton,
                                         TextView summaryText, ImageView couponImage, LinearLayout contentLayout, RedemptionLocationView redemptionLocationView,
                                         LSCollapsibleSection collapsibleSection, CouponCollectView collectView, LinearLayout footerLayout,
                                         TextView expiryLabelText, TextView couponLabelText) {
        // The superclass constructor must run first; localFieldCount is how many observable local
        // fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.usageText = (android.widget.TextView) root.findViewById(com.fenbetec.mtrmobile.R.id.usageText);
        this.expiryText = (android.widget.TextView) root.findViewById(com.fenbetec.mtrmobile.R.id.expiryText);

        this.appBar = appbar;
        this.footerActionButton = footerActionButton;
        this.summaryText = summaryText;
        this.couponImage = couponImage;
        this.contentLayout = contentLayout;
        this.redemptionLocationView = redemptionLocationView;
        // The collapsibleSection parameter is stored as locationSection, and collectView (next
        // line) as couponCollectView.
        this.locationSection = collapsibleSection;
        this.couponCollectView = collectView;
        this.footerLayout = footerLayout;
        this.expiryLabelText = expiryLabelText;
        this.couponLabelText = couponLabelText;
    }
}
