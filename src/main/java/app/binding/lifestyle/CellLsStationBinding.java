/*
 * Abstract data binding for cell_ls_station with two bindable inputs, a StationLines value and a
 * highlighted flag, over three views: the LSStationCell root, the station name text and a line
 * container. Instances come from inflate. The subclass setters record each input, mark it dirty
 * and schedule a rebind that passes both inputs to the root cell.
 */
package app.binding.lifestyle;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.indexDisplay.components.LSStationCell;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

import app.miletix.StationLines;

public abstract class CellLsStationBinding extends ViewDataBinding {
    @NonNull
    public final LSStationCell stationCell;
    @NonNull
    public final LinearLayout lineContainer;
    @NonNull
    public final AutoResizeTextView stationName;
    /**
     * Defaults to false until setHighlighted is called.
     */
    @Bindable
    protected boolean highlighted;
    /**
     * Null until setData is called; the subclass passes it to the cell unchanged.
     */
    @Bindable
    protected StationLines data;
    protected CellLsStationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSStationCell stationCell
        , LinearLayout lineContainer
        , AutoResizeTextView stationName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stationCell = stationCell;
        this.lineContainer = lineContainer;
        this.stationName = stationName;
    }
    @NonNull
    public static CellLsStationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellLsStationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates cell_ls_station and casts the created binding to this type.
        return (CellLsStationBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_ls_station, root, attachToRoot, bindingComponent);
    }
    public abstract void setHighlighted(boolean highlighted);
    public abstract void setData(@Nullable StationLines data);
}
