/*
 * Declares the three views of a station cell (an arrow image, a station icon and a text label) as
 * final fields. A subclass constructor sets them once and passes the root and binding component up
 * to ViewDataBinding.
 */
package app.binding.p2pjp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StationCellBinding extends ViewDataBinding {
    @NonNull
    public final ImageView stationArrow;

    @NonNull
    public final ImageView stationIcon;

    @NonNull
    public final TextView stationLabel;

    protected StationCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView stationArrow, ImageView stationIcon, TextView stationLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stationArrow = stationArrow;
        this.stationIcon = stationIcon;
        this.stationLabel = stationLabel;
    }
}
