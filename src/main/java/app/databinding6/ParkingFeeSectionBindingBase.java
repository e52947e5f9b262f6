package app.databinding6;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout that ParkingFeeSectionBinding binds; ParkingFeeSectionBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ParkingFeeSectionBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvCarParkingFeeSection;

    protected ParkingFeeSectionBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvCarParkingFeeSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCarParkingFeeSection = tvCarParkingFeeSection;
    }

}
