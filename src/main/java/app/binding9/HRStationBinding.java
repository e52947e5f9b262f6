/*
 * Base binding for a station row built on HRStationCell. It keeps the cell, history icon, line
 * container and label as public final view references, plus the station, showStatus and showExit
 * values for the subclass to bind. Only showStatus and station have abstract setters here;
 * showExit is set only through the subclass.
 */
package app.binding9;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.HRStationCell;

public abstract class HRStationBinding extends ViewDataBinding {
    public final HRStationCell stationCell;
    public final ImageView historyIcon;
    public final LinearLayout llLine;
    public final AutoResizeTextView label;
    protected HRStation mStation;
    protected boolean mShowStatus;
    protected boolean mShowExit;

    protected HRStationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HRStationCell stationCell
        , ImageView historyIcon
        , LinearLayout llLine
        , AutoResizeTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stationCell = stationCell;
        this.historyIcon = historyIcon;
        this.llLine = llLine;
        this.label = label;
    }
    public abstract void setShowStatus(boolean ShowStatus);

    public abstract void setStation(HRStation Station);

}
