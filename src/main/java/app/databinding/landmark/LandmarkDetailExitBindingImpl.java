/*
 * Binding that turns an exit-landmark row and a list index into the cell's views. Each setter
 * stores its value, marks a dirty bit and requests a rebind. executeBindings later takes and
 * clears those bits under a lock and refreshes only the views whose inputs changed. The index
 * drives the exit icon, and the row drives the distance title, the station subtitle and the
 * exit-name description. The constructor calls invalidateAll, so the first bind refreshes every
 * view.
 */
package app.databinding.landmark;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.exitInfo.activity.ExitLandmarkDetailViewModel.ExitLandmarkRow;

import adapters.TextBindingAdapter;

public class LandmarkDetailExitBindingImpl extends LandmarkDetailExitBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of btnPath and border_line to slots 5 and 6 of the array built by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-change bits, guarded by synchronized(this); it starts as all ones and is reset to 4
     * by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.btnPath, 5);
        sViewsWithIds.put(R.id.border_line, 6);
    }

    public LandmarkDetailExitBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LandmarkDetailExitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 0 root, 1 exit icon, 2 subtitle, 3 description, 4 title, 5 path button and
        // 6 border, so title and subtitle are passed out of slot order.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (ImageView) bindings[5], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        this.exitIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.description.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs during the bind sets fresh
        // bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int index = this.mIndex;
        ExitLandmarkRow exitLandmarkRow = this.mExitInfo;
        // Bit 1 marks a changed index, bit 2 a changed row, bit 4 a full rebind.
        int exitIconVisibility = 0;
        // Example: index 0 keeps visibility 0 (VISIBLE), while index 2 sets 4 (INVISIBLE), which
        // hides the icon but keeps its space.
        if ((dirtyFlags & 5) != 0) {
            boolean isFirst = index == 0;
            dirtyFlags |= isFirst ? 64 : 32;
            if (!isFirst) {
                exitIconVisibility = 4;
            }
        }
        String distanceText = null;
        String exitName = null;
        boolean isRepeatedStation = false;
        boolean distanceTextIsNull = false;
        boolean exitNameIsNull = false;
        if ((dirtyFlags & 6) != 0) {
            // A null row leaves both texts null and the repeated flag false, so the title and
            // description become invisible and the subtitle is set to an empty string.
            if (exitLandmarkRow != null) {
                distanceText = exitLandmarkRow.getDistanceText();
                isRepeatedStation = exitLandmarkRow.isRepeatedStation;
                exitName = exitLandmarkRow.getExitName();
            }
            // The higher bits set from here on only steer which later branches run in this pass;
            // they live in the local copy and are never stored back.
            dirtyFlags |= isRepeatedStation ? 65536 : 32768;
            distanceTextIsNull = distanceText == null;
            exitNameIsNull = exitName == null;
            dirtyFlags |= distanceTextIsNull ? 256 : 128;
            dirtyFlags |= exitNameIsNull ? 16 : 8;
        }
        boolean distanceTextEmpty = false;
        if ((dirtyFlags & 128) != 0) {
            String rowDistanceText = exitLandmarkRow != null ? exitLandmarkRow.getDistanceText() : null;
            if (rowDistanceText != null) {
                distanceTextEmpty = rowDistanceText.isEmpty();
            }
        }
        HRStation station = null;
        boolean hideStationName = false;
        if ((dirtyFlags & 32768) != 0) {
            if (exitLandmarkRow != null) {
                station = exitLandmarkRow.station;
            }
            hideStationName = station == null;
        }
        boolean exitNameEmpty = false;
        if ((dirtyFlags & 8) != 0 && exitName != null) {
            exitNameEmpty = exitName.isEmpty();
        }
        int titleVisibility;
        int descriptionVisibility;
        if ((dirtyFlags & 6) != 0) {
            // Null text counts as empty, so a null exit name and an empty one both make the
            // description INVISIBLE.
            if (exitNameIsNull) {
                exitNameEmpty = true;
            }
            if (distanceTextIsNull) {
                distanceTextEmpty = true;
            }
            if (isRepeatedStation) {
                hideStationName = true;
            }
            dirtyFlags |= exitNameEmpty ? 1024 : 512;
            dirtyFlags |= distanceTextEmpty ? 16384 : 8192;
            dirtyFlags |= hideStationName ? 4096 : 2048;
            descriptionVisibility = exitNameEmpty ? View.INVISIBLE : View.VISIBLE;
            titleVisibility = distanceTextEmpty ? View.INVISIBLE : View.VISIBLE;
        } else {
            descriptionVisibility = 0;
            titleVisibility = 0;
            hideStationName = false;
        }
        String stationName = null;
        // This runs only when the station name will be shown, which means the row is not a
        // repeated station and has a station.
        if ((dirtyFlags & 2048) != 0) {
            if (exitLandmarkRow != null) {
                station = exitLandmarkRow.station;
            }
            if (station != null) {
                stationName = station.getName();
            }
        }
        String subtitleText = null;
        if ((dirtyFlags & 6) != 0) {
            // When hidden, the subtitle gets an empty string rather than null, so its text is
            // cleared; its visibility is never changed here.
            subtitleText = hideStationName ? "" : stationName;
        }
        if ((dirtyFlags & 5) != 0) {
            this.exitIcon.setVisibility(exitIconVisibility);
        }
        if ((dirtyFlags & 6) != 0) {
            TextBindingAdapter.setText(this.title, distanceText);
            this.title.setVisibility(titleVisibility);
            TextBindingAdapter.setText(this.subtitle, subtitleText);
            TextBindingAdapter.setText(this.description, exitName);
            this.description.setVisibility(descriptionVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because bit 4 alone selects every branch that
            // bits 1 and 2 would select.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes made inside a row never trigger a rebind;
        // only the two setters do.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 130 and 35 are the same ids the setters pass to notifyPropertyChanged; an index
        // value must be a non-null Integer.
        if (130 == variableId) {
            setIndex(((Integer) variable).intValue());
        } else if (35 != variableId) {
            return false;
        } else {
            setExitInfo((ExitLandmarkRow) variable);
        }
        return true;
    }

    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setExitInfo(ExitLandmarkRow ExitInfo) {
        this.mExitInfo = ExitInfo;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
}
