/*
 * Declares the typed handle for a data-binding layout. It holds thirteen non-null view references,
 * fixed at construction, plus three bindable variables: a click listener, a page title string and
 * an LSPhysicalGiftDetailViewModel. A concrete subclass calls the constructor with the views it
 * has found in the inflated layout. It also implements the two abstract setters, through which
 * callers supply the listener and the view model.
 */
package app.binding.rewards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.redemption.uicomponent.RedemptionCollectView;

public abstract class GiftDetailBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final LinearLayout optionsContainer;
    @NonNull
    public final LSFooterActionButton footerButton;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final RedemptionLocationView locationView;
    @NonNull
    public final LSCollapsibleSection collapsibleSection;
    @NonNull
    public final RedemptionCollectView collectView;
    @NonNull
    public final LinearLayout pointsContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final TextView stockText;
    /**
     * These variables are protected so the implementing subclass can read them when it pushes
     * values into the views; callers set the listener and view model through the setters below.
     */
    protected View.OnClickListener collectClickListener;

    protected String pageTitle;
    // variables
    protected LSPhysicalGiftDetailViewModel viewModel;

    /**
     * Arguments are stored in the order given. Three LinearLayout and four TextView parameters
     * share a type, so a subclass that passes views out of order still compiles but wires the
     * wrong view to a field. _localFieldCount tells ViewDataBinding how many observable fields it
     * tracks.
     */
    protected GiftDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LSAppBar appBar, LinearLayout optionsContainer, LSFooterActionButton footerButton, ImageView image, LinearLayout infoContainer, RedemptionLocationView locationView, LSCollapsibleSection collapsibleSection, RedemptionCollectView collectView, LinearLayout pointsContainer, TextView titleText, TextView descriptionText, TextView termsText, TextView stockText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.optionsContainer = optionsContainer;
        this.footerButton = footerButton;
        this.image = image;
        this.infoContainer = infoContainer;
        this.locationView = locationView;
        this.collapsibleSection = collapsibleSection;
        this.collectView = collectView;
        this.pointsContainer = pointsContainer;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.termsText = termsText;
        this.stockText = stockText;
    }

    /**
     * Implemented by the subclass. The annotation allows null, so an implementation must cope with
     * the listener being cleared.
     */
    public abstract void setOnCollectItemListener(@Nullable View.OnClickListener onCollectItemClickListener);

    public abstract void setViewModel(@Nullable LSPhysicalGiftDetailViewModel viewModel);

}
