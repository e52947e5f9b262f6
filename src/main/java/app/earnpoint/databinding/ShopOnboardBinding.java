/*
 * Declares the views of the shop onboarding item layout and its two binding variables, leaving how
 * they are bound to an implementing subclass. The static inflate methods inflate
 * R.layout.v3_item_earn_point_onboard_shop through ViewDataBinding.inflateInternal and cast the
 * result, the three-argument form supplying DataBindingUtil's default component. Views reach the
 * constructor already found and cast and are exposed as public fields, among them mall and station
 * conversion rows and four RelativeLayout entries.
 */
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
 * ride binding. Here zalveLorLayout is a LinearLayout, so code
 * handling both bindings must not assume matching view types. Each view field is set once, in the
 * constructor.
 */
public abstract class ShopOnboardBinding extends ViewDataBinding {
    /**
     * Click action receiver, set through setListener by the implementing subclass; nothing in this
     * class reads it.
     */
    protected V3EarnPointOnboardActivity.EarnPointActions mListener;

    /**
     * View model assigned through setViewModel; the implementing subclass reads it when binding.
     */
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
    public final LinearLayout zalveLorLayout;
    public final LinearLayout mallConversionLayout;
    public final LinearLayout stationConversionLayout;
    public final TextView mallSpendingText;
    public final ImageView ivShopIcon;
    public final ImageView ivShopArrow;
    public final TextView mallEarnPointText;
    public final TextView title;
    public final RelativeLayout mallShopView;
    public final RelativeLayout memberQrView;
    public final RelativeLayout selfRedemptionView;
    public final RelativeLayout welraRiaView;
    public final TextView stationSpendingText;
    public final ImageView ivShopBanner;
    public final TextView stationEarnPointText;
    public final TextView qrSubtitle;
    public final TextView mallMellaViaSubtitle;
    public final TextView mallMellaViaTitle;
    public final TextView memberQrSubtitle;
    public final TextView memberQrTitle;
    public final TextView selfRedemptionSubtitle;
    public final TextView selfRedemptionTitle;
    public final TextView stationMellaViaSubtitle;
    public final TextView stationMellaViaTitle;

    /**
     * _localFieldCount tells the base class how many observable values the subclass tracks. The
     * views arrive in this parameter order, so the order of the caller's arguments must match it,
     * above all among the many adjacent TextView and ImageView parameters of the same type.
     */
    protected ShopOnboardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCoinIcon,
                                 ImageView ivZalveLor, ImageView ivZalveLorArrow, ImageView ivOctopus,
                                 ImageView ivOctopusArrow, ImageView ivQRCode, ImageView ivQRCodeArrow,
                                 ImageView ivTicketPurchase, ImageView ivTicketPurchaseArrow,
                                 LinearLayout zalveLorLayout, LinearLayout mallConversionLayout,
                                 LinearLayout stationConversionLayout, TextView mallSpendingText, ImageView ivShopIcon,
                                 ImageView ivShopArrow, TextView mallEarnPointText, TextView title,
                                 RelativeLayout mallShopView, RelativeLayout memberQrView,
                                 RelativeLayout selfRedemptionView, RelativeLayout welraRiaView, TextView stationSpendingText,
                                 ImageView ivShopBanner, TextView stationEarnPointText, TextView qrSubtitle, TextView mallMellaViaSubtitle,
                                 TextView mallMellaViaTitle, TextView memberQrSubtitle, TextView memberQrTitle,
                                 TextView selfRedemptionSubtitle, TextView selfRedemptionTitle, TextView stationMellaViaSubtitle,
                                 TextView stationMellaViaTitle) {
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
        this.mallConversionLayout = mallConversionLayout;
        this.stationConversionLayout = stationConversionLayout;
        this.mallSpendingText = mallSpendingText;
        this.ivShopIcon = ivShopIcon;
        this.ivShopArrow = ivShopArrow;
        this.mallEarnPointText = mallEarnPointText;
        this.title = title;
        this.mallShopView = mallShopView;
        this.memberQrView = memberQrView;
        this.selfRedemptionView = selfRedemptionView;
        this.welraRiaView = welraRiaView;
        this.stationSpendingText = stationSpendingText;
        this.ivShopBanner = ivShopBanner;
        this.stationEarnPointText = stationEarnPointText;
        this.qrSubtitle = qrSubtitle;
        this.mallMellaViaSubtitle = mallMellaViaSubtitle;
        this.mallMellaViaTitle = mallMellaViaTitle;
        this.memberQrSubtitle = memberQrSubtitle;
        this.memberQrTitle = memberQrTitle;
        this.selfRedemptionSubtitle = selfRedemptionSubtitle;
        this.selfRedemptionTitle = selfRedemptionTitle;
        this.stationMellaViaSubtitle = stationMellaViaSubtitle;
        this.stationMellaViaTitle = stationMellaViaTitle;
    }

    /**
     * Declared abstract so that each implementation records the model and requests its own rebind.
     */
    public abstract void setViewModel(PointsSummaryViewModel viewModel);

    /**
     * Declared abstract; the implementation decides whether a listener change causes any
     * rebinding.
     */
    public abstract void setListener(V3EarnPointOnboardActivity.EarnPointActions listener);

    /**
     * Passes the default binding component to the four-argument form.
     */
    public static ShopOnboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form so both overloads inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ShopOnboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on the layout mapping to a ShopOnboardBinding subclass; attachToRoot
        // keeps its LayoutInflater meaning of adding the inflated view to root.
        return (ShopOnboardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v3_item_earn_point_onboard_shop, root, attachToRoot, component);
    }
}
