/*
 * Binds one exit row of a landmark detail list to a cell layout. setEntry and setPosition store
 * their value, OR a dirty bit (1 for the entry, 2 for the position) and request a rebind;
 * executeBindings later takes and clears those bits under the lock and pushes text and visibility
 * to the views. invalidateAll sets bit 4, which falls inside both the 5 and 6 masks, so every
 * branch runs. While binding, executeBindings also sets higher bits that choose which derived
 * values get computed. The static inflate and bind factories build instances from
 * R.layout.cell_landmark_detail_with_exit, and bind first checks the root view's tag.
 */
package com.fenbetec.mtrmobile.exitInfo.databinding.LandmarkDetailPage;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.exitInfo.activity.LandmarkDetailViewModel;

public class LandmarkDetailWithExitCellBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView borderLine;
    @NonNull
    public final ImageView btnPath;
    @NonNull
    public final ImageView icon;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvStation;
    @NonNull
    public final TextView tvStationExit;
    @Nullable
    private LandmarkDetailViewModel.ExitRow mEntry;
    /**
     * Bit 1 means the entry changed, bit 2 the position, bit 4 a full invalidation; the -1 set in
     * the constructor is replaced by invalidateAll before any bind.
     */
    private long mDirtyFlags;
    @Nullable
    private int mPosition;

    static {
        // btnPath and border_line are found by id and stored at slots 5 and 6 of the bindings
        // array; slots 0 to 4 hold the root and the four bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnPath, 5);
        sViewsWithIds.put(R.id.border_line, 6);
    }

    public LandmarkDetailWithExitCellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Seven slots are collected, indexed 0 to 6, and slot 0 is the root ConstraintLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.borderLine = (ImageView) bindings[6];
        this.btnPath = (ImageView) bindings[5];
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDistance = (TextView) bindings[4];
        this.tvDistance.setTag(null);
        this.tvStation = (TextView) bindings[2];
        this.tvStation.setTag(null);
        this.tvStationExit = (TextView) bindings[3];
        this.tvStationExit.setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind so the views are filled even before any setter is called.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by 4; because 4 & 5 = 4
            // and 4 & 6 = 4, both the entry and the position branches run.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setter or invalidateAll until the next executeBindings clears the bits.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only ids 5 (entry) and 18 (position) are accepted; any other id returns false. For id 18 the
     * value is unboxed, so a null Integer throws a NullPointerException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 5:
                this.setEntry((LandmarkDetailViewModel.ExitRow) variable);
                break;
            case 18:
                this.setPosition((Integer) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setEntry(@Nullable LandmarkDetailViewModel.ExitRow Entry) {
        this.mEntry = Entry;
        synchronized (this) {
            // ORing keeps a pending position change (bit 2) alongside this one.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public LandmarkDetailViewModel.ExitRow getEntry() {
        return this.mEntry;
    }

    public void setPosition(int position) {
        this.mPosition = position;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    public int getPosition() {
        return this.mPosition;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying the bits and clearing them in one locked step means a setter call made
            // during this pass sets fresh bits and gets another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LandmarkDetailViewModel.ExitRow entry = this.mEntry;
        int position = this.mPosition;
        boolean entryHideLabel = false;
        String entryStationExit = null;
        String entryDistanceText = null;
        boolean stationExitIsNull = false;
        boolean distanceIsNull = false;
        int iconVisibility = 0;
        HRStation entryStation = null;
        boolean stationIsNull = false;
        boolean distanceIsEmpty = false;
        boolean stationExitIsEmpty = false;
        boolean hideStation = false;
        int tvDistanceVisibility = 0;
        int tvStationExitVisibility = 0;
        String stationName = null;
        String stationText = null;

        // Entry changed
        if ((dirtyFlags & 5L) != 0L) {
            if (entry != null) {
                // A null entry leaves all three values at false or null, so the label counts as
                // shown and both texts count as empty.
                entryHideLabel = !entry.isFirstExit;
                entryStationExit = entry.getExitLabel();
                entryDistanceText = entry.getDistanceText();
            }

            // Bit 32 (label shown) later decides whether the station is looked up.
            if (entryHideLabel) {
                dirtyFlags |= 64L;
            } else {
                dirtyFlags |= 32L;
            }

            stationExitIsNull = entryStationExit == null;
            distanceIsNull = entryDistanceText == null;

            // Bits 2048 and 128 mark non-null text, and they gate the emptiness checks further
            // down.
            if (stationExitIsNull) {
                dirtyFlags |= 4096L;
            } else {
                dirtyFlags |= 2048L;
            }
            if (distanceIsNull) {
                dirtyFlags |= 256L;
            } else {
                dirtyFlags |= 128L;
            }
        }

        // Position changed: the icon is only shown for the first cell
        if ((dirtyFlags & 6L) != 0L) {
            boolean isFirst = position == 0;
            if (isFirst) {
                dirtyFlags |= 16384L;
            } else {
                dirtyFlags |= 8192L;
            }

            // 0 is VISIBLE and 4 is INVISIBLE, so only position 0 shows the icon while the other
            // rows keep its space; for example, position 3 gives 4.
            iconVisibility = isFirst ? 0 : 4;
        }

        // Label not hidden: check the station
        if ((dirtyFlags & 32L) != 0L) {
            if (entry != null) {
                entryStation = entry.station;
            }

            // A shown label with no station still ends up hiding the station text through
            // stationIsNull.
            stationIsNull = entryStation == null;
        }

        // Distance not null: check for empty text
        if ((dirtyFlags & 128L) != 0L) {
            String distanceText = null;
            if (entry != null) {
                // The distance text is fetched again from the entry here, not taken from
                // entryDistanceText.
                distanceText = entry.getDistanceText();
            }

            if (distanceText != null) {
                distanceIsEmpty = distanceText.isEmpty();
            }
        }

        // Station exit not null: check for empty text
        if ((dirtyFlags & 2048L) != 0L && entryStationExit != null) {
            stationExitIsEmpty = entryStationExit.isEmpty();
        }

        if ((dirtyFlags & 5L) != 0L) {
            // The station is hidden when the row is not the first exit or has no station. For
            // example, isFirstExit true with a null station gives hideStation true and an empty
            // station text.
            hideStation = entryHideLabel || stationIsNull;
            // A null text is treated as empty, so a null distance or exit label also makes its
            // view INVISIBLE.
            if (distanceIsNull) {
                distanceIsEmpty = true;
            }
            if (stationExitIsNull) {
                stationExitIsEmpty = true;
            }

            if (hideStation) {
                dirtyFlags |= 65536L;
            } else {
                dirtyFlags |= 32768L;
            }

            if (distanceIsEmpty) {
                dirtyFlags |= 1024L;
            } else {
                dirtyFlags |= 512L;
            }

            if (stationExitIsEmpty) {
                dirtyFlags |= 16L;
            } else {
                dirtyFlags |= 8L;
            }

            // INVISIBLE (4), unlike GONE, keeps the view's space in the layout; an empty distance
            // "" gives 4 and "120m" gives 0.
            tvDistanceVisibility = distanceIsEmpty ? 4 : 0;
            tvStationExitVisibility = stationExitIsEmpty ? 4 : 0;
        }

        // Station shown: read its name
        if ((dirtyFlags & 32768L) != 0L) {
            if (entry != null) {
                entryStation = entry.station;
            }

            if (entryStation != null) {
                stationName = entryStation.getName();
            }
        }

        if ((dirtyFlags & 5L) != 0L) {
            // A hidden station shows as an empty string rather than having its visibility changed;
            // otherwise the station's name is shown as returned.
            stationText = hideStation ? "" : stationName;
        }

        if ((dirtyFlags & 6L) != 0L) {
            // The icon is updated only on a position change or a full invalidation, not on an
            // entry change alone.
            this.icon.setVisibility(iconVisibility);
        }

        if ((dirtyFlags & 5L) != 0L) {
            // All three texts and both visibilities are written together whenever the entry
            // changed or everything was invalidated.
            TextViewBindingAdapter.setText(this.tvDistance, entryDistanceText);
            this.tvDistance.setVisibility(tvDistanceVisibility);
            TextViewBindingAdapter.setText(this.tvStation, stationText);
            TextViewBindingAdapter.setText(this.tvStationExit, entryStationExit);
            this.tvStationExit.setVisibility(tvStationExitVisibility);
        }
    }


    public static LandmarkDetailWithExitCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LandmarkDetailWithExitCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LandmarkDetailWithExitCellBinding) DataBindingUtil.inflate(inflater, R.layout.cell_landmark_detail_with_exit, root, attachToRoot, bindingComponent);
    }
    
    public static LandmarkDetailWithExitCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LandmarkDetailWithExitCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the detached view.
        return bind(inflater.inflate(R.layout.cell_landmark_detail_with_exit, null, false), bindingComponent);
    }

    public static LandmarkDetailWithExitCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LandmarkDetailWithExitCellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must name this layout, so a view inflated from another layout fails with
        // its actual tag in the message.
        if (!"layout/cell_landmark_detail_with_exit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LandmarkDetailWithExitCellBinding(bindingComponent, view);
        }
    }

    /**
     * The constructor registers no observable fields (count 0), so there is never a field change
     * to handle.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
