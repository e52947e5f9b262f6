/*
 * Binds the filter screen to a FilterViewModel by watching the model's selected index, an
 * ObservableInt, and its selected filter list, a LiveData, and redrawing the option container when
 * either of them or the model changes. setViewModel and onFieldChange each set one bit in
 * mDirtyFlags, and setViewModel also requests a rebind. executeBindings then reads both values,
 * re-registers the observers and passes the old and new values to
 * LSMallShopFilterActivity.renderFilterOptions. The mOld fields carry the values from one render
 * call to the next.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallShopFilterActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import java.util.List;

import app.mall.FilterViewModel;

public class MallFilterBindingImpl extends MallFilterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the tagged root layout and slot 1 the tagged option container; the ids fill
        // slots 2 through 9, so mapBindings is sized to 10.
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.tl_filters, 3);
        sViewsWithIds.put(R.id.t_category, 4);
        sViewsWithIds.put(R.id.t_location, 5);
        sViewsWithIds.put(R.id.t_privilege, 6);
        sViewsWithIds.put(R.id.rl_CategoryFilterScroll, 7);
        sViewsWithIds.put(R.id.tv_reset, 8);
        sViewsWithIds.put(R.id.tv_done, 9);
    }

    private final RelativeLayout rootLayout;
    // values passed on the previous binding, handed to the filter renderer for comparison
    private List<SelectableFilter> mOldFilters;
    /**
     * These start as null, null and 0, which is what the first render call receives as the old
     * state.
     */
    private FilterViewModel mOldViewModel;
    private int mOldIndex;

    /**
     * The bits mean: 0x1 selected index changed, 0x2 selected filters changed, 0x4 view model
     * replaced, 0x8 full invalidation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MallFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MallFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, 0 for the selected index and 1 for the selected filters; the done
        // button comes from slot 9 (tv_done) and the reset button from slot 8 (tv_reset).
        super(bindingComponent, root, 2
            , (LSAppBar) bindings[2]
            , (ScrollView) bindings[7]
            , (LinearLayout) bindings[1]
            , (TabItem) bindings[4]
            , (TabItem) bindings[5]
            , (TabItem) bindings[6]
            , (TabLayout) bindings[3]
            , (Button) bindings[9]
            , (Button) bindings[8]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tags mapBindings used to locate the root and the option container.
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, but executeBindings tests 0xf, so this still causes a full read
                // and render in addition to the insets step.
                mDirtyFlags = 0x8L;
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
        // Only variable id 220 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (220 == variableId) {
            setViewModel((FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps pending index or filter changes, so several causes are handled in one
            // rebind.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners of this binding under the same id 220.
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration slots in executeBindings: 0 for the ObservableInt
        // and 1 for the LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeCategoryIndex((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedFilters((MutableLiveData<List<SelectableFilter>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCategoryIndex(ObservableInt ViewModelCategoryIndex, int fieldId) {
        // Only a change reported with field id 0 marks the binding dirty; any other id returns
        // false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedFilters(MutableLiveData<List<SelectableFilter>> ViewModelSelectedFilters, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int currentViewModelCategoryIndexGet = 0;
        List<SelectableFilter> currentViewModelSelectedFilters = null;
        FilterViewModel viewModel = mViewModel;
        ObservableInt viewModelCategoryIndex = null;
        LiveData<List<SelectableFilter>> viewModelSelectedFilters = null;

        // Every dirty bit lies inside 0xf, so any pending change re-reads both observables, not
        // just the one that changed.
        if ((dirtyFlags & 0xfL) != 0) {

            // With a null model both stay null, and the registration calls below then stop
            // observing the previous model's values.
            if (viewModel != null) {
                    // read viewModel.categoryIndex
                    viewModelCategoryIndex = viewModel.selectedIndex;
                    // read viewModel.selectedFilters
                    viewModelSelectedFilters = viewModel.selectedFilters;
            }
            // Registering on every pass keeps slot 0 pointed at the current model's index after
            // setViewModel swaps models.
            updateRegistration(0, viewModelCategoryIndex);
            // LiveData is observed only while a lifecycle owner is set on this binding; without
            // one, filter list changes do not cause a rebind.
            updateLiveDataRegistration(1, viewModelSelectedFilters);

            // A null index observable leaves the index at 0, and a null LiveData or unset value
            // leaves the list null, which the renderer receives as is.
            if (viewModelCategoryIndex != null) {
                    // read viewModel.categoryIndex.get()
                    currentViewModelCategoryIndexGet = viewModelCategoryIndex.get();
            }
            if (viewModelSelectedFilters != null) {
                    // read viewModel.selectedFilters.getValue()
                    currentViewModelSelectedFilters = viewModelSelectedFilters.getValue();
            }
        }

        // Only invalidateAll sets 0x8, so insets are applied after construction and after each
        // full invalidation, but not on model or data changes.
        if ((dirtyFlags & 0x8L) != 0) {

            WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: the index moves from 0 to 2 while the list stays the same; the call
            // receives the old model, 0 and the list, then the same model, 2 and the same list.
            LSMallShopFilterActivity.renderFilterOptions(this.container, mOldViewModel, mOldIndex, mOldFilters, viewModel, currentViewModelCategoryIndexGet, currentViewModelSelectedFilters);
        }
            // The values are saved only after rendering, so the next call gets this pass's values
            // as its old ones.
            if ((dirtyFlags & 0xfL) != 0) {
                this.mOldViewModel = viewModel;
                this.mOldIndex = currentViewModelCategoryIndexGet;
                this.mOldFilters = currentViewModelSelectedFilters;
            }
    }
}
