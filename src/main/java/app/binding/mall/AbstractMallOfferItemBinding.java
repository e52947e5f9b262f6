/*
 * Abstract data binding for the mall offer item layout. It exposes the share icon, divider line,
 * share button and title views as public fields, plus a bindable MerchantOfferTag item that a
 * concrete subclass applies to the views in setItem. Both static inflate methods inflate
 * item_mall_offer_view through ViewDataBinding.inflateInternal and cast the result to this type.
 * The cast throws ClassCastException unless the layout's binding is a subclass of this type.
 * MallOfferShareBinding in this document is such a subclass and fills the title from the item.
 */
package app.binding.mall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.binding.main.MallOfferViewBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder.MallMerchantOfferViewHolder;

public abstract class AbstractMallOfferItemBinding extends MallOfferViewBinding {
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final View lineView;
    @NonNull
    public final FrameLayout shareButton;
    @NonNull
    public final TextView title;
    @Bindable
    protected MallMerchantOfferViewHolder.MerchantOfferTag mItem;
    protected AbstractMallOfferItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView shareIcon
        , View lineView
        , FrameLayout shareButton
        , TextView title
    ) {
        // The same four views of item_mall_offer_view, also under the names the compact offer cell reads.
        super(_bindingComponent, _root, _localFieldCount, shareIcon, lineView, shareButton, title);
        this.shareIcon = shareIcon;
        this.lineView = lineView;
        this.shareButton = shareButton;
        this.title = title;
    }
    /**
     * MallOfferShareBinding implements this by storing the item, setting dirty bit 0x1, notifying
     * property 205 and requesting a rebind. A null item with no view model ends with null text
     * being passed to the title.
     */
    public abstract void setItem(@Nullable MallMerchantOfferViewHolder.MerchantOfferTag Item);
    @NonNull
    public static AbstractMallOfferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Passes no binding component; the four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static AbstractMallOfferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot is passed through, so when it is true the inflated view is added to root.
        // The cast fails with ClassCastException if the layout's binding is not this type.
        return (AbstractMallOfferItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mall_offer_view, root, attachToRoot, bindingComponent);
    }
}
