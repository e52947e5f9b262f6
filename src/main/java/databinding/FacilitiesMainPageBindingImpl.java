package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.facilitiesV2.FacilitiesStationViewModel;
import com.fenbetec.mtrmobile.facilitiesV2.FacilitiesStationViewModel.ViewMode;
import com.fenbetec.mtrmobile.tools.controls.SystemMapWebViewAdv;

import facilities.ViewFacilitiesMainAppbarBinding;

public class FacilitiesMainPageBindingImpl extends FacilitiesMainPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 holds the included app bar under the root (slot 0); slots 2 to 5 carry binding tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"view_facilities_main_appbar"}, new int[]{1},
                new int[]{R.layout.view_facilities_main_appbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarParent, 6);
        sViewsWithIds.put(R.id.floatingContainer, 7);
        sViewsWithIds.put(R.id.mapToggle, 8);
        sViewsWithIds.put(R.id.sortToggle, 9);
        sViewsWithIds.put(R.id.typeToggle, 10);
        sViewsWithIds.put(R.id.adContainer, 11);
        sViewsWithIds.put(R.id.bannerContainer, 12);
        sViewsWithIds.put(R.id.llAdsContainer, 13);
    }

    // 0x1 toolbar, 0x2 viewModel.viewMode, 0x4 viewModel, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public FacilitiesMainPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FacilitiesMainPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: 0 is the app bar, 1 is viewModel.viewMode.
        super(bindingComponent, root, 2
                , (ViewFacilitiesMainAppbarBinding) bindings[1]
                , (ViewGroup) bindings[6]
                , (SystemMapWebViewAdv) bindings[2]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[4]
                , (View) bindings[5]
                , (ViewGroup) bindings[7]
                , (View) bindings[8]
                , (View) bindings[9]
                , (View) bindings[10]
                , (ViewGroup) bindings[11]
                , (ViewGroup) bindings[12]
        );
        setContainedBinding(this.toolbar);
        ((View) bindings[0]).setTag(null);
        this.mapWebView.setTag(null);
        this.stationList.setTag(null);
        this.facilityList.setTag(null);
        this.locateButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable FacilitiesStationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || (localFieldId != 0 && localFieldId != 1)) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    /** The view model's mode shows the map with its locate button, the station list or the type list. */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FacilitiesStationViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<ViewMode> viewMode = viewModel != null ? viewModel.viewMode : null;
            updateLiveDataRegistration(1, viewMode);
            ViewMode mode = viewMode != null ? viewMode.getValue() : null;
            int map = mode == ViewMode.BROWSING || mode == ViewMode.TYPE ? View.GONE : View.VISIBLE;
            this.mapWebView.setVisibility(map);
            this.locateButton.setVisibility(map);
            this.stationList.setVisibility(mode == ViewMode.BROWSING ? View.VISIBLE : View.GONE);
            this.facilityList.setVisibility(mode == ViewMode.TYPE ? View.VISIBLE : View.GONE);
            this.mapToggle.setSelected(map == View.VISIBLE);
            this.sortToggle.setSelected(mode == ViewMode.BROWSING);
            this.typeToggle.setSelected(mode == ViewMode.TYPE);
        }
        executeBindingsOn(toolbar);
    }
}
