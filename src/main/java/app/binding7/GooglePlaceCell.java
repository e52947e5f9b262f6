package app.binding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.object.GooglePlacePrediction;

/**
 * The variable of the layout cell_google_place_prediction (one place prediction);
 * DataBinderMapperImpl builds it as CellGooglePlacePredictionBinding.
 */
public abstract class GooglePlaceCell extends ViewDataBinding {

    @Nullable
    protected GooglePlacePrediction mPrediction;

    protected GooglePlaceCell(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPrediction(@Nullable GooglePlacePrediction prediction);

    @Nullable
    public GooglePlacePrediction getPrediction() {
        return mPrediction;
    }
}
