/*
 * Binds a CarparkViewModel to a header with tabs, a pull-to-refresh layout, a pager and an error
 * overlay; of these, only the overlay's state and the header insets are driven here. Dirty bits
 * are 0x1 for a new carparkStatuses value, 0x2 for a new view model and 0x4 for full invalidation,
 * and executeBindings takes and clears them under the lock. Any of the three bits re-reads the
 * LiveData and rebinds the overlay. The window-inset wiring runs only when 0x4 is present.
 */
package app.binding.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class HeaderTabsBinding extends MainMenuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are located by id and placed in slots 2 to 7. Slots 0
        // and 1, the header and the overlay, come from tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.srl_pull_to_refresh, 3);
        sViewsWithIds.put(R.id.tl_header_tabs, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.ll_stationCarparkMessage, 6);
        sViewsWithIds.put(R.id.tv_station_carpark_detail_btn, 7);
    }
    private final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay errorReloadOverlay;

    private long mDirtyFlags = -1L;

    public HeaderTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots cover the six id-mapped views plus the header at 0 and the overlay at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HeaderTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot is reserved, and it is used for carparkStatuses.
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (in.srain.cube.views.ptr.PtrFrameLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.fenbetec.mtrmobile.lifestyle.menu.main_menu.uicomponents.LSMainMenuViewPager) bindings[5]
            );
        this.llHeader.setTag(null);
        // The overlay is held privately here rather than in MainMenuBinding, so outside code
        // cannot reach it and only executeBindings drives it.
        this.errorReloadOverlay = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindings[1];
        this.errorReloadOverlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks in executeBindings, so it drives the inset call as
                // well as the overlay rebind.
                mDirtyFlags = 0x4L;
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
        if (220 == variableId) {
            setViewModel((app.mall.CarparkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.mall.CarparkViewModel viewModel) {
        super.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResource((com.fenbetec.mtrmobile.common.network.resource.MergedResource) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResource(com.fenbetec.mtrmobile.common.network.resource.MergedResource ViewModelcarparkStatuses, int fieldId) {
        // Only field id 0 marks a change. Returning true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        com.fenbetec.mtrmobile.common.network.resource.MergedResource.MergedState viewModelstationCodeStr = null;
        synchronized(this) {
            // Reading and clearing under one lock keeps a change made during this pass from being
            // lost, because it sets new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.mall.CarparkViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData ViewModelcarparkStatuses = null;


        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    ViewModelcarparkStatuses = viewModel.carparkStatuses;
                }
                // Points observer slot 0 at the current view model's carparkStatuses, so its
                // emissions come back through onFieldChange as localFieldId 0.
                updateLiveDataRegistration(0, ViewModelcarparkStatuses);


                if (ViewModelcarparkStatuses != null) {
                    // The LiveData is held raw, so its value is cast. With no view model or no
                    // value, the overlay receives null.
                    viewModelstationCodeStr = (com.fenbetec.mtrmobile.common.network.resource.MergedResource.MergedState) ViewModelcarparkStatuses.getValue();
                }
        }

        // Runs only on full invalidation, such as the one at construction. A later setViewModel
        // gives dirty 0x2, and 0x2 & 0x4 = 0, so this step is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyWindowInsets(this.llHeader, this.appBar, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay.bindState(this.errorReloadOverlay, viewModelstationCodeStr, null);
        }
    }
}
