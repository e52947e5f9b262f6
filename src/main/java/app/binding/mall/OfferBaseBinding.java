/*
 * Declares the views shared by offer screens: action bar, image, title, redemption info layout,
 * root layout, and two included layouts held as their own bindings. It also declares an
 * OfferViewModel variable. Subclasses such as OfferDetailBinding pass the views located in the
 * layout into the constructor and implement setViewModel.
 */
package app.binding.mall;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class OfferBaseBinding extends ViewDataBinding  {


    // views
    @NonNull
    public final com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar actionBar;
    @NonNull
    public final app.binding.station.ShadowButtonBase bottomButton;

    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.LinearLayout redemptionInfoLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * This is a child binding, not a plain view; the subclass drives its invalidation and
     * execution.
     */
    @NonNull
    public final app.binding.overlay.TncCollapsibleSectionBinding tncSection;
    // variables
    @Nullable
    protected app.mall2.OfferViewModel viewModel;

    protected OfferBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar actionBar
        , app.binding.station.ShadowButtonBase bottomButton
        , android.widget.ImageView image
        , android.widget.LinearLayout redemptionInfoLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView titleText
        , app.binding.overlay.TncCollapsibleSectionBinding tncSection
    ) {
        // Each argument is stored once in a final field; the annotations require the views to be
        // non-null.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.bottomButton = bottomButton;
        this.image = image;
        this.redemptionInfoLayout = redemptionInfoLayout;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.tncSection = tncSection;
    }

    public abstract void setViewModel(@Nullable app.mall2.OfferViewModel ViewModel);

}
