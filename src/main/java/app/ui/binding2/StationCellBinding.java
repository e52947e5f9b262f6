/*
 * Base data binding built on an LSStationCell root, exposing it with a LinearLayout and a resizing
 * label, plus the station and selected values that the subclass stores and binds.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.station4.StationLines;

import com.fenbetec.mtrmobile.lifestyle.tools.indexDisplay.components.LSStationCell;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

public abstract class StationCellBinding extends ViewDataBinding {
    @NonNull
    public final LSStationCell stationCell;

    @NonNull
    public final LinearLayout lineLayout;

    @NonNull
    public final AutoResizeTextView label;

    /**
     * Written by the subclass setters and read during its binding pass; they start as false and
     * null.
     */
    protected boolean mSelected;

    protected StationLines mStation;

    protected StationCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LSStationCell stationCell, LinearLayout lineLayout, AutoResizeTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stationCell = stationCell;
        this.lineLayout = lineLayout;
        this.label = label;
    }
}
