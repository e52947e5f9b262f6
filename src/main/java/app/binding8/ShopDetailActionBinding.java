/*
 * Base binding for a detail page with an LSAppBar, bookmark, share and footer action buttons, a
 * thumbnail, three LinearLayout containers and five TextViews. The subclass passes each view to
 * the constructor, which stores it in the field of the same name. Data enters through the abstract
 * setModel, next to a protected model field of the same TaxiOfferViewModel type.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2;
import taxi.TaxiOfferViewModel;

public abstract class ShopDetailActionBinding extends ViewDataBinding {

    public final LSAppBar appBar;
    public final LSBookmarkButton2 bookmarkButton;
    public final LSFooterActionButton footerButton;
    public final TextView title;
    public final LinearLayout infoContainer;
    public final ImageView thumbnail;
    public final LinearLayout actionsContainer;
    public final LSShareButton2 shareButton;
    public final LinearLayout footerContainer;
    public final TextView subtitle;
    public final TextView priceText;
    public final TextView noteText;
    public final TextView descriptionText;
    
    /**
     * Null until a model is supplied; the constructor leaves it unset.
     */
    protected TaxiOfferViewModel model;

    /**
     * Arguments follow the field declaration order. The three buttons are custom lifestyle widgets
     * rather than plain Buttons, so their own APIs apply, and the five TextViews share a type, so
     * swapping two of them compiles but binds the wrong view.
     */
    protected ShopDetailActionBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final LSAppBar appBar, final LSBookmarkButton2 bookmarkButton, final LSFooterActionButton footerButton, final TextView title, final LinearLayout infoContainer, final ImageView thumbnail, final LinearLayout actionsContainer, final LSShareButton2 shareButton, final LinearLayout footerContainer, final TextView subtitle, final TextView priceText, final TextView noteText, final TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bookmarkButton = bookmarkButton;
        this.footerButton = footerButton;
        this.title = title;
        this.infoContainer = infoContainer;
        this.thumbnail = thumbnail;
        this.actionsContainer = actionsContainer;
        this.shareButton = shareButton;
        this.footerContainer = footerContainer;
        this.subtitle = subtitle;
        this.priceText = priceText;
        this.noteText = noteText;
        this.descriptionText = descriptionText;
    }

    public abstract void setModel(TaxiOfferViewModel model);
}
