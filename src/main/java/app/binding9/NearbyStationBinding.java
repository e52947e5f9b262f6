package app.binding9;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding7.CellNearbyStationBinding;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.NearbyStationCell;

/**
 * Binds the layout cell_nearby_station for the station lists, which read the cell as stationCell.
 */
public class NearbyStationBinding extends CellNearbyStationBinding {

    @NonNull
    public final NearbyStationCell stationCell;

    public NearbyStationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.stationCell = this.nearbyStationCell;
    }
}
