/*
 * Base binding for the hero offer list item layout. It keeps public references to the layout's
 * detail, type and title text views and its offer image, along with a bindable HotOffer value. The
 * inflate helpers inflate that layout through ViewDataBinding and cast the result, so the layout
 * must map to this binding type. The concrete subclass supplies setHotOffer and the binding pass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class HeroOfferItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView image;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView typeText;
    /**
     * Null until setHotOffer stores a value; getHotOffer returns it as it stands.
     */
    @Bindable
    protected com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHotOfferResponse.HotOffer mHotOffer;

    /**
     * The subclass has already resolved these views from its mapBindings array. _localFieldCount
     * tells the base class how many observable fields it may register.
     */
    protected HeroOfferItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView detailText
        , com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSHeroOfferImageView image
        , android.widget.TextView titleText
        , android.widget.TextView typeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailText = detailText;
        this.image = image;
        this.titleText = titleText;
        this.typeText = typeText;
    }
    /**
     * The concrete class decides what storing the offer triggers; getHotOffer returns whatever was
     * last stored in mHotOffer.
     */
    public abstract void setHotOffer(@Nullable com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHotOfferResponse.HotOffer HotOffer);
    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHotOfferResponse.HotOffer getHotOffer() {
        return mHotOffer;
    }
    /**
     * Uses the process-wide default DataBindingComponent, which is null unless the app has set
     * one.
     */
    @NonNull
    public static HeroOfferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeroOfferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root. The cast throws
        // ClassCastException if this layout maps to a different binding class.
        return (HeroOfferItemBinding)ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_hero_offer_list_item, root, attachToRoot, bindingComponent);
    }
}
