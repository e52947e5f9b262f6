/*
 * Binds a points screen to a PointHistoryViewModel through four observed LiveData: the matched
 * history list, a merged resource result, a filter list and a result count. setViewModel,
 * setListViewModel, LiveData changes routed by onFieldChange and invalidateAll each set a dirty
 * bit and request a rebind. executeBindings then takes the bits under the lock and runs only the
 * blocks whose masks they hit. The history and the resource feed the error overlay together, the
 * filter list feeds the ViewPager, and the count decides whether the points container is shown.
 * The constructor ends with invalidateAll, so the first pass sets everything, including the
 * overlay's fixed no-results image and text.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import app.viewmodel4.PointHistoryViewModel;
import profile.FragmentPagerBase;
import app.binding.checkbox.DrawableUtils;

public class PointsBinding extends PointsBaseBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Views found by id fill slots 4 to 23 of the array mapBindings builds; slots 0 to 3 are
        // the root, the points container, the error overlay and the ViewPager.
        viewIds.put(R.id.rootLayout, 4);
        viewIds.put(R.id.btnBack, 5);
        viewIds.put(R.id.btnInfo, 6);
        viewIds.put(R.id.layPoint, 7);
        viewIds.put(R.id.tv_total_points_0, 8);
        viewIds.put(R.id.tvPointExpireOn0, 9);
        viewIds.put(R.id.layPointDetail, 10);
        viewIds.put(R.id.tv_total_points, 11);
        viewIds.put(R.id.separateLine, 12);
        viewIds.put(R.id.tvPointBalance, 13);
        viewIds.put(R.id.tvNextPointBalance, 14);
        viewIds.put(R.id.tvPointExpireOn, 15);
        viewIds.put(R.id.tvNextPointExpireOn, 16);
        viewIds.put(R.id.tvExpirePeriod, 17);
        viewIds.put(R.id.tl_date, 18);
        viewIds.put(R.id.ivFilter, 19);
        viewIds.put(R.id.ll_header_filter, 20);
        viewIds.put(R.id.filterNum, 21);
        viewIds.put(R.id.frame, 22);
        viewIds.put(R.id.llAdsContainer, 23);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout pointsContainer;
    @NonNull
    private final LSErrorReloadOverlay errorOverlay;

    public PointsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one slot per view, 0 through 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includes, viewIds));
    }
    private PointsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots, matching the cases in onFieldChange.
        // Arguments go to PointsBaseBinding by position, so each bindings index decides which view
        // a base field holds.
        super(bindingComponent, root, 4
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[21]
            , (PtrFrameLayout) bindings[22]
            , (FrameLayout) bindings[19]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[23]
            , (ImageView) bindings[20]
            , (LinearLayout) bindings[4]
            , (View) bindings[12]
            , (TabLayout) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (ViewPager) bindings[3]
            );
        // The four views captured without an id get their binding tags cleared once they are held
        // in fields.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pointsContainer = (LinearLayout) bindings[1];
        this.pointsContainer.setTag(null);
        this.errorOverlay = (LSErrorReloadOverlay) bindings[2];
        this.errorOverlay.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone hits every mask in executeBindings (0x7f, 0x65, 0x72, 0x68, 0x40), so
                // one pass rereads all four LiveData and redoes the overlay setup.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is left unconsumed by executeBindings, including right
            // after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for ids 4 and 205.
        boolean variableSet = true;
        if (4 == variableId) {
            // the value of variable 4 is not kept; only its dirty flag is raised
            // Flag 4 (0x10) falls in mask 0x72, so this rebinds the pager from the current filter
            // list.
            setListViewModel(null);
        }
        else if (205 == variableId) {
            setViewModel((PointHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x10 misses masks 0x65 and 0x68, so the overlay and the container visibility are left
     * alone.
     */
    public void setListViewModel(@Nullable FragmentPagerBase ListViewModel) {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewModel(@Nullable PointHistoryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 0x20 is in masks 0x65, 0x72 and 0x68, so a new model makes the next pass
            // re-register all four LiveData slots and drop the observers on the old model's
            // fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 history, 1 filters, 2
        // resource, 3 count. Each handler marks its own bit only for fieldId 0; otherwise it
        // returns false with no bit set.
        switch (localFieldId) {
            case 0 :
                return onPointsChanged((MutableLiveData) object, fieldId);
            case 1 :
                return onFilterChanged((MutableLiveData) object, fieldId);
            case 2 :
                return onResourceChanged((MergedResourceLiveData) object, fieldId);
            case 3 :
                return onCountChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onPointsChanged(MutableLiveData Points, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFilterChanged(MutableLiveData Filter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onResourceChanged(MergedResourceLiveData Resource, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCountChanged(MutableLiveData Count, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step lets changes that arrive mid-pass set
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PointHistoryViewModel viewModel = this.viewModel;
        int viewModelResultCountGetValueUnboxViewVISIBLEViewGONE = 0;
        int viewModelResultCountGetValueUnbox = 0;
        LiveData viewModelResource = null;
        List viewModelPointsGetValue = null;
        java.lang.Integer viewModelResultCountGetValue = null;
        MergedResourceLiveData.MergedResult viewModelResourceGetValue = null;
        LiveData viewModelPoints = null;
        LiveData viewModelFilter = null;
        List viewModelFilterGetValue = null;
        LiveData viewModelResultCount = null;

        // 0x7f covers flags 0x1 to 0x40, every source that needs the model's LiveData to be read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x65 is history 0x1, resource 0x4, model 0x20 and full invalidate 0x40. History and
            // resource are read and registered together, so a change to either refreshes the
            // overlay with both current values.
            if ((dirtyFlags & 0x65L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.matchedHistory
                        viewModelPoints = viewModel.matchedHistory;
                        // read viewModel.profileResource
                        viewModelResource = viewModel.profileResource;
                    }
                    // With a null model these calls pass null, which unregisters whatever the
                    // slots were observing.
                    updateLiveDataRegistration(0, viewModelPoints);
                    updateLiveDataRegistration(2, viewModelResource);


                    if (viewModelPoints != null) {
                        // read viewModel.matchedHistory.getValue()
                        viewModelPointsGetValue = (List) viewModelPoints.getValue();
                    }
                    if (viewModelResource != null) {
                        // read viewModel.profileResource.getValue()
                        viewModelResourceGetValue = (MergedResourceLiveData.MergedResult) viewModelResource.getValue();
                    }
            }
            // 0x72 is filters 0x2, setListViewModel's 0x10, model 0x20 and full invalidate 0x40.
            if ((dirtyFlags & 0x72L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusFilters
                        viewModelFilter = viewModel.statusFilters;
                    }
                    updateLiveDataRegistration(1, viewModelFilter);


                    if (viewModelFilter != null) {
                        // read viewModel.filter.getValue()
                        viewModelFilterGetValue = (List) viewModelFilter.getValue();
                    }
            }
            // 0x68 is count 0x8, model 0x20 and full invalidate 0x40.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resultCount
                        viewModelResultCount = viewModel.resultCount;
                    }
                    updateLiveDataRegistration(3, viewModelResultCount);


                    if (viewModelResultCount != null) {
                        // read viewModel.resultCount.getValue()
                        viewModelResultCountGetValue = (java.lang.Integer) viewModelResultCount.getValue();
                    }


                    // read viewModel.resultCount.getValue().unbox()
                    viewModelResultCountGetValueUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelResultCountGetValue);
                // safeUnbox turns a null count into 0. Example: a count of 3 gives 3 > 0, bit
                // 0x100 and View.VISIBLE, while a count of 0 or null gives bit 0x80 and View.GONE.
                // These two bits are set only in the local copy, never in mDirtyFlags.
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelResultCountGetValueUnbox > 0) {
                            dirtyFlags |= 0x100L;
                        }
                        else {
                            dirtyFlags |= 0x80L;
                        }
                }


                    // read viewModel.resultCount.getValue().unbox() > 0 ? View.VISIBLE : View.GONE
                    viewModelResultCountGetValueUnboxViewVISIBLEViewGONE = ((viewModelResultCountGetValueUnbox > 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.pointsContainer.setVisibility(viewModelResultCountGetValueUnboxViewVISIBLEViewGONE);
        }
        // Flag 0x40 comes only from invalidateAll, so the overlay's no-results image and text are
        // set at construction and on full invalidations, not on data changes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.errorOverlay.setNoResultsDrawable(DrawableUtils.getDrawable(this.errorOverlay.getContext(), R.drawable.graphic_empty_case_no_record));
            this.errorOverlay.setNoResultsText(this.errorOverlay.getResources().getString(R.string.ec_point_balance_no_record));
        }
        if ((dirtyFlags & 0x65L) != 0) {
            // Either argument is null when the model or its LiveData is missing; both are passed
            // on as read.
            LSErrorReloadOverlay.applyMergedResult(this.errorOverlay, viewModelResourceGetValue, viewModelPointsGetValue);
        }
        if ((dirtyFlags & 0x72L) != 0) {
            // Hands on the filter list read under mask 0x72, which is null when there is no model,
            // with a null second argument.
            FragmentPagerBase.bindPager(this.viewPager, null, viewModelFilterGetValue);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x40 before
     * the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.matchedHistory
        flag 1 (0x2L): viewModel.filter
        flag 2 (0x4L): viewModel.profileResource
        flag 3 (0x8L): viewModel.resultCount
        flag 4 (0x10L): listViewModel
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.resultCount.getValue().unbox() > 0 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.resultCount.getValue().unbox() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
