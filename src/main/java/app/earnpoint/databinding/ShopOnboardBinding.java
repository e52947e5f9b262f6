package app.earnpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardActivity;
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.PointsSummaryViewModel;

/**
 * Base binding for the shop onboarding item. It uses the same listener and view model types as the
 * ride binding. Here zalveLorLayout is a LinearLayout and descriptionText is public, so code
 * handling both bindings must not assume matching view types. Each view field is set once, in the
 * constructor.
 */
public abstract class ShopOnboardBinding extends ViewDataBinding {
    protected V3EarnPointOnboardActivity.EarnPointActions mListener;

    protected PointsSummaryViewModel mViewModel;

    public final ImageView ivCoinIcon;
    public final ImageView ivZalveLor;
    public final ImageView ivZalveLorArrow;
    public final ImageView ivOctopus;
    public final ImageView ivOctopusArrow;
    public final ImageView ivQRCode;
    public final ImageView ivQRCodeArrow;
    public final ImageView ivTicketPurchase;
    public final ImageView ivTicketPurchaseArrow;
    /**
     * A LinearLayout here, unlike the RelativeLayout of the same name in the ride binding.
     */
    public final LinearLayout zalveLorLayout;
    public final LinearLayout llAdsContainer;
    public final LinearLayout conversionLayout;
    public final TextView conversionText;
    public final ImageView ivShopIcon;
    public final ImageView ivShopArrow;
    public final TextView spendingLabel;
    public final TextView title;
    public final RelativeLayout qrLayout;
    public final RelativeLayout ticketPurchaseLayout;
    public final RelativeLayout octopusLayout;
    public final RelativeLayout shopLayout;
    public final TextView zalveLorTitle;
    public final ImageView ivShopBanner;
    public final TextView qrTitle;
    public final TextView qrSubtitle;
    public final TextView ticketPurchaseTitle;
    public final TextView ticketPurchaseSubtitle;
    public final TextView octopusTitle;
    public final TextView octopusSubtitle;
    public final TextView zalveLorDescription;
    public final TextView zalveLorSubtitle;
    public final TextView descriptionText;
    public final TextView rideTitle;

    /**
     * The view arguments are positional, and many share a type. Swapping two TextViews or
     * ImageViews still compiles but binds the wrong view. _localFieldCount is the number of
     * observable slots the implementation registers.
     */
    protected ShopOnboardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCoinIcon,
                                 ImageView ivZalveLor, ImageView ivZalveLorArrow, ImageView ivOctopus,
                                 ImageView ivOctopusArrow, ImageView ivQRCode, ImageView ivQRCodeArrow,
                                 ImageView ivTicketPurchase, ImageView ivTicketPurchaseArrow,
                                 LinearLayout zalveLorLayout, LinearLayout llAdsContainer,
                                 LinearLayout conversionLayout, TextView conversionText, ImageView ivShopIcon,
                                 ImageView ivShopArrow, TextView spendingLabel, TextView title,
                                 RelativeLayout qrLayout, RelativeLayout ticketPurchaseLayout,
                                 RelativeLayout octopusLayout, RelativeLayout shopLayout, TextView zalveLorTitle,
                                 ImageView ivShopBanner, TextView qrTitle, TextView qrSubtitle, TextView ticketPurchaseTitle,
                                 TextView ticketPurchaseSubtitle, TextView octopusTitle, TextView octopusSubtitle,
                                 TextView zalveLorDescription, TextView zalveLorSubtitle, TextView descriptionText,
                                 TextView rideTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCoinIcon = ivCoinIcon;
        this.ivZalveLor = ivZalveLor;
        this.ivZalveLorArrow = ivZalveLorArrow;
        this.ivOctopus = ivOctopus;
        this.ivOctopusArrow = ivOctopusArrow;
        this.ivQRCode = ivQRCode;
        this.ivQRCodeArrow = ivQRCodeArrow;
        this.ivTicketPurchase = ivTicketPurchase;
        this.ivTicketPurchaseArrow = ivTicketPurchaseArrow;
        this.zalveLorLayout = zalveLorLayout;
        this.llAdsContainer = llAdsContainer;
        this.conversionLayout = conversionLayout;
        this.conversionText = conversionText;
        this.ivShopIcon = ivShopIcon;
        this.ivShopArrow = ivShopArrow;
        this.spendingLabel = spendingLabel;
        this.title = title;
        this.qrLayout = qrLayout;
        this.ticketPurchaseLayout = ticketPurchaseLayout;
        this.octopusLayout = octopusLayout;
        this.shopLayout = shopLayout;
        this.zalveLorTitle = zalveLorTitle;
        this.ivShopBanner = ivShopBanner;
        this.qrTitle = qrTitle;
        this.qrSubtitle = qrSubtitle;
        this.ticketPurchaseTitle = ticketPurchaseTitle;
        this.ticketPurchaseSubtitle = ticketPurchaseSubtitle;
        this.octopusTitle = octopusTitle;
        this.octopusSubtitle = octopusSubtitle;
        this.zalveLorDescription = zalveLorDescription;
        this.zalveLorSubtitle = zalveLorSubtitle;
        this.descriptionText = descriptionText;
        this.rideTitle = rideTitle;
    }

    /**
     * Implementations must flag the binding dirty so the next bind pass picks up the new model.
     */
    public abstract void setViewModel(PointsSummaryViewModel viewModel);

    public abstract void setListener(V3EarnPointOnboardActivity.EarnPointActions listener);

    /**
     * Passes a null binding component to the four-argument form.
     */
    public static ShopOnboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The layout is fixed here. The cast holds only because that layout's generated binding is
     * this type. Passing the wrong inflater root changes only layout params and attachment, not
     * which binding is returned.
     */
    public static ShopOnboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ShopOnboardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v3_item_earn_point_onboard_shop, root, attachToRoot, component);
    }
}
