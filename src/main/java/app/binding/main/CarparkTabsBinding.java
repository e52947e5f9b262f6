/*
 * Drives a ViewPager of carpark photos and the visibility of a TabLayout from a CarparkViewModel.
 * Two LiveData are observed: viewModel.carpark in slot 0 feeds CarparkPhotoAdapter.bind, and
 * viewModel.hasMultiplePromotions in slot 1 decides whether the tab bar shows. executeBindings
 * uses two separate masks, so a change to one stream only redoes its own part. The view-model and
 * full-invalidation bits appear in both masks.
 */
package app.binding.main;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import app.mall.CarparkViewModel;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.CarparkPhotoAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;

public class CarparkTabsBinding extends MallTabsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit layout: 0x1 carpark, 0x2 availability flag, 0x4 adapter, 0x8 view model, 0x10 full
     * invalidation.
     */
    private long mDirtyFlags = -1;

    public CarparkTabsBinding(DataBindingComponent bindingComponent, View root) {
        // Three view slots are mapped: 0 is the root FrameLayout, 1 the ViewPager and 2 the
        // TabLayout. The super call below reserves two local field slots for the LiveData.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CarparkTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (FrameLayout) bindings[0]
                , (TabLayout) bindings[2]
                , (ViewPager) bindings[1]);
        this.container.setTag(null);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setAdapter((CarparkPhotoAdapter) variable);
        } else if (220 == variableId) {
            setViewModel((CarparkViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(CarparkPhotoAdapter adapter) {
        // The adapter only affects the pager, so bit 0x4 is in the 0x1d mask but not in 0x1a.
        this.tabAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CarparkViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is viewModel.carpark and slot 1 is viewModel.hasMultiplePromotions,
                // matching the updateLiveDataRegistration calls in executeBindings.
                return onCarparkChanged((LiveData<MTRMallCarpark>) object, fieldId);
            case 1:
                return onAvailableChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onCarparkChanged(LiveData<MTRMallCarpark> CarparkVariable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onAvailableChanged(LiveData<Boolean> AvailableVariable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarparkPhotoAdapter adapter = tabAdapter;
        MTRMallCarpark carpark = null;
        CarparkViewModel viewModel = this.viewModel;
        int tabLayoutVisibility = 0;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x1d covers carpark, adapter, view model and full invalidation. Example: setAdapter
            // sets only 0x4. Since 0x4 & 0x1d is non-zero the pager is rebound, but 0x4 & 0x1a is
            // 0, so the tab visibility keeps its current state.
            if ((dirtyFlags & 0x1dL) != 0) {
                LiveData<MTRMallCarpark> carparkData = null;

                if (viewModel != null) {
                    carparkData = viewModel.carpark;
                }
                updateLiveDataRegistration(0, carparkData);

                if (carparkData != null) {
                    carpark = carparkData.getValue();
                }
            }
            // 0x1a covers the availability flag, view model and full invalidation. A carpark
            // update alone (0x1) skips this block, leaving the slot 1 observer and the visibility
            // untouched.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Boolean> availableData = null;

                if (viewModel != null) {
                    availableData = viewModel.hasMultiplePromotions;
                }
                updateLiveDataRegistration(1, availableData);

                // safeUnbox turns a null LiveData or a null value into false. The tab bar
                // therefore stays hidden until the flag is actually true.
                boolean available = ViewDataBinding.safeUnbox(availableData != null ? availableData.getValue() : null);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (available) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // The tab bar is only shown while the view model reports it as available.
                tabLayoutVisibility = available ? View.VISIBLE : View.GONE;
            }
        }
        // Uses the same mask as the computation above, so the initial 0 in tabLayoutVisibility is
        // never applied without first being computed.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.tabLayout.setVisibility(tabLayoutVisibility);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // bind can receive a null adapter or a null carpark before the view model or its
            // LiveData has a value.
            CarparkPhotoAdapter.bind(this.viewPager, adapter, carpark);
        }
    }
}
