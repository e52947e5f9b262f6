package app.binding9;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding7.CoordinateCellBindingImpl;
import com.cp.mtrapi.object.GMPlace;

/**
 * Binds the layout cell_coordinate for the station and search lists. The adapters set the place
 * under several names (place, gmPlace, coordinate); all of them set the cell's one place.
 */
public class CoordinateBinding extends CoordinateCellBindingImpl {

    public CoordinateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    public void setGmPlace(@Nullable GMPlace place) {
        setPlace(place);
    }

    public void setCoordinate(@Nullable GMPlace place) {
        setPlace(place);
    }
}
