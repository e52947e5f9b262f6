/*
 * Binds the first and last train layout for a station to typed view fields, so callers can use
 * closeButton, tvStationName, the progress bar, the error overlay and the rest without
 * findViewById. Instances come from the static inflate or bind methods, which all go through the
 * constructor. The constructor looks up each view by its index in the array that mapBindings
 * returns. The layout has no binding variables or expressions, so the dirty-flag cycle only
 * records and clears that a rebind was requested.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.fenbetec.mtrmobile.R;

public class P2PJPHRFirstLastTrainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.tv_TitleFLT, 2);
        sViewsWithIds.put(R.id.p2pjp_route_header, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.first_last_opening_time, 5);
        sViewsWithIds.put(R.id.tv_StationName, 6);
        sViewsWithIds.put(R.id.tv_StationOpeningHour, 7);
        sViewsWithIds.put(R.id.firstLastTrainItemContainer, 8);
        sViewsWithIds.put(R.id.tv_Remark_title, 9);
        sViewsWithIds.put(R.id.tv_Remark_text, 10);
        sViewsWithIds.put(R.id.p2pjp_fare_progress, 11);
        sViewsWithIds.put(R.id.p2pjp_connection_error, 12);
    }
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final android.widget.LinearLayout content;
    @NonNull
    public final android.widget.LinearLayout firstLastOpeningTime;
    @NonNull
    public final android.widget.LinearLayout firstLastTrainItemContainer;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.fenbetec.mtrmobile.CommonNewTTP.component.ErrorReloadOverlay p2pjpConnectionError;
    @NonNull
    public final android.widget.ProgressBar p2pjpFareProgress;
    @NonNull
    public final com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_Route_Header p2pjpRouteHeader;
    @NonNull
    public final android.widget.TextView tvRemarkText;
    @NonNull
    public final android.widget.TextView tvRemarkTitle;
    @NonNull
    public final android.widget.TextView tvStationName;
    @NonNull
    public final android.widget.TextView tvStationOpeningHour;
    @NonNull
    public final android.widget.TextView tvTitleFLT;
    /**
     * Starts as all bits set and is reset to 1 by invalidateAll in the constructor; any non-zero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public P2PJPHRFirstLastTrainBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 13 covers the root plus the 12 IDs registered above; a size smaller than the
        // highest index plus one would leave slots out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.closeButton = (android.widget.ImageButton) bindings[1];
        this.content = (android.widget.LinearLayout) bindings[4];
        this.firstLastOpeningTime = (android.widget.LinearLayout) bindings[5];
        this.firstLastTrainItemContainer = (android.widget.LinearLayout) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so the root no longer carries the marker string
        // once it is bound.
        this.mboundView0.setTag(null);
        this.p2pjpConnectionError = (com.fenbetec.mtrmobile.CommonNewTTP.component.ErrorReloadOverlay) bindings[12];
        this.p2pjpFareProgress = (android.widget.ProgressBar) bindings[11];
        this.p2pjpRouteHeader = (com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_Route_Header) bindings[3];
        this.tvRemarkText = (android.widget.TextView) bindings[10];
        this.tvRemarkTitle = (android.widget.TextView) bindings[9];
        this.tvStationName = (android.widget.TextView) bindings[6];
        this.tvStationOpeningHour = (android.widget.TextView) bindings[7];
        this.tvTitleFLT = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against a concurrent executeBindings, which reads and clears
        // it under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there is no change to react to and no rebind is
        // scheduled.
        return false;
    }



    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable ID and stores nothing, because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The copied flags are not used; the only effect is clearing mDirtyFlags so
        // hasPendingBindings turns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static P2PJPHRFirstLastTrainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the overload below passes the optional parent
        // through to DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static P2PJPHRFirstLastTrainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (P2PJPHRFirstLastTrainBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.p2pjp_activity_first_last_train_hr_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static P2PJPHRFirstLastTrainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static P2PJPHRFirstLastTrainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // below still applies.
        return bind(inflater.inflate(R.layout.p2pjp_activity_first_last_train_hr_page, null, false), bindingComponent);
    }
    @NonNull
    public static P2PJPHRFirstLastTrainBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static P2PJPHRFirstLastTrainBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; a view from a different layout throws a
        // RuntimeException that includes the tag it found.
        if (!"layout/p2pjp_activity_first_last_train_hr_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new P2PJPHRFirstLastTrainBinding(bindingComponent, view);
    }


}
