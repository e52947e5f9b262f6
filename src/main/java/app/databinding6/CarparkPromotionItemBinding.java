/*
 * Data-binding base for one carpark promotion row. It exposes the row's image and text views and
 * keeps the bound promotion for subclasses. It is created through two inflate overloads, where the
 * short one supplies the default binding component to the long one.
 */
package app.databinding6;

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
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;

public abstract class CarparkPromotionItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView promotionImage;

    @NonNull
    public final TextView promotionText;

    /**
     * Holds whatever a subclass's setPromotion stores; this base only declares it and never reads
     * it.
     */
    protected MTRMallCarpark.CarparkPromotion promotion;

    protected CarparkPromotionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ImageView promotionImage, @NonNull TextView promotionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.promotionImage = promotionImage;
        this.promotionText = promotionText;
    }

    @NonNull
    public static CarparkPromotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CarparkPromotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Inflates the fixed promotion list-item layout; when attachToRoot is true the view is
        // added to root, and with a null root the layout's top-level layout_* attributes are not
        // applied.
        return inflateInternal(inflater, R.layout.cell_ls_mall_carpark_promotion_list_item, root, attachToRoot, component);
    }

    public abstract void setPromotion(@Nullable MTRMallCarpark.CarparkPromotion promotion);
}
