/*
 * Binds one GooglePlacePrediction into a GooglePlacePredictionCell. The constructor maps the views
 * and calls invalidateAll, so the cell is bound once even before a prediction is set.
 * setPrediction stores the value, ORs its dirty bit under the lock, notifies property listeners
 * and requests a rebind. executeBindings takes and clears the flags in one synchronized step and
 * passes the stored prediction to bindPrediction.
 */
package app.binding9;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.cp.mtrapi.object.GooglePlacePrediction;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.GooglePlacePredictionCell;

public class GooglePlacePredictionBindingImpl extends GooglePlacePredictionBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvDesc, 2);
        // These IDs fill slots 1 to 3. Slot 0, the cell itself, is located by its binding tag.
        sViewsWithIds.put(R.id.line, 3);
    }

    // dirty bits: 0x1 prediction, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public GooglePlacePredictionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GooglePlacePredictionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the ID map: slot 3 is the divider, 2 the description and 1 the title.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (GooglePlacePredictionCell) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the tag used to find the cell during mapping. setRootTag then attaches this
        // binding to the root view.
        this.cell.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any other ID, so a caller can tell that the variable is not part of
        // this layout.
        if (133 == variableId) {
            setPrediction((GooglePlacePrediction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrediction(GooglePlacePrediction Prediction) {
        this.mPrediction = Prediction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GooglePlacePrediction prediction = this.mPrediction;
        // 0x3 covers the prediction bit and the invalidate-all bit, so the cell is bound on the
        // first pass and after each setPrediction. The value passed on may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            GooglePlacePredictionCell.bindPrediction(this.cell, prediction);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the constructor passes a count of 0, so
        // every change is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }
}
