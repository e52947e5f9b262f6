/*
 * Generated data binding for a layout with a root linear layout, an error reload overlay and a
 * promotion recycler view. Setting the view model or the promotion adapter, or a change in either
 * observed LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits and re-reads only the values they cover. LiveData slot 0 tracks the view
 * model's combined state, which drives the overlay and the list visibility; slot 1 tracks its
 * sections list, which feeds the recycler adapter.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.common.time.ViewBindings;
import app.lifestyle.viewmodel2.PromotionViewModel;
import app.search.binding.PromoContentRecyclerAdapter;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import java.util.List;

public class ErrorOverlayListBinding extends LatestPromotionBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    @NonNull
    private final LSErrorReloadOverlay errorOverlay;

    public ErrorOverlayListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views from root, and the private constructor casts slots 0, 2
        // and 1 to the root layout, the recycler view and the overlay.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ErrorOverlayListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData registration slots, matching the two ids handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.errorOverlay = (LSErrorReloadOverlay) bindings[1];
        this.errorOverlay.setTag(null);
        this.promotionList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in both masks used by executeBindings (0x19 and 0x1e), so a full
                // invalidation reruns both the overlay binding and the list binding.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true right after construction, because the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For unknown ids every field is left untouched and false is returned, so the caller knows
        // the variable was not taken.
        if (4 == variableId) {
            setLatestPromotionModel((PromoContentRecyclerAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((PromotionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLatestPromotionModel(@Nullable PromoContentRecyclerAdapter LatestPromotionModel) {
        this.mLatestPromotionModel = LatestPromotionModel;
        synchronized(this) {
            // 0x4 is not in 0x19, so a new adapter reruns only the recycler list binding (0x4 &
            // 0x1e = 0x4), not the overlay.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PromotionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both masks, so a new view model re-reads both LiveData fields and
            // re-registers both observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((MergedResource) object, fieldId);
            case 1 :
                return onChangeLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(MergedResource ViewModelState, int fieldId) {
        // Only field id 0 marks the binding dirty; any other id returns false and no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData(LiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a change that arrives
            // during this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData viewModelSectionsWithPromotions = null;
        PromoContentRecyclerAdapter latestPromotionModel = mLatestPromotionModel;
        PromotionViewModel viewModel = mViewModel;
        List viewModelSectionsWithPromotionsGetValue = null;
        LiveData viewModelState = null;
        MergedResource.MergedState viewModelStateValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.combinedState
                        viewModelState = viewModel.combinedState;
                    }
                    // Called even when viewModelState is null, so a cleared view model also drops
                    // the observer on its old combined state.
                    updateLiveDataRegistration(0, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.combinedState.getValue()
                        viewModelStateValue = (MergedResource.MergedState) viewModelState.getValue();
                    }
            }
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sectionsWithPromotions
                        viewModelSectionsWithPromotions = viewModel.sectionsWithPromotions;
                    }
                    updateLiveDataRegistration(1, viewModelSectionsWithPromotions);


                    if (viewModelSectionsWithPromotions != null) {
                        // read viewModel.sectionsWithPromotions.getValue()
                        viewModelSectionsWithPromotionsGetValue = (List) viewModelSectionsWithPromotions.getValue();
                    }
            }
        }
        // Example: only combinedState changed, so dirtyFlags is 0x1. 0x1 & 0x19 is nonzero and 0x1
        // & 0x1e is zero, so the overlay and the list visibility update while the adapter data is
        // left alone.
        if ((dirtyFlags & 0x19L) != 0) {
            LSErrorReloadOverlay.bindState(this.errorOverlay, viewModelStateValue, null);
            ViewBindings.updateRecyclerVisibility(this.promotionList, viewModelStateValue);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // Runs with null list data when the view model or its sections LiveData is null.
            PromoContentRecyclerAdapter.bindRecyclerView(this.promotionList, latestPromotionModel, viewModelSectionsWithPromotionsGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.combinedState
        flag 1 (0x2L): viewModel.sectionsWithPromotions
        flag 2 (0x4L): latestPromotionModel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
