package app.binding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding base of a light rail stop row of the place search list (cell_lr_station): its stop. */
public abstract class LrStationCell extends ViewDataBinding {

    @Nullable
    protected com.cp.mtrapi.object.LRStation mStation;

    protected LrStationCell(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setStation(@Nullable com.cp.mtrapi.object.LRStation station);
}
