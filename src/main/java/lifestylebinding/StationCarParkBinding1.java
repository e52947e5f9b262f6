package lifestylebinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import binding.StationCarparkBinding;

/**
 * The binding DataBinderMapperImpl builds for activity_lsstation_car_park1, the station car park
 * page: StationCarparkBinding maps and holds its views.
 */
public class StationCarParkBinding1 extends StationCarparkBinding {
    public StationCarParkBinding1(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
