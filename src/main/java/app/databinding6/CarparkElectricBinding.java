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

/**
 * The binding of the included layout view_station_carpark_electric: the screens that include it hold it as a field
 * and pass their variables down through the setters.
 */
public abstract class CarparkElectricBinding extends ViewDataBinding {

    /** The car park icon (opens the map) and the free-space count of the header row. */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView availabilityText;

    protected CarparkElectricBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconImage, TextView availabilityText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.availabilityText = availabilityText;
    }

    @NonNull
    public static CarparkElectricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CarparkElectricBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.view_station_carpark_electric, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarparkElectricBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<CarparkElectricBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.view_station_carpark_electric, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static CarparkElectricBinding bind(@NonNull View view) {
        return (CarparkElectricBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.view_station_carpark_electric);
    }

}
