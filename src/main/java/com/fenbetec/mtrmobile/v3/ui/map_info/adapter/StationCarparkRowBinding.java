package com.fenbetec.mtrmobile.v3.ui.map_info.adapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout v3_item_station_carpark_row, one car park row of the v3 station car park list:
 * the title, the line badges container, the map button and the info group (total spaces, available
 * spaces or no data, and the EV charger section). StationCarparkAdapter fills the views itself, so a
 * pass only clears the dirty flag.
 */
public class StationCarparkRowBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.lineContainer, 2);
        sViewsWithIds.put(R.id.mapButton, 3);
        sViewsWithIds.put(R.id.totalText, 4);
        sViewsWithIds.put(R.id.availableText, 5);
        sViewsWithIds.put(R.id.noDataView, 6);
        sViewsWithIds.put(R.id.evSectionDivider, 7);
        sViewsWithIds.put(R.id.evSection, 8);
        sViewsWithIds.put(R.id.evLabel, 9);
        sViewsWithIds.put(R.id.evAvailableText, 10);
        sViewsWithIds.put(R.id.evAvailableSeparator, 11);
        sViewsWithIds.put(R.id.evTotalText, 12);
    }

    /** The info views. */
    public static class InfoViews {
        @NonNull
        public final TextView totalText;
        @NonNull
        public final TextView availableText;
        @NonNull
        public final TextView noDataView;
        @NonNull
        public final View evSectionDivider;
        @NonNull
        public final LinearLayout evSection;
        @NonNull
        public final TextView evLabel;
        @NonNull
        public final TextView evAvailableText;
        @NonNull
        public final TextView evAvailableSeparator;
        @NonNull
        public final TextView evTotalText;

        InfoViews(TextView totalText, TextView availableText, TextView noDataView, View evSectionDivider, LinearLayout evSection, TextView evLabel, TextView evAvailableText, TextView evAvailableSeparator, TextView evTotalText) {
            this.totalText = totalText;
            this.availableText = availableText;
            this.noDataView = noDataView;
            this.evSectionDivider = evSectionDivider;
            this.evSection = evSection;
            this.evLabel = evLabel;
            this.evAvailableText = evAvailableText;
            this.evAvailableSeparator = evAvailableSeparator;
            this.evTotalText = evTotalText;
        }
    }

    @NonNull
    public final InfoViews info;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout lineContainer;
    @NonNull
    public final ImageView mapButton;

    private long mDirtyFlags = -1L;

    public StationCarparkRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private StationCarparkRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.info = new InfoViews((TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (View) bindings[7], (LinearLayout) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12]);
        this.titleText = (TextView) bindings[1];
        this.lineContainer = (LinearLayout) bindings[2];
        this.mapButton = (ImageView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static StationCarparkRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.v3_item_station_carpark_row, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static StationCarparkRowBinding bind(@NonNull View view) {
        return new StationCarparkRowBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
