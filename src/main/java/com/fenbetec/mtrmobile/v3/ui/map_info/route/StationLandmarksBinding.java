package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.common.widget.SearchBox;

/**
 * Binds the layout activity_station_landmarks1, the station's landmark list: action bar, search
 * box, the list header (title and sort button), the full landmark list, the filtered search
 * results, the no-result and empty states, and the map with its locate-me button. The layout has
 * no expressions; the page drives every view itself, so a pass only clears the dirty flag.
 */
public class StationLandmarksBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.searchBox, 2);
        sViewsWithIds.put(R.id.scrollview_rl, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.sortContainer, 5);
        sViewsWithIds.put(R.id.sortText, 6);
        sViewsWithIds.put(R.id.sortIcon, 7);
        sViewsWithIds.put(R.id.searchResultList, 8);
        sViewsWithIds.put(R.id.empty_ll, 9);
        sViewsWithIds.put(R.id.station_map_img, 10);
        sViewsWithIds.put(R.id.adsList, 11);
        sViewsWithIds.put(R.id.noRouteLayout, 12);
        sViewsWithIds.put(R.id.mapFrame, 13);
        sViewsWithIds.put(R.id.btnLocateMeLayout, 14);
        sViewsWithIds.put(R.id.btnLocateMe, 15);
    }

    /** The list header: its title and the sort button (text and icon). */
    public static class HeaderViews {
        @NonNull
        public final TextView titleText;
        @NonNull
        public final LinearLayout sortContainer;
        @NonNull
        public final TextView sortText;
        @NonNull
        public final ImageView sortIcon;

        HeaderViews(TextView titleText, LinearLayout sortContainer, TextView sortText, ImageView sortIcon) {
            this.titleText = titleText;
            this.sortContainer = sortContainer;
            this.sortText = sortText;
            this.sortIcon = sortIcon;
        }
    }

    @NonNull
    public final MTRActionBar actionBar;
    @NonNull
    public final SearchBox searchBox;
    @NonNull
    public final RelativeLayout scrollviewLayout;
    @NonNull
    public final HeaderViews headerBinding;
    @NonNull
    public final RecyclerView searchResultList;
    @NonNull
    public final LinearLayout emptyLinearLayout;
    @NonNull
    public final ImageView stationMapImg;
    @NonNull
    public final RecyclerView adsList;
    @NonNull
    public final LinearLayout noRouteLayout;
    @NonNull
    public final FrameLayout mapFrame;
    @NonNull
    public final RelativeLayout btnLocateMeLayout;
    @NonNull
    public final ImageView btnLocateMe;

    @Nullable
    protected StationLandmarksViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public StationLandmarksBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private StationLandmarksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionBar = (MTRActionBar) bindings[1];
        this.searchBox = (SearchBox) bindings[2];
        this.scrollviewLayout = (RelativeLayout) bindings[3];
        this.headerBinding = new HeaderViews((TextView) bindings[4], (LinearLayout) bindings[5],
                (TextView) bindings[6], (ImageView) bindings[7]);
        this.searchResultList = (RecyclerView) bindings[8];
        this.emptyLinearLayout = (LinearLayout) bindings[9];
        this.stationMapImg = (ImageView) bindings[10];
        this.adsList = (RecyclerView) bindings[11];
        this.noRouteLayout = (LinearLayout) bindings[12];
        this.mapFrame = (FrameLayout) bindings[13];
        this.btnLocateMeLayout = (RelativeLayout) bindings[14];
        this.btnLocateMe = (ImageView) bindings[15];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static StationLandmarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_station_landmarks1, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static StationLandmarksBinding bind(@NonNull View view) {
        return new StationLandmarksBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setViewModel(@Nullable StationLandmarksViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public StationLandmarksViewModel getViewModel() {
        return mViewModel;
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
        // 220 is the viewModel variable's id, as in the tree's other bindings of this view model.
        if (220 == variableId) {
            setViewModel((StationLandmarksViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
