/*
 * Abstract data-binding base for the shop promotion list cell: the two inflate overloads inflate
 * that cell layout through ViewDataBinding.inflateInternal and cast the result to this type, and a
 * concrete subclass supplies setOffer and the binding pass that fills mImage and mTitle.
 */
package app.shop.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;

/**
 * Abstract binding for the promotion list cell. Which concrete class is returned depends on the
 * layout inflated.
 * The shop promotion list holds it as ShopPromotionItemBinding.
 */
public abstract class ShopOfferItemBinding extends app.databinding2.ShopPromotionItemBinding {
    @NonNull
    public final ImageView mImage;
    /**
     * Set by the subclass's setOffer and read in its binding pass.
     */
    protected WelraRiaOffer mOffer;
    @NonNull
    public final TextView mTitle;

    public abstract void setOffer(@Nullable WelraRiaOffer welraRiaOffer);

    protected ShopOfferItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView mImage2, TextView mTitle2) {
        // The same two views go to the superclass and are also kept in this class's public fields.
        super(_bindingComponent, _root, _localFieldCount, mImage2, mTitle2);
        this.mImage = mImage2;
        this.mTitle = mTitle2;
    }

    public static ShopOfferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fetches the default component without using it, then inflates with a null component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ShopOfferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A layout whose generated binding is not a ShopOfferItemBinding throws ClassCastException
        // at this cast.
        return (ShopOfferItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_ls_shop_promotion_list_item, root, attachToRoot, component);
    }
}
