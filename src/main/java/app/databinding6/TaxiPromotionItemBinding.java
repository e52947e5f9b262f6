/*
 * Binds the cell_ls_taxi_promotion_list_item layout, exposing an icon ImageView and a title
 * TextView and carrying a bindable TaxiOffer. The concrete subclass implements setTaxiOffer, and
 * static inflate methods create the binding.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TaxiOffer;

public abstract class TaxiPromotionItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    /**
     * Null until assigned; setTaxiOffer also accepts null.
     */
    @Bindable
    protected TaxiOffer mTaxiOffer;

    protected TaxiPromotionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public abstract void setTaxiOffer(@Nullable TaxiOffer taxiOffer);

    @NonNull
    public static TaxiPromotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TaxiPromotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding for the inflated row, attaching it to root only when attachToRoot is
        // true.
        return ViewDataBinding.<TaxiPromotionItemBinding>inflateInternal(inflater, R.layout.cell_ls_taxi_promotion_list_item, root, attachToRoot, component);
    }
}
