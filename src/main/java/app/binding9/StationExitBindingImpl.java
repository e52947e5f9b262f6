/*
 * Shows a StationExit's exit and name on a card, through TextBindingAdapter.setText. The
 * constructor maps the card and both text views, clears their tags and calls invalidateAll, so the
 * texts are bound once even with no station. setStation or setVariable stores the station, marks
 * bit 0x1 under the lock and requests a rebind. executeBindings clears the flags, reads name and
 * exit from the station and writes them to the two views.
 */
package app.binding9;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import binding.TextBindingAdapter;
import com.cp.mtrapi.object.StationExit;

public class StationExitBindingImpl extends StationExitBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No ID map here: all three slots, the card at 0 and the text views at 1 and 2, are found by
     * the tags the library places on them.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView cardView;

    // dirty bits: 0x1 station, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public StationExitBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StationExitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // The tags that located these views are cleared; setRootTag then attaches this binding to
        // the root.
        this.exitText.setTag(null);
        this.nameText.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 0x2, which the 0x3 masks below include.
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
        // ID 40 is the only variable. A value that is not a StationExit throws ClassCastException.
        if (40 == variableId) {
            setStation((StationExit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStation(StationExit Station) {
        this.mStation = Station;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StationExit station = this.mStation;
        java.lang.String stationName = null;
        java.lang.String stationStationExit = null;

        // 0x3 covers the station bit and the invalidate-all bit, so values are read on the first
        // pass and after each setStation.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null station both strings stay null, and null is what reaches both text
                // views.
                if (station != null) {
                    // read station.name
                    stationName = station.getName();
                    // read station.stationExit
                    stationStationExit = station.getStationExit();
                }
        }
        // This is the same mask as the read step, so the views are written on exactly the passes
        // that read the station.
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.exitText, stationStationExit);
            TextBindingAdapter.setText(this.nameText, stationName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }
}
