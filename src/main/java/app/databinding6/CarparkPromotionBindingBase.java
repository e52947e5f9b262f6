package app.databinding6;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout that CarparkPromotionBinding2 binds; CarparkPromotionBinding2 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class CarparkPromotionBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView photoView;

    @NonNull
    public final android.widget.TextView titleView;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion promotion;

    protected CarparkPromotionBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView photoView
        , android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
        this.titleView = titleView;
    }

    public abstract void setPromotion(@Nullable com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion promotion);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion getPromotion() {
        return promotion;
    }

}
