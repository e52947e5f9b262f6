/*
 * Abstract binding for a detail screen driven by a TaxiOfferViewModel. It keeps final references
 * to thirteen views, among them the app bar, bookmark, share and footer buttons, the image,
 * several layouts and the text views, all handed in by a subclass constructor. The view model
 * lives in the protected mViewModel field, and setViewModel is left to the concrete subclass,
 * which decides how its values reach the views.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2;

import taxi.TaxiOfferViewModel;

public abstract class ProductDetailBinding extends ViewDataBinding {
    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LSBookmarkButton2 bookmarkButton;

    @NonNull
    public final LSFooterActionButton footerButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final LSShareButton2 shareButton;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView footerText;

    /**
     * Protected so the concrete subclass can store and read the view model; as an object field it
     * starts null.
     */
    protected TaxiOfferViewModel mViewModel;

    protected ProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LSAppBar appBar, LSBookmarkButton2 bookmarkButton,
                                   LSFooterActionButton footerButton, TextView titleText,
                                   LinearLayout infoLayout, ImageView image, LinearLayout shareLayout,
                                   LSShareButton2 shareButton, LinearLayout detailsLayout,
                                   TextView priceText, TextView labelText, TextView valueText,
                                   TextView footerText) {
        // Each parameter is stored unchanged, so every public field refers to the exact view the
        // subclass found for it, in the same order as the parameter list.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bookmarkButton = bookmarkButton;
        this.footerButton = footerButton;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.image = image;
        this.shareLayout = shareLayout;
        this.shareButton = shareButton;
        this.detailsLayout = detailsLayout;
        this.priceText = priceText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    /**
     * Abstract, so how the view model is stored and applied is supplied by the concrete subclass;
     * null is allowed.
     */
    public abstract void setViewModel(@Nullable TaxiOfferViewModel viewModel);
}
