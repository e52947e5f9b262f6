/*
 * Declares the binding shape for a mall shop list item: final references to its image, text and
 * container views, a nested ShopInfoBinding for an included layout, and a nullable shop model that
 * subclasses handle through bind.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;

public abstract class MallShopItemBinding extends ViewDataBinding {

    public final ImageView arrowImage;

    public final FrameLayout contentFrame;

    public final TextView titleText;

    public final ImageView badge;

    public final ImageView iconImage;

    public final LinearLayout infoContainer;

    public final View divider;

    public final TextView nameText;

    public final TextView openingText;

    public final TextView priceText;

    /**
     * This is a binding of its own, not a View; its views are reached through its fields.
     */
    public final ShopInfoBinding shopInfo;

    public final ImageView thumbnail;

    @Nullable
    protected MTRMallShop shop;

    /**
     * The ViewDataBinding superclass receives only the component, the root and the observed-field
     * count; each view argument is stored unchanged in its matching field.
     */
    protected MallShopItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, FrameLayout contentFrame, ImageView thumbnail, ImageView badge, ShopInfoBinding shopInfo, LinearLayout infoContainer, View divider, TextView priceText, TextView nameText, ImageView iconImage, TextView openingText, ImageView arrowImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.shopInfo = shopInfo;
        this.infoContainer = infoContainer;
        this.divider = divider;
        this.priceText = priceText;
        this.nameText = nameText;
        this.iconImage = iconImage;
        this.openingText = openingText;
        this.arrowImage = arrowImage;
    }

    /**
     * Accepts null as input; what it updates is left to the concrete subclass.
     */
    public abstract void bind(@Nullable MTRMallShop mallShop);
}
