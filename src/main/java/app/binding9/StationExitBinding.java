/*
 * Base binding for a station-exit card. It exposes the exit and name text views and keeps the
 * StationExit that the subclass stores and renders into them.
 */
package app.binding9;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.object.StationExit;

public abstract class StationExitBinding extends ViewDataBinding {
    public final TextView exitText;
    public final TextView nameText;
    /**
     * Written by setStation in the subclass and read on its binding pass.
     */
    protected StationExit mStation;

    protected StationExitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView exitText
        , TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exitText = exitText;
        this.nameText = nameText;
    }
    public abstract void setStation(StationExit Station);

}
