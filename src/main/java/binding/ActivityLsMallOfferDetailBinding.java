package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the mall offer detail page (activity_ls_mall_offer_detail): the toolbar (back button, title), the offer's title, details and terms, and the call-to-action footer. setViewModel shows the offer of the view model while the binding's lifecycle owner is active.
 */
public abstract class ActivityLsMallOfferDetailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView offerTitle;

    @NonNull
    public final android.widget.TextView detailsText;

    @NonNull
    public final android.widget.TextView termsText;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton callToActionView;

    @NonNull
    public final Toolbar toolbar;

    @Nullable
    protected viewmodel.MallOfferDetailViewModel mViewModel;

    /** The views of the toolbar part of the layout. */
    public static class Toolbar {
        @NonNull
        public final android.widget.ImageView backButton;
        @NonNull
        public final android.widget.TextView title;

        public Toolbar(android.widget.ImageView backButton, android.widget.TextView title) {
            this.backButton = backButton;
            this.title = title;
        }
    }

    protected ActivityLsMallOfferDetailBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView offerTitle,
            android.widget.TextView detailsText,
            android.widget.TextView termsText,
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton callToActionView,
            Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.offerTitle = offerTitle;
        this.detailsText = detailsText;
        this.termsText = termsText;
        this.callToActionView = callToActionView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable viewmodel.MallOfferDetailViewModel viewModel);

    @Nullable
    public viewmodel.MallOfferDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityLsMallOfferDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityLsMallOfferDetailBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_mall_offer_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLsMallOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return (ActivityLsMallOfferDetailBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_mall_offer_detail, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLsMallOfferDetailBinding bind(@NonNull View view) {
        return (ActivityLsMallOfferDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.activity_ls_mall_offer_detail);
    }
}
