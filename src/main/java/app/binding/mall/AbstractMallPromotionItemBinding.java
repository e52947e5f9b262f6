/*
 * Abstract data binding for the promotion list cell layout. The image and title views are public
 * fields, and the bindable offer is applied to them by a subclass in setOffer. Both inflate
 * methods end in ViewDataBinding.inflateInternal with cell_ls_mall_promotion_list_item and cast
 * the result to this type. MallPromotionItemBinding in this document is the concrete subclass that
 * loads the image and title from the offer.
 */
package app.binding.mall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;

/**
 * Base for the promotion list cell: the image and title views plus the bindable mOffer.
 * The mall offer cells hold it as PromotionListItemBinding.
 */
public abstract class AbstractMallPromotionItemBinding extends app.binding.main.PromotionListItemBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView titleView;
    @Bindable
    protected MTRMallOffer mOffer;
    protected AbstractMallPromotionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount, image, titleView);
        this.image = image;
        this.titleView = titleView;
    }
    /**
     * MallPromotionItemBinding implements this. With a null offer it passes a null image URL and a
     * null title to the views.
     */
    public abstract void setOffer(@Nullable MTRMallOffer Offer);
    @NonNull
    public static AbstractMallPromotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Same as the four-argument form, with no binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static AbstractMallPromotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AbstractMallPromotionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_ls_mall_promotion_list_item, root, attachToRoot, bindingComponent);
    }
}
