/*
 * Declares the view references and the two binding variables of the ride onboarding item layout,
 * and leaves the binding logic to RideOnboardBindingImpl. The static inflate methods inflate
 * R.layout.v3_item_earn_point_ride_onboard_ride through ViewDataBinding.inflateInternal and cast
 * the result to this type. The constructor receives every view already found and cast, and stores
 * each in a public final field so callers reach views without a lookup. The view model and
 * listener live in protected fields that the subclass setters assign and its binding pass and
 * click callback read.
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

public abstract class RideOnboardBinding extends ViewDataBinding {
    /**
     * Receiver of the row click actions; RideOnboardBindingImpl assigns it in setListener and its
     * click callback skips the action while it is null.
     */
    protected V3EarnPointOnboardActivity.EarnPointActions mListener;

    /**
     * Source of the ride data, read on every binding pass and again at click time; while it is
     * null the subclass leaves the scroll view INVISIBLE.
     */
    protected PointsSummaryViewModel mViewModel;

    /**
     * Public final view references, filled once by the constructor; several of them get their text
     * or visibility from RideOnboardBindingImpl.executeBindings.
     */
    public final TextView spendingLabel;
    public final ImageView ivCoinIcon;
    public final ImageView ivZalveLor;
    public final ImageView ivZalveLorArrow;
    public final ImageView ivOctopus;
    public final ImageView ivOctopusArrow;
    public final ImageView ivQRCode;
    public final ImageView ivQRCodeArrow;
    public final ImageView ivTicketPurchase;
    public final ImageView ivTicketPurchaseArrow;
    public final LinearLayout llAdsContainer;
    public final LinearLayout conversionLayout;
    public final TextView conversionText;
    public final RelativeLayout zalveLorLayout;
    public final RelativeLayout qrLayout;
    public final RelativeLayout ticketPurchaseLayout;
    public final RelativeLayout octopusLayout;
    public final TextView title;
    public final TextView zalveLorDescription;
    public final TextView zalveLorTitle;
    public final TextView octopusSubtitle;
    public final TextView octopusTitle;
    public final TextView qrSubtitle;
    public final TextView qrTitle;
    public final TextView ticketPurchaseSubtitle;
    public final TextView ticketPurchaseTitle;

    /**
     * _localFieldCount tells the base class how many observable values the subclass watches;
     * RideOnboardBindingImpl passes 1, for the ride LiveData. The views arrive in this parameter
     * order, so the order of the subclass call must match it exactly.
     */
    protected RideOnboardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView spendingLabel,
                                 ImageView ivCoinIcon, ImageView ivZalveLor, ImageView ivZalveLorArrow,
                                 ImageView ivOctopus, ImageView ivOctopusArrow, ImageView ivQRCode,
                                 ImageView ivQRCodeArrow, ImageView ivTicketPurchase, ImageView ivTicketPurchaseArrow,
                                 LinearLayout llAdsContainer, LinearLayout conversionLayout, TextView conversionText,
                                 RelativeLayout zalveLorLayout, RelativeLayout qrLayout,
                                 RelativeLayout ticketPurchaseLayout, RelativeLayout octopusLayout,
                                 TextView title, TextView zalveLorDescription, TextView zalveLorTitle,
                                 TextView octopusSubtitle, TextView octopusTitle, TextView qrSubtitle,
                                 TextView qrTitle, TextView ticketPurchaseSubtitle, TextView ticketPurchaseTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spendingLabel = spendingLabel;
        this.ivCoinIcon = ivCoinIcon;
        this.ivZalveLor = ivZalveLor;
        this.ivZalveLorArrow = ivZalveLorArrow;
        this.ivOctopus = ivOctopus;
        this.ivOctopusArrow = ivOctopusArrow;
        this.ivQRCode = ivQRCode;
        this.ivQRCodeArrow = ivQRCodeArrow;
        this.ivTicketPurchase = ivTicketPurchase;
        this.ivTicketPurchaseArrow = ivTicketPurchaseArrow;
        this.llAdsContainer = llAdsContainer;
        this.conversionLayout = conversionLayout;
        this.conversionText = conversionText;
        this.zalveLorLayout = zalveLorLayout;
        this.qrLayout = qrLayout;
        this.ticketPurchaseLayout = ticketPurchaseLayout;
        this.octopusLayout = octopusLayout;
        this.title = title;
        this.zalveLorDescription = zalveLorDescription;
        this.zalveLorTitle = zalveLorTitle;
        this.octopusSubtitle = octopusSubtitle;
        this.octopusTitle = octopusTitle;
        this.qrSubtitle = qrSubtitle;
        this.qrTitle = qrTitle;
        this.ticketPurchaseSubtitle = ticketPurchaseSubtitle;
        this.ticketPurchaseTitle = ticketPurchaseTitle;
    }

    /**
     * Implementations store the model, mark it changed and request a rebind, so the views update
     * on the next binding pass rather than inside this call.
     */
    public abstract void setViewModel(PointsSummaryViewModel viewModel);

    /**
     * Implementations store the listener for use at click time; in RideOnboardBindingImpl setting
     * it alone does not rebind any view.
     */
    public abstract void setListener(V3EarnPointOnboardActivity.EarnPointActions listener);

    /**
     * Passes the default binding component to the four-argument form.
     */
    public static RideOnboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RideOnboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot keeps its LayoutInflater meaning of adding the inflated view to root; the
        // cast relies on the layout mapping to a RideOnboardBinding subclass.
        return (RideOnboardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v3_item_earn_point_ride_onboard_ride, root, attachToRoot, component);
    }
}
