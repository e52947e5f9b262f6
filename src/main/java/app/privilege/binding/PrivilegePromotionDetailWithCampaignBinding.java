/*
 * Abstract binding base for the privilege promotion detail screen with a campaign. It exposes the
 * header, content, location, collapsible, coupon and footer views, along with the title and
 * subtitle text, as public final references. It keeps a collect-item click listener, a product
 * name and a view model as protected variables for a concrete subclass to bind. The inflate
 * helpers inflate the detail-with-campaign layout through the data-binding framework and cast the
 * result to this type.
 */
package app.privilege.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.redemption.uicomponent.CouponCollectView;

public abstract class PrivilegePromotionDetailWithCampaignBinding extends ViewDataBinding {
    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final CouponCollectView couponCollectView;
    @NonNull
    public final LSCollapsibleSection collapsibleSection;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final LSFooterActionButton footerButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RedemptionLocationView locationView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    /**
     * Stays null until setOnCollectItemListener is given one; the subclass decides which view
     * receives it.
     */
    @Nullable
    protected View.OnClickListener collectItemListener;
    /**
     * Unlike the listener and the view model, this variable has no abstract setter declared here.
     */
    @Nullable
    protected String productName;
    @Nullable
    protected LSPrivilegePromotionDetailViewModel viewModel;

    /**
     * Only stores the view references in the order the subclass passes them; it does no binding
     * itself.
     */
    protected PrivilegePromotionDetailWithCampaignBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final LSAppBar appBar, final LSFooterActionButton footerButton, final ImageView imageView, final LinearLayout contentContainer, final RedemptionLocationView locationView, final LSCollapsibleSection collapsibleSection, final CouponCollectView couponCollectView, final LinearLayout bottomContainer, final TextView titleText, final TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.footerButton = footerButton;
        this.imageView = imageView;
        this.contentContainer = contentContainer;
        this.locationView = locationView;
        this.collapsibleSection = collapsibleSection;
        this.couponCollectView = couponCollectView;
        this.bottomContainer = bottomContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static PrivilegePromotionDetailWithCampaignBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the component set as default through DataBindingUtil, which may be null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PrivilegePromotionDetailWithCampaignBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // The cast holds only if the framework maps this layout to this type or a subclass;
        // attachToRoot decides whether the view is added to root.
        return (PrivilegePromotionDetailWithCampaignBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v3_fragment_privilege_promotion_detail_with_campaign, root, attachToRoot, component);
    }

    /**
     * The concrete subclass supplies the body; nothing in this class stores the listener.
     */
    public abstract void setOnCollectItemListener(@Nullable final View.OnClickListener listener);

    /**
     * The concrete subclass supplies the body that stores the view model and schedules the views
     * that depend on it.
     */
    public abstract void setViewModel(@Nullable final LSPrivilegePromotionDetailViewModel viewModel);
}
