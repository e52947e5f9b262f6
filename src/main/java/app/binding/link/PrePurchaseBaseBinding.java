/*
 * Holds typed references to the views of the ticket purchase payment screen, plus the bound
 * PaymentViewModel. A concrete subclass maps the inflated layout into an array, casts each slot
 * and passes it into the protected constructor, which copies each argument into the public final
 * field of the same name. setViewModel is left to that subclass, which stores the model in
 * mViewModel, marks it dirty and requests a rebind; getViewModel only reads the field.
 */
package app.binding.link;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.PaymentViewModel;

public abstract class PrePurchaseBaseBinding extends ViewDataBinding {
    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final ShadowLayout paymentAlertBanner;
    @NonNull
    public final TextView bannerMessageView;
    @NonNull
    public final ImageView bannerIconView;
    @NonNull
    public final ImageView rightIconView;
    @NonNull
    public final ImageView leftIconView;
    @NonNull
    public final LinearLayout normalPaymentLayout;
    @NonNull
    public final LinearLayout stationImageLayout;
    /**
     * Typed as a LinearLayout; the ScrollView itself is scrollContentView.
     */
    @NonNull
    public final LinearLayout scrollView;
    @NonNull
    public final LinearLayout disclaimerLayout;
    @NonNull
    public final LinearLayout normalPaymentSection;
    @NonNull
    public final LinearLayout topSaveLayout;
    @NonNull
    public final ShadowLayout bottomBannerSection;
    @NonNull
    public final ShadowLayout otherPaymentSection;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView stationNameView;
    @NonNull
    public final RelativeLayout paymentLayout;
    @NonNull
    public final TextView textDisclaimerView;
    @NonNull
    public final ScrollView scrollContentView;
    @NonNull
    public final TextView textDisclaimer2View;
    @NonNull
    public final TextView headerTitleView;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final ConstraintLayout topSaveContainer;
    @NonNull
    public final TextView tvBannerMessage;
    /**
     * Assigned only by the subclass's setViewModel and null until then, in which case each binding
     * pass reads defaults.
     */
    @Bindable
    protected PaymentViewModel mViewModel;

    /**
     * _localFieldCount is the number of LiveData fields the subclass registers, which is four for
     * the purchase screen. The subclass matches slot casts to these parameters by position, so
     * reordering either side puts views into the wrong fields or fails a cast.
     */
    protected PrePurchaseBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , ShadowLayout paymentAlertBanner
        , TextView bannerMessageView
        , ImageView bannerIconView
        , ImageView rightIconView
        , ImageView leftIconView
        , LinearLayout normalPaymentLayout
        , LinearLayout stationImageLayout
        , LinearLayout scrollView
        , LinearLayout disclaimerLayout
        , LinearLayout normalPaymentSection
        , LinearLayout topSaveLayout
        , ShadowLayout bottomBannerSection
        , ShadowLayout otherPaymentSection
        , TextView subtitleView
        , TextView stationNameView
        , RelativeLayout paymentLayout
        , TextView textDisclaimerView
        , ScrollView scrollContentView
        , TextView textDisclaimer2View
        , TextView headerTitleView
        , Button submitButton
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , TextView textView6
        , ConstraintLayout topSaveContainer
        , TextView tvBannerMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.paymentAlertBanner = paymentAlertBanner;
        this.bannerMessageView = bannerMessageView;
        this.bannerIconView = bannerIconView;
        this.rightIconView = rightIconView;
        this.leftIconView = leftIconView;
        this.normalPaymentLayout = normalPaymentLayout;
        this.stationImageLayout = stationImageLayout;
        this.scrollView = scrollView;
        this.disclaimerLayout = disclaimerLayout;
        this.normalPaymentSection = normalPaymentSection;
        this.topSaveLayout = topSaveLayout;
        this.bottomBannerSection = bottomBannerSection;
        this.otherPaymentSection = otherPaymentSection;
        this.subtitleView = subtitleView;
        this.stationNameView = stationNameView;
        this.paymentLayout = paymentLayout;
        this.textDisclaimerView = textDisclaimerView;
        this.scrollContentView = scrollContentView;
        this.textDisclaimer2View = textDisclaimer2View;
        this.headerTitleView = headerTitleView;
        this.submitButton = submitButton;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.topSaveContainer = topSaveContainer;
        this.tvBannerMessage = tvBannerMessage;
    }
    /**
     * The implementation stores the model, sets dirty bit 0x10, notifies variable id 205 and
     * requests a rebind; null is accepted and leads every group to its defaults.
     */
    public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

    /**
     * Returns the last model set, or null; reading it does not rebind.
     */
    public PaymentViewModel getViewModel() {
        return mViewModel;
    }
}
