/*
 * Binding for a station car park promotion item with an image and a title. setPromotion is left to
 * the concrete binding, and the static inflate methods create the binding from a fixed item
 * layout.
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
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion;

public abstract class StationCarparkPromotionBinding3 extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;

    /**
     * Stored by the concrete setPromotion; this class never reads it.
     */
    protected StationCarparkPromotion promotion;

    protected StationCarparkPromotionBinding3(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView imageView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
    }

    /**
     * Delegates with DataBindingUtil's default component.
     */
    public static StationCarparkPromotionBinding3 inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, 
            DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StationCarparkPromotionBinding3 inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object bindingComponent) {
        // Inflates the promotion item layout and returns the binding built for it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_station_carpark_promotion, root, attachToRoot, bindingComponent);
    }

    public abstract void setPromotion(@Nullable StationCarparkPromotion promotion);
}
