/*
 * Base binding for a place-prediction row. It holds the row's cell, title and description text
 * views and a divider view as public final references. It also keeps the current prediction, which
 * the subclass's setPrediction stores before scheduling a rebind.
 */
package app.binding9;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.object.GooglePlacePrediction;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.GooglePlacePredictionCell;

public abstract class GooglePlacePredictionBinding extends ViewDataBinding {
    public final View line;
    public final GooglePlacePredictionCell cell;
    public final TextView descView;
    public final TextView titleView;
    /**
     * Read by the subclass's executeBindings; it stays null until setPrediction runs.
     */
    protected GooglePlacePrediction mPrediction;

    protected GooglePlacePredictionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View line
        , GooglePlacePredictionCell cell
        , TextView descView
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.cell = cell;
        this.descView = descView;
        this.titleView = titleView;
    }
    public abstract void setPrediction(GooglePlacePrediction Prediction);

}
